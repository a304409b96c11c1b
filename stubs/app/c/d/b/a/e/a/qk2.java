/* Stand-in (stubs/) for one ad network's loaded ad; it exists only once an ad has loaded. */
package c.d.b.a.e.a;

import android.os.RemoteException;
import android.view.ViewGroup;

public class qk2 {
    private final ViewGroup view;

    public qk2(ViewGroup view) {
        this.view = view;
    }

    /** Releases the ad: a banner drops what it shows. */
    public void destroy() throws RemoteException {
        if (view != null) {
            view.removeAllViews();
        }
    }

    /** Whether the ad is loaded. */
    public boolean e0() throws RemoteException {
        return true;
    }
}
