/*
 * Signals a failed HTTP request as an IOException and keeps the status code in a field for
 * callers.
 */
package unnamed;

import java.io.IOException;

public class HttpException extends IOException {

    public final int statusCode;

    public HttpException(int statusCode) {
        super("HTTP request failed with " + statusCode);
        this.statusCode = statusCode;
    }

    public HttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

}
