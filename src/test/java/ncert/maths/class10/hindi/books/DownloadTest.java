/*
 * Drives the first book row of SecondActivity's list through download, pause, resume and cancel
 * against the book server. It checks the row's views, the status reported for the row's download
 * id and the files on disk. openList fixes target (the finished PDF in the book folder) and temp
 * (the same path plus ".temp") and grabs the row; it grants storage permission first when asked. A
 * download counts as whole once its status reads UNKNOWN, the target bytes equal the served file
 * and temp is gone.
 */
package ncert.maths.class10.hindi.books;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DownloadTest extends AppTestBase {
    private File target;
    private File temp;
    private SecondActivity second;
    private View row;

    private void openList(boolean granted) throws InterruptedException {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        target = book("jhmh101.pdf");
        temp = new File(target.getPath() + ".temp");
        second = SecondActivityTest.loaded("b", "Books");
        row = second.fileRecycler.getChildAt(0);
    }

    private void tap(int id) {
        row.findViewById(id).performClick();
    }

    /**
     * Looks up the request registered under the id the adapter keeps for row 0. The result is
     * UNKNOWN when no request is registered under it, which is also the case before any download
     * starts.
     */
    private c.b.i status() {
        return b.g.b.f.E(second.fileAdapter.progress[0]);
    }

    private void assertDownloadCardBack() {
        assertEquals(View.VISIBLE, row.findViewById(R.id.download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.progresslayout).getVisibility());
    }

    private void assertWhole() throws Exception {
        // Waiting for UNKNOWN rather than COMPLETED means the finished request has been dropped,
        // so the file checks see the final state.
        waitFor(() -> status() == c.b.i.UNKNOWN);
        assertArrayEquals(served("jhmh101.pdf"), Files.readAllBytes(target.toPath()));
        assertFalse(temp.exists());
    }

    /** Pauses the running download with the view of that id and checks it stays paused. */
    private void pauseWith(int id) throws Exception {
        // Bytes in temp prove the download is running, not just queued, so the tap pauses a live
        // transfer.
        waitFor(() -> temp.length() > 0);
        tap(id);
        assertEquals(c.b.i.PAUSED, status());
        // Two sizes read 200 ms apart must match: a paused download must stop writing to temp and
        // must not produce the target.
        Thread.sleep(200);
        long size = temp.length();
        Thread.sleep(200);
        assertEquals(size, temp.length());
        assertFalse(target.exists());
    }

    @Test
    public void downloadsTheBookIntoTheFolder() throws Exception {
        openList(true);
        tap(R.id.download);
        assertEquals(View.GONE, row.findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.progresslayout).getVisibility());
        assertWhole();
        // Reopening the list rebuilds the rows from what is on disk, so the finished row must now
        // offer reading.
        openList(true);
        assertEquals(View.VISIBLE, row.findViewById(R.id.read).getVisibility());
    }

    @Test
    public void tappingTheCardAgainPausesAndResumes() throws Exception {
        openList(true);
        tap(R.id.download);
        pauseWith(R.id.download);
        tap(R.id.download);
        // Resuming moves the request from PAUSED back into the queue; the test then only needs it
        // to finish whole.
        assertNotEquals(c.b.i.PAUSED, status());
        assertWhole();
    }

    @Test
    public void pauseButtonPausesAndResumes() throws Exception {
        openList(true);
        tap(R.id.download);
        pauseWith(R.id.dpause);
        ImageView pause = row.findViewById(R.id.dpause);
        // The pause button is tinted yellow while paused and back to green once tapped again.
        assertEquals(app.getColor(R.color.yellow), pause.getImageTintList().getDefaultColor());
        tap(R.id.dpause);
        assertEquals(app.getColor(R.color.green), pause.getImageTintList().getDefaultColor());
        assertWhole();
    }

    @Test
    public void cancelStopsAndCleansUp() throws Exception {
        openList(true);
        tap(R.id.download);
        waitFor(() -> temp.length() > 0);
        tap(R.id.dcancel);
        assertDownloadCardBack();
        assertEquals(c.b.i.UNKNOWN, status());
        // Cancel removes temp, possibly after the tap returns, hence the wait. Then a further 300
        // ms must pass without the target appearing.
        waitFor(() -> !temp.exists());
        Thread.sleep(300);
        assertFalse(target.exists());
    }

    @Test
    public void nameLeavingTheFolderIsRefused() throws Exception {
        openList(true);
        // A name with "../" would resolve outside the book folder. The tap must not start a
        // download, so the card stays and the adapter's id stays 0.
        second.files.get(0).fileName = "../x.pdf";
        tap(R.id.download);
        assertDownloadCardBack();
        assertEquals(0, second.fileAdapter.progress[0]);
    }

    @Test
    public void withoutPermissionItIsRequested() throws Exception {
        openList(false);
        tap(R.id.download);
        // Without the storage permissions the tap only requests them, with code 100; no progress
        // is shown and no id is stored.
        assertEquals(100, shadowOf(second).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, row.findViewById(R.id.progresslayout).getVisibility());
        assertEquals(0, second.fileAdapter.progress[0]);
    }
}
