/* Stand-in (stubs/) for the file downloader's cancel delivery: releases a cancelled request's listeners. */
package c.b.o;

public class d_2 implements Runnable {
    private final a_2 request;

    public d_2(a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.k = null;
        request.l = null;
        request.m = null;
        request.n = null;
        request.o = null;
    }
}
