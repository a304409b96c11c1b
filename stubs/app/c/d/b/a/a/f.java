/* Stand-in (stubs/) for one ad network's banner size, in dp. */
package c.d.b.a.a;

public class f {
    public static final f l = new f(320, 50);

    public final int width, height;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
