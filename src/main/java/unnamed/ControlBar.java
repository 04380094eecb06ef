package unnamed;

import android.view.ViewGroup;

/**
 * A bar the player screen shows above its controls: its root view.
 */
public interface ControlBar {
    ViewGroup getContainer();
}
