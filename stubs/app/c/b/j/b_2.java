/* Stand-in (stubs/) for the file downloader's executors: downloads, background work, the main thread. */
package c.b.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    public final ExecutorService a = Executors.newFixedThreadPool(3);
    public final Executor b = Executors.newSingleThreadExecutor();
    public final Executor c = command -> new Handler(Looper.getMainLooper()).post(command);
}
