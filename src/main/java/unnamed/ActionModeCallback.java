package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.torvonex.videoplayer.whatsapp.WhatsAppActivity;

/**
 * The status saver's delete mode: the saved-status grid shows its check boxes and remove bar while
 * the mode is open; the title counts the selection.
 */
public class ActionModeCallback implements ActionMode.Callback {
    public final WhatsAppActivity activity;

    public ActionModeCallback(WhatsAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Opening the mode shows the grid's check boxes and sets the count in the title.
        WhatsAppActivity.setSelectionModeOf(activity, true);
        WhatsAppActivity.updateSelectionTitleOf(activity, mode);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Nothing changes in the menu after creation, so false.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Items are not handled here; false lets the click pass on.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Selection mode is left first, then the reference is cleared so a later long press starts
        // a new mode.
        WhatsAppActivity.setSelectionModeOf(activity, false);
        activity.actionMode = null;
    }
}
