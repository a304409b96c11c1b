/*
 * Stand-in (stubs/) for one ad network's banner view. No network is called: a load answers on the
 * main thread as loaded, holding a plain banner-sized view.
 */
package c.d.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import c.d.b.a.e.a.gm2;
import c.d.b.a.e.a.qk2;

public class h extends FrameLayout {
    public final gm2 b = new gm2();
    private f adSize;
    private String adUnitId;
    private c_2 listener;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public f getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = getResources().getDisplayMetrics().density;
            View ad = new View(getContext());
            ad.setBackgroundColor(Color.LTGRAY);
            addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            b.h = new qk2(this);
            if (listener != null) {
                listener.f();
            }
        });
    }
}
