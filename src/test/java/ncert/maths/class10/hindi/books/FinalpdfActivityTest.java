/*
 * Tests the PDF reader: opening a book from the list's read card, closing when the file is absent,
 * and the bookmark menu, sheet and list. open builds the reader with the pdfname and filename
 * extras and, unless it is already finishing, idles until the PDF view has pages, so later steps
 * act on a loaded document. Menu actions are sent by calling onOptionsItemSelected with a
 * RoboMenuItem, and their outcome is read from the latest toast.
 */
package ncert.maths.class10.hindi.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class FinalpdfActivityTest extends AppTestBase {

    private FinalpdfActivity open(String pdfName) throws InterruptedException {
        Intent intent = new Intent(app, FinalpdfActivity.class).putExtra("pdfname", pdfName).putExtra("filename", "Chapter 2");
        FinalpdfActivity reader = Robolectric.buildActivity(FinalpdfActivity.class, intent).setup().get();
        // A reader that finishes during setup never loads pages, so waiting for them would only
        // time out.
        if (!reader.isFinishing()) {
            waitFor(() -> reader.pdfView.getPageCount() > 0);
        }
        return reader;
    }

    private static String menu(FinalpdfActivity reader, int id) {
        reader.onOptionsItemSelected(new RoboMenuItem(id));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void jumpTo(FinalpdfActivity reader, int page) throws InterruptedException {
        reader.pdfView.jumpTo(page, false);
        // The jump settles on the main looper; waiting keeps the next bookmark tied to the new
        // page.
        waitFor(() -> reader.pdfView.getCurrentPage() == page);
    }

    @Test
    public void readCardOpensTheBook() throws Exception {
        onDisk("jhmh102.pdf");
        SecondActivity list = SecondActivityTest.loaded("b", "Books");
        // Only the second chapter is on disk, so row 1 is the one whose read card is visible; its
        // click only records an intent, which is then built into the reader.
        list.fileRecycler.getChildAt(1).findViewById(R.id.read).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        FinalpdfActivity reader = Robolectric.buildActivity(FinalpdfActivity.class, intent).setup().get();
        waitFor(() -> reader.pdfView.getPageCount() > 0);
        assertEquals("अध्याय 2 बहुपद", reader.toolbar.getTitle().toString());
        assertEquals(4, reader.pdfView.getPageCount());
    }

    @Test
    public void missingFileClosesTheReader() throws Exception {
        FinalpdfActivity reader = open("jhmh103.pdf");
        assertEquals("First Download file", ShadowToast.getTextOfLatestToast());
        assertTrue(reader.isFinishing());
    }

    @Test
    public void bookmarkStoresEachPageOnce() throws Exception {
        onDisk("jhmh102.pdf");
        FinalpdfActivity reader = open("jhmh102.pdf");
        // The first bookmark on a page is stored and a second on the same page is refused with
        // another toast. Pages are stored one-based: index 0 becomes 1 and index 2 becomes 3, as
        // the last two asserts check.
        assertEquals("Add To Favourites.", menu(reader, R.id.bookmark));
        assertEquals("Already Bookmarked.", menu(reader, R.id.bookmark));
        jumpTo(reader, 2);
        assertEquals("Add To Favourites.", menu(reader, R.id.bookmark));
        assertEquals(2, reader.bookmarks.size());
        assertEquals(1, reader.bookmarks.get(0).page);
        assertEquals(3, reader.bookmarks.get(1).page);
    }

    @Test
    public void bookmarkSheetOpensAndCloses() throws Exception {
        onDisk("jhmh102.pdf");
        FinalpdfActivity reader = open("jhmh102.pdf");
        menu(reader, R.id.showbookmark);
        waitFor(() -> reader.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        // A fresh reader has no bookmarks, so the sheet shows the empty text in place of the list.
        assertEquals(View.VISIBLE, reader.emptyText.getVisibility());
        assertEquals(View.GONE, reader.bookmarkList.getVisibility());
        reader.closeButton.performClick();
        waitFor(() -> reader.bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void storedPageJumpsAndDeletes() throws Exception {
        onDisk("jhmh102.pdf");
        FinalpdfActivity reader = open("jhmh102.pdf");
        menu(reader, R.id.bookmark);
        jumpTo(reader, 3);
        menu(reader, R.id.bookmark);
        menu(reader, R.id.showbookmark);
        // Bookmarks on indices 0 and 3 give rows labelled 1 and 4; the rows exist only after
        // layout, hence the wait.
        waitFor(() -> reader.bookmarkList.getChildCount() == 2);
        View first = reader.bookmarkList.getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.pagenotxt)).getText().toString());
        // Tapping a row jumps to its page, so label 1 leads back to index 0.
        first.performClick();
        waitFor(() -> reader.pdfView.getCurrentPage() == 0);
        // Deleting the first row leaves only the page-4 bookmark, which becomes row 0.
        first.findViewById(R.id.deletebookmark).performClick();
        assertEquals("Removed Page Pageno. 1", ShadowToast.getTextOfLatestToast());
        waitFor(() -> reader.bookmarkList.getChildCount() == 1);
        assertEquals("4", ((TextView) reader.bookmarkList.getChildAt(0).findViewById(R.id.pagenotxt)).getText().toString());
    }

    @Test
    public void upLeavesTheReader() throws Exception {
        onDisk("jhmh102.pdf");
        FinalpdfActivity reader = open("jhmh102.pdf");
        // android.R.id.home is the toolbar's up arrow; selecting it must finish the reader.
        reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(reader.isFinishing());
    }
}
