/* Stand-in (stubs/) for the file downloader's shared configuration. */
package c.b.n;

import c.b.k.DownloadStore;

public class a_2 {
    public static final a_2 f = new a_2();

    /** Connect and read timeouts in milliseconds. */
    public int a, b;
    public String c;
    public c.b.m.a_2 d;
    public DownloadStore e;
}
