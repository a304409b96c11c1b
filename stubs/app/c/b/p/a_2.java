/* Stand-in (stubs/) for the file downloader's clean-up of one download: its stored row and temporary file. */
package c.b.p;

import java.io.File;

public class a_2 implements Runnable {
    private final int id;
    private final String tempPath;

    public a_2(int id, String tempPath) {
        this.id = id;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        c.b.n.a_2.f.e.remove(id);
        new File(tempPath).delete();
    }
}
