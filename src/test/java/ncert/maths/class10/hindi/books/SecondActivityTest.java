/*
 * Tests the list of books or examples that SecondActivity builds from the server's reply for its
 * type extra, plus its up button and the ads around it. list builds and sets up the activity with
 * the type and title extras. loaded also idles until the loader is gone and rows exist;
 * DownloadTest and FinalpdfActivityTest reuse it to get a populated list. A row shows download
 * when its PDF is absent from the book folder and read when it is present.
 */
package ncert.maths.class10.hindi.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.books.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

public class SecondActivityTest extends AppTestBase {

    static ActivityController<SecondActivity> list(String type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("type", type).putExtra("title", title);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup();
    }

    /** The list of a subject once the server has answered. */
    static SecondActivity loaded(String type, String title) throws InterruptedException {
        SecondActivity second = list(type, title).get();
        // Both conditions are needed, since the loader also disappears when the request fails,
        // leaving no rows.
        waitFor(() -> second.loader.getVisibility() == View.GONE && second.fileRecycler.getChildCount() > 0);
        return second;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRowsOfItsType() throws Exception {
        // Only chapter 2 is on disk, so row 1 shows read while row 0 shows download.
        onDisk("jhmh102.pdf");
        SecondActivity books = loaded("b", "Books");
        assertEquals("Books", books.toolbar.getTitle().toString());
        RecyclerView rows = books.fileRecycler;
        assertEquals(3, rows.getChildCount());
        assertEquals("1", text(rows.getChildAt(0), R.id.fileno));
        assertEquals("अध्याय 1 वास्तविक संख्याएँ", text(rows.getChildAt(0), R.id.filename));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.download).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.read).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.read).getVisibility());

        RecyclerView examples = loaded("e", "Examples").fileRecycler;
        assertEquals(2, examples.getChildCount());
        assertEquals("उदाहरण 2 बहुपद", text(examples.getChildAt(1), R.id.filename));
    }

    @Test
    public void serverDownHidesTheLoader() throws Exception {
        // stopServer also clears the shared field, so the next test's startServer starts a fresh
        // server.
        stopServer();
        SecondActivity second = list("b", "Books").get();
        // A failed request must still hide the loader, and it leaves the list empty.
        waitFor(() -> second.loader.getVisibility() == View.GONE);
        assertEquals(0, second.fileRecycler.getChildCount());
    }

    @Test
    public void upLeavesTheList() {
        SecondActivity second = list("b", "Books").get();
        second.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(second.isFinishing());
    }

    @Test
    public void interstitialOnEveryNthVisit() {
        // For each network a fresh AdManager counts calls under "secondads". The first two leave
        // the layout gone. The third shows it, logs once under "add Show:" and resets the count to
        // 0. After the looper idles, the layout is hidden again each time.
        for (String type : new String[]{"admob", "facebook"}) {
            prefs().edit().putString("type", type).commit();
            LinearLayout layout = new LinearLayout(app);
            layout.setVisibility(View.GONE);
            AdManager ads = new AdManager(app);
            for (int visit = 1; visit <= 3; visit++) {
                ShadowLog.clear();
                ads.countAndShowInterstitial(layout, "secondads");
                assertEquals(visit == 3 ? View.VISIBLE : View.GONE, layout.getVisibility());
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(View.GONE, layout.getVisibility());
                assertEquals(visit == 3, ShadowLog.getLogsForTag("add Show:").size() == 1);
            }
            assertEquals(0, prefs().getInt("secondads", -1));
        }
    }

    @Test
    public void leavingDropsTheInterstitialAndDestroysTheBanner() {
        // With the count preset to 2, setting up the list makes this the third counted visit, and
        // the banner container is visible afterwards.
        prefs().edit().putInt("secondads", 2).commit();
        ActivityController<SecondActivity> controller = list("b", "Books");
        SecondActivity second = controller.get();
        assertEquals(View.VISIBLE, second.bannerContainer.getVisibility());
        LinearLayout banner = second.bannerContainer;
        // Pausing must drop the loaded interstitial and hide the container.
        controller.pause();
        assertNull(second.adManager.admobInterstitial);
        assertEquals(View.GONE, banner.getVisibility());
        controller.stop().destroy();
        // Destroying the activity must empty the view group that holds the banner.
        assertEquals(0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
    }
}
