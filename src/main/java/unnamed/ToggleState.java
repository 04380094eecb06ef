/*
 * Serializable holder of an OPEN or CLOSE status.
 */
package unnamed;

import java.io.Serializable;

public class ToggleState implements Serializable {
    public Status2 status;

    public ToggleState(Status2 status) {
        // The CLOSE default is overwritten at once by the argument, which may be null.
        this.status = Status2.CLOSE;
        this.status = status;
    }

    public enum Status2 {
        OPEN,
        CLOSE;

        Status2() {
        }
    }
}
