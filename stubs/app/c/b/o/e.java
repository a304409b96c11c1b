/* Stand-in (stubs/) for the file downloader's request builder. */
package c.b.o;

public class e {
    public final String a, b, c;

    public e(String url, String dirPath, String fileName) {
        a = url;
        b = dirPath;
        c = fileName;
    }
}
