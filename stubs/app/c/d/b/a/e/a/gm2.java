/* Stand-in (stubs/) for one ad network's banner delegate: holds the loaded ad. */
package c.d.b.a.e.a;

public class gm2 {
    public qk2 h;
}
