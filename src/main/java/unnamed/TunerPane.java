package unnamed;

import android.content.SharedPreferences;
import android.view.View;

/**
 * One pane of settings in a tuner dialog: it knows whether the user changed something and writes
 * its values to the preferences.
 */
public abstract class TunerPane {
    /**
     * Set once the user changes something in the pane; it tells whether there is anything to save.
     */
    public boolean dirty;

    public abstract void save(SharedPreferences.Editor editor);

    /** The views of the pane that take focus first. */
    public abstract View[] getViews();
}
