/*
 * Checks the main screen built by Robolectric.setupActivity: the two subject tiles, the four tool
 * cards, the policy button, the update dialog, the storage permission request and the banner.
 * click performs a view's click and returns the next intent the application recorded, so each
 * tap's intent is read without launching anything. Settings the screen reads are written to the
 * "mysession" preferences with commit before start, so they are in place when the activity reads
 * them.
 */
package ncert.maths.class10.hindi.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    private MainActivity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private Intent click(View view) {
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void subjectsOpenTheirBookLists() {
        RecyclerView grid = start().bookRecycler;
        // Tiles appear in a fixed order: Books with type "b" and the book icon, then Examples with
        // type "e" and the notes icon. Icons are compared by the resource they were created from.
        assertEquals(2, grid.getChildCount());
        String[][] expected = {{"Books", "b"}, {"Examples", "e"}};
        int[] icons = {R.drawable.book, R.drawable.notes};
        for (int i = 0; i < 2; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) tile.findViewById(R.id.subjectname)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) tile.findViewById(R.id.subjectimage)).getDrawable()).getCreatedFromResId());
            Intent intent = click(tile);
            assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][1], intent.getStringExtra("type"));
            assertEquals(expected[i][0], intent.getStringExtra("title"));
        }
    }

    @Test
    public void toolCardsStartTheirIntents() {
        // The stored channel name is appended to the t.me link opened by the first card.
        prefs().edit().putString("channel", "mychannel").commit();
        RecyclerView tools = start().toolsRecycler;
        assertEquals(4, tools.getChildCount());
        assertEquals("https://t.me/mychannel", click(tools.getChildAt(0)).getDataString());
        // The share card wraps an ACTION_SEND text intent in a chooser; the inner intent is read
        // from EXTRA_INTENT.
        Intent share = click(tools.getChildAt(1));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("NCERT BOOKS CLASS 10 IN HINDI"));
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=ncert.maths.class10.hindi.books"));
        assertEquals("market://details?id=ncert.maths.class10.hindi.books", click(tools.getChildAt(2)).getDataString());
        assertTrue(click(tools.getChildAt(3)).getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        // a device with no store app: the rate card must not crash
        shadowOf(app).checkActivities(true);
        tools.getChildAt(2).performClick();
    }

    @Test
    public void policyOpensStoredUrlElseDefault() {
        prefs().edit().putString("policy", "https://example.org/privacy").commit();
        MainActivity main = start();
        assertEquals("https://example.org/privacy", click(main.policyButton).getDataString());
        // Clearing after start still changes the result, so the button reads the stored policy at
        // click time and falls back to the default URL when it is absent.
        prefs().edit().clear().commit();
        assertEquals("https://policy.example/home", click(main.policyButton).getDataString());
    }

    @Test
    public void updatePromptUnlessVersionIsCurrent() {
        // A stored version other than the current one opens a dialog that cannot be cancelled. Its
        // positive button opens the store page and dismisses the dialog.
        prefs().edit().putString("newversion", "2.0").commit();
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version_2.0 Available.Please update the application.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=ncert.maths.class10.hindi.books",
                shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // Resetting forgets the earlier dialog, so a null latest dialog means this second start
        // showed none.
        ShadowDialog.reset();
        // "1.0.CXEdu" counts as current, so no prompt appears.
        prefs().edit().putString("newversion", "1.0.CXEdu").commit();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storagePermissionIsRequested() {
        MainActivity main = start();
        // The request uses code 100 and asks for READ_EXTERNAL_STORAGE first.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bannerShowsForEitherNetwork() {
        // Both ad network types must fill the banner container with exactly one view and make it
        // visible.
        for (String type : new String[]{"admob", "facebook"}) {
            prefs().edit().putString("type", type).commit();
            LinearLayout banner = start().bannerContainer;
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(1, banner.getChildCount());
        }
    }
}
