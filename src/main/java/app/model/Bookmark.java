/*
 * Serializable model holding one stored bookmark page number.
 */
package app.model;

import java.io.Serializable;

public class Bookmark implements Serializable {
    public int page;
}
