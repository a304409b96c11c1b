/* Stand-in (stubs/) for the file downloader's clean-up of downloads left unfinished for some days. */
package c.b.p;

import c.b.k.DownloadStore;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class b_2 implements Runnable {
    private final int days;

    public b_2(int days) {
        this.days = days;
    }

    @Override
    public void run() {
        DownloadStore store = c.b.n.a_2.f.e;
        for (DownloadStore.Row row : store.olderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))) {
            new File(b.g.b.f.G(row.dirPath, row.fileName)).delete();
            store.remove(row.id);
        }
    }
}
