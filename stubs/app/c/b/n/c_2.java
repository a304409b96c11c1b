/*
 * Stand-in (stubs/) for the file downloader's task: downloads one request into a temporary file
 * and moves it into place when whole. A pause leaves the temporary file and its stored row, so
 * the next run asks the server for the rest with a Range header.
 */
package c.b.n;

import c.b.i;
import c.b.k.DownloadStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class c_2 implements Runnable {
    private final c.b.o.a_2 request;

    public c_2(c.b.o.a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        // One run at a time per request: a resumed run waits until the paused one has stopped.
        synchronized (request) {
            if (request.q != i.QUEUED) {
                return;
            }
            request.q = i.RUNNING;
            a_2 config = a_2.f;
            File temp = new File(b.g.b.f.G(request.b, request.c_4));
            DownloadStore.Row row = config.e.find(request.p);
            long done = row != null && temp.exists() ? temp.length() : 0;
            HttpURLConnection connection = null;
            try {
                connection = config.d.open(request.a, done);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code + " for " + request.a);
                    }
                    done = 0;
                }
                if (row == null) {
                    row = new DownloadStore.Row();
                    row.id = request.p;
                    row.dirPath = request.b;
                    row.fileName = request.c_4;
                    row.lastModifiedAt = System.currentTimeMillis();
                    config.e.insert(row);
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(temp, done > 0)) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        if (request.q != i.RUNNING) {
                            if (request.q != i.CANCELLED) {
                                config.e.touch(request.p, System.currentTimeMillis());
                            }
                            return;
                        }
                    }
                }
                if (!temp.renameTo(new File(request.b, request.c_4))) {
                    throw new IOException("Could not move " + temp + " into place");
                }
                config.e.remove(request.p);
                request.q = i.COMPLETED;
            } catch (IOException e) {
                if (request.q == i.RUNNING) {
                    request.q = i.FAILED;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (request.q == i.COMPLETED || request.q == i.FAILED) {
                    b_2.a().a.remove(request.p);
                }
            }
        }
    }
}
