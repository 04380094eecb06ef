package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET of a text resource.
 */
public final class SafeGuard {

    /** The body of the url's answer; headers are name/value pairs. IOException when it is not 200. */
    public static String getString(String url, String[] headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Headers go in name/value pairs, and a trailing unpaired name is ignored.
            // {"A","1","B"} sets only A.
            for (int i = 0; headers != null && i + 1 < headers.length; i += 2) {
                connection.setRequestProperty(headers[i], headers[i + 1]);
            }
            // Any other code, 204 or 206 included, throws. The body is not read then.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The loop ends at end of stream (-1) or on a zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server names.
                return out.toString("UTF-8");
            }
        } finally {
            // Disconnects on the error paths too.
            connection.disconnect();
        }
    }
}
