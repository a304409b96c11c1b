/*
 * Stand-in (stubs/) for the downloader's static entry points (status, pause, resume, temporary
 * path) and for one ad network's initialisation, which calls no network here.
 */
package b.g.b;

import android.content.Context;

import c.b.i;

import java.io.File;

public final class f {

    public static i E(int id) {
        c.b.o.a_2 request = c.b.n.b_2.a().a.get(id);
        return request == null ? i.UNKNOWN : request.q;
    }

    public static void T(int id) {
        c.b.o.a_2 request = c.b.n.b_2.a().a.get(id);
        if (request != null && request.q == i.RUNNING) {
            request.q = i.PAUSED;
        }
    }

    public static void W(int id) {
        c.b.o.a_2 request = c.b.n.b_2.a().a.get(id);
        if (request != null && request.q == i.PAUSED) {
            request.q = i.QUEUED;
            request.e = c.b.j.a_2.a().a.a.submit(new c.b.n.c_2(request));
        }
    }

    public static String G(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }

    public static void I(Context context, String appId) {
    }
}
