/* Stand-in (stubs/) for the file downloader's queue: the requests under way, by id. */
package c.b.n;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public final Map<Integer, c.b.o.a_2> a = new ConcurrentHashMap<>();
    /** Sequence numbers handed to new requests. */
    public final AtomicInteger b = new AtomicInteger();

    public static b_2 a() {
        return INSTANCE;
    }
}
