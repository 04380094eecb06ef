/*
 * Holds an orientation callback, a listener and two orientation values that start at -1; the
 * constructor stores only the callback.
 */
package unnamed;

import android.view.OrientationEventListener;

public class OrientationTracker {
    public OrientationCallback callback;
    public int currentOrientation = -1;
    public OrientationEventListener orientationListener;
    public int lastOrientation = -1;

    public interface OrientationCallback {
    }

    public OrientationTracker(OrientationCallback callback) {
        this.callback = callback;
    }
}
