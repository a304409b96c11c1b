/* Stand-in (stubs/) for one ad network's ad request and its builder. */
package c.d.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class e {

    public static class a_2 {
        public final Params a = new Params();

        public e b() {
            return new e();
        }
    }

    public static class Params {
        /** Test device ids. */
        public final Set<String> d = new HashSet<>();
    }
}
