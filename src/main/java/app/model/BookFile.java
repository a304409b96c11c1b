/*
 * Serializable model that pairs a display title with the file name used to find the PDF on disk.
 */
package app.model;

import java.io.Serializable;

public class BookFile implements Serializable {
    public String title,fileName;
}
