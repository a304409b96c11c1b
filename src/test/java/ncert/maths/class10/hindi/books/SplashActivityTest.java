/*
 * Tests the splash screen's network check and the configuration it fetches. With a connection,
 * either Robolectric's default or Wi-Fi only, it must start MainActivity and finish. With mobile
 * and Wi-Fi both disconnected, it shows a dialog that cannot be cancelled; its positive button
 * dismisses it and checks again. configReplyIsStored waits for the channel key and checks that the
 * server's reply was written to the "mysession" preferences, thirteen entries in all.
 */
package ncert.maths.class10.hindi.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void connectedOpensMainScreenAndFinishes() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // peek leaves the intent queued, so the following get returns that same intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wifiOnlyDeviceOpensMainScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry models a device without mobile data; a connected Wi-Fi network alone
        // must be enough.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsDialogWhoseRetryChecksAgain() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are marked disconnected, so the check finds no connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.setupActivity(SplashActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Internet connection Required"));
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Still offline, retrying dismisses the old dialog and shows a new one in its place.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void configReplyIsStored() throws Exception {
        Robolectric.setupActivity(SplashActivity.class);
        // The channel key is the one waited on; the assertions after it expect every other key to
        // be stored by then.
        waitFor(() -> prefs().contains("channel"));
        assertEquals(13, prefs().getAll().size());
        assertEquals(3, prefs().getInt("adcounter", 0));
        assertEquals("admob", prefs().getString("type", null));
        assertEquals("1.0.CXEdu", prefs().getString("newversion", null));
        assertEquals("https://policy.example/home", prefs().getString("policy", null));
        assertEquals("ncertclass10hindi", prefs().getString("channel", null));
    }
}
