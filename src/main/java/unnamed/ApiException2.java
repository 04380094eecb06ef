/*
 * Checked I/O exception that keeps status and message; its text joins code, message and status,
 * e.g. 500, "err", "FAIL" gives "500 : err : FAIL".
 */
package unnamed;

import java.io.IOException;

public class ApiException2 extends IOException {
    public final String status;
    public final String message;

    public ApiException2(String status, String message, int responseCode) {
        super(responseCode + " : " + message + " : " + status);
        this.status = status;
        this.message = message;
    }
}
