package ncert.maths.class10.hindi.books;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import bookserver.BookServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Runs the app in Robolectric against the book server from stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Resolved once against the working directory, so it is always target/storage of the run.
     */
    static final Path STORAGE = Paths.get("target", "storage").toAbsolutePath();
    /**
     * Static, so one server serves every test of a class. A test that stops it leaves null behind,
     * and the next test's startServer starts a new one.
     */
    static BookServer server;
    Application app;

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // As on a device, the public Documents folder lies in the external storage that the FileProvider
        // serves; one folder for all tests, since the FileProvider keeps the first one it sees.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        // listFiles gives null while the folder does not exist yet. Clearing it makes every test
        // start with no book on disk.
        File[] books = book("").listFiles();
        for (File file : books == null ? new File[0] : books) {
            file.delete();
        }
        if (server == null) {
            server = BookServer.start(app.getString(R.string.MAIN_URL), app.getString(R.string.u1), app.getString(R.string.u2));
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * This is the same preferences file the app keeps its session and config in.
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    static File book(String fileName) {
        // Books live under Documents/NCERTHM10 of the shadowed storage; book("") is that folder
        // itself.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "NCERTHM10/" + fileName);
    }

    static byte[] served(String fileName) throws IOException {
        // The path is relative to the working directory. These are the server's own copies, so
        // downloads are compared byte for byte.
        return Files.readAllBytes(Paths.get("stubs/server/files", fileName));
    }

    /** Puts a served book on disk, as a finished download leaves it. */
    static void onDisk(String fileName) throws IOException {
        book(fileName).getParentFile().mkdirs();
        Files.write(book(fileName).toPath(), served(fileName));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The looper is idled before every check, so a condition set by posted work is seen.
        // Failing the assertion after ten seconds ends a hung test. The 10 ms sleep gives
        // background threads time to work.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
