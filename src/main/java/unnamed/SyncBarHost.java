package unnamed;

import android.view.ViewGroup;

/**
 * A sync bar of the player screen: its root view.
 */
public interface SyncBarHost {
    /**
     * The view the bar is drawn in; a ViewGroup, so it can hold the bar's controls.
     */
    ViewGroup getView();
}
