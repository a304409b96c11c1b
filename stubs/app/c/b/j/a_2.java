/* Stand-in (stubs/) for the file downloader's holder of its executors. */
package c.b.j;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final b_2 a = new b_2();

    public static a_2 a() {
        return INSTANCE;
    }
}
