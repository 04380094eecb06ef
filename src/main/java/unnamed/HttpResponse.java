/*
 * Writes a minimal HTTP/1.0 response straight to a socket's output stream: a status line, an
 * optional Content-Type, the given header properties, a blank line, then a body copied from an
 * InputStream. The socket constructor captures the streams and the peer address. sendResponse then
 * flushes and closes the output stream, so the connection is closed after one response.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Properties;

public abstract class HttpResponse implements HttpHandler {

    public InputStream inputStream;

    public OutputStream outputStream;

    /**
     * Filled by addHeader; sendResponse writes whichever Properties it is passed, which may be
     * this one.
     */
    public Properties header = new Properties();

    public InetAddress remoteAddress;

    /**
     * Shared instance thrown whenever sendResponse gets a null status.
     */
    public static final HttpStatusException BAD_REQUEST = new HttpStatusException("BAD REQUEST");

    public HttpResponse() {
    }

    /**
     * A null or unconnected socket leaves both streams and the address null.
     */
    public HttpResponse(Socket socket) throws IOException {
        if (socket == null) {
            return;
        } else if (!socket.isConnected()) {
            return;
        }

        outputStream  = socket.getOutputStream();
        inputStream   = socket.getInputStream();
        remoteAddress = socket.getInetAddress();
    }

    public void addHeader(String name, String value) {
        // The first value wins: a name that is already present is not overwritten.
        if (header == null || header.containsKey(name)) {
            return;
        }
        header.put(name, value);
    }

    public void sendResponse(String status, String mime, Properties header, InputStream data)
        throws IOException, HttpStatusException
    {
        if (status == null) {
            throw BAD_REQUEST;
        }

        PrintWriter pw = new PrintWriter(outputStream);
        // The status is written as given; "200 OK" produces "HTTP/1.0 200 OK " with a trailing
        // space.
        pw.print("HTTP/1.0 " + status + " \r\n");

        if (mime != null) {
            pw.print("Content-Type: " + mime + "\r\n");
            AppUtils.buildLogMessage(this, "sendResponse  mime", new String[]{mime});
        }

        if (header != null) {
            Enumeration e = header.keys();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                String value = header.getProperty(key);
                pw.print(key + ": " + value + "\r\n");
            }
        }

        // A blank line ends the headers; flushing the writer before writing raw body bytes keeps
        // the headers ahead of the body on the stream.
        pw.print("\r\n");
        pw.flush();

        if (data != null) {
            // The body is copied until the data stream reports end of stream.
            byte[] buff = new byte[0x10000];

            while (true) {
                // Reads in chunks of at most 64 KiB.
                int len = data.read(buff, 0, 0x10000);
                if (len < 0)
                    break;
                outputStream.write(buff, 0, len);
            }
        }

        // Both the socket stream and the body stream are closed here, so callers must not reuse
        // either.
        outputStream.flush();
        outputStream.close();
        if (data != null)
            data.close();
    }
}
