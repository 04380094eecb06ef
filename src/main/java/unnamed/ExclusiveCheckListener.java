package unnamed;

import android.widget.CompoundButton;

/**
 * The listener of a group of check boxes of which at most one may be checked.
 */
public abstract class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton[] buttons;

    /**
     * Keeps the array as passed. A caller's own array is shared, not copied.
     */
    public ExclusiveCheckListener(CompoundButton... buttons) {
        this.buttons = buttons;
    }
}
