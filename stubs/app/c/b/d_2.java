/* Stand-in (stubs/) for one of the file downloader's listener types; the app creates it empty. */
package c.b;

public interface d_2 {
}
