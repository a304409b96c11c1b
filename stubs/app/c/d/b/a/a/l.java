/*
 * Stand-in (stubs/) for one ad network's interstitial. No network is called: a load answers on the
 * main thread as loaded, and show puts nothing on screen.
 */
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.a.jm2;
import c.d.b.a.e.a.qk2;

public class l {
    public final jm2 a = new jm2();
    private c_2 listener;

    public l(Context context) {
    }

    public void c(String adUnitId) {
    }

    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a.e = new qk2(null);
            if (listener != null) {
                listener.f();
            }
        });
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void e() {
    }
}
