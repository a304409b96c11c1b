/* Stand-in (stubs/) for one ad network's logger. */
package c.d.b.a.a.w;

import android.util.Log;

public class a_2 {
    public static void m2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
