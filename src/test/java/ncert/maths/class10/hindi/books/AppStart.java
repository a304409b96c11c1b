/*
 * Starts the book server with three strings from the app's resources, builds SplashActivity in
 * Robolectric and prints its visible view tree. It then idles the main looper every 50 ms, for up
 * to five seconds, until the splash screen starts another activity. It prints the session
 * preferences the splash stored and, if an intent came out, builds MainActivity from that intent
 * and prints its tree too. The server is stopped in finally, so a failing run or an early return
 * still shuts it down.
 */
package ncert.maths.class10.hindi.books;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: the book server from stubs/, then the app in Robolectric, its host,
 * from SplashActivity into MainActivity, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        BookServer server = BookServer.start(app.getString(R.string.MAIN_URL), app.getString(R.string.u1), app.getString(R.string.u2));
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            show("SplashActivity", splash.get().getWindow().getDecorView());
            Intent next = null;
            // Idling runs the callbacks the splash posted. The loop ends on the first captured
            // intent or after five seconds, whichever comes first.
            for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash.get()).getNextStartedActivity();
            }
            // Printed before the null check, so a run in which nothing opened still shows what
            // configuration was saved.
            System.out.println("stored config: " + app.getSharedPreferences("mysession", 0).getAll());
            if (next == null) {
                System.out.println("SplashActivity opened nothing");
                return;
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show("MainActivity", main.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void show(String screen, View root) {
        System.out.println("== " + screen);
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids are printed by their resource entry name; a view without an id gets an empty name.
        String name = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + name + ": " + ((TextView) view).getText());
        } else if (!(view instanceof ViewGroup) || !name.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
