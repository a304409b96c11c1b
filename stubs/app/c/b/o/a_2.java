/* Stand-in (stubs/) for the file downloader's request. */
package c.b.o;

import java.util.concurrent.Future;

public class a_2 {
    /** URL, folder and file name. */
    public final String a, b, c_4;
    /** Sequence number. */
    public int d;
    public Future e;
    public c.b.e k;
    public c.b.c_2 l;
    public c.b.f m;
    public c.b.d_2 n;
    public c.b.b_2 o;
    public int p;
    public volatile c.b.i q;

    public a_2(e builder) {
        a = builder.a;
        b = builder.b;
        c_4 = builder.c;
    }
}
