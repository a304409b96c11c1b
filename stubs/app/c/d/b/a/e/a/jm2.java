/* Stand-in (stubs/) for one ad network's interstitial delegate: holds the loaded ad. */
package c.d.b.a.e.a;

public class jm2 {
    public qk2 e;
}
