package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Reads the request line and the headers (names in lower case) of one HTTP request.
 */
public class RequestParser implements Request2 {
    public String method;
    public String uri;
    public Properties headers = new Properties();

    public RequestParser(Socket socket) throws IOException, HttpStatusException {
        InputStream in = socket.getInputStream();
        // An empty first line or end of stream yields no token, so the request is answered with
        // BAD_REQUEST.
        StringTokenizer tokens = new StringTokenizer(readLine(in));
        if (!tokens.hasMoreTokens()) {
            throw HttpResponse.BAD_REQUEST;
        }
        method = tokens.nextToken();
        if (!tokens.hasMoreTokens()) {
            throw HttpResponse.BAD_REQUEST;
        }
        uri = tokens.nextToken();
        String line;
        // Headers end at the first empty line; end of stream also reads as empty, so a cut-off
        // request stops here.
        while ((line = readLine(in)).length() > 0) {
            int colon = line.indexOf(':');
            // colon > 0 skips lines without a name. A repeated header keeps its last value.
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
            }
        }
    }

    public static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            // CR is dropped, so both CRLF and a bare LF end a line.
            if (c != '\r') {
                line.write(c);
            }
        }
        // The line is collected as bytes and decoded only at the end, so multi-byte UTF-8
        // characters stay whole.
        return line.toString("UTF-8");
    }

    @Override
    public String toString() {
        return method + " " + uri + " " + headers;
    }
}
