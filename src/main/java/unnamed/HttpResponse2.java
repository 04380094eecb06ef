package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Properties;

/**
 * Response carrying a status, a MIME type and an optional body stream, or bound to a socket with
 * headers and a URI.
 */
public class HttpResponse2 extends HttpResponse {

    /**
     * HTTP status, e.g. "200 OK"
     */
    public String status;

    /**
     * MIME type of content, e.g. "text/html"
     */
    public String mimeType;

    /**
     * Data of the response, may be null.
     */
    public InputStream data;

    public String uri;

    public Properties headers = null;

    /**
     * Basic constructor.
     */
    public HttpResponse2(String mimeType, String status, InputStream data) {
        this.mimeType = mimeType;
        this.status = status;
        this.data = data;
    }

    /**
     * Convenience method that makes an InputStream out of
     * given text.
     */
    public HttpResponse2(String mimeType, String status, String txt) {
        this.mimeType = mimeType;
        this.status = status;
        try {
            // If UTF-8 is reported unsupported, the trace is printed and data stays null.
            this.data = new ByteArrayInputStream(txt.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
    }

    /**
     * Response bound to the given socket, with headers and URI.
     */
    public HttpResponse2(Socket socket, Properties headers, String uri) throws IOException {
        // This form sets no status, MIME type or body; only headers and uri are stored.
        super(socket);
        this.headers = headers;
        this.uri = uri;
    }
}
