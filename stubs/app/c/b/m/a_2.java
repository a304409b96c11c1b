/* Stand-in (stubs/) for the file downloader's HTTP client. */
package c.b.m;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {

    /** Opens the URL with the configured timeouts and user agent, asking for the bytes from {@code from} on. */
    public HttpURLConnection open(String url, long from) throws IOException {
        c.b.n.a_2 config = c.b.n.a_2.f;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.a);
        connection.setReadTimeout(config.b);
        connection.setRequestProperty("User-Agent", config.c);
        if (from > 0) {
            connection.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return connection;
    }
}
