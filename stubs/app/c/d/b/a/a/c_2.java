/* Stand-in (stubs/) for one ad network's listener; the network is not served and no network is called. */
package c.d.b.a.a;

public abstract class c_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to load. */
    public void b(int errorCode) {
    }

    /** Left the application. */
    public void e() {
    }

    /** Loaded. */
    public void f() {
    }

    /** Opened. */
    public void g() {
    }

    /** Clicked. */
    public void h() {
    }
}
