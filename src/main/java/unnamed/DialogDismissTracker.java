/*
 * Reacts to a dialog being dismissed by dropping it from the owner's list of open dialogs and
 * telling the owner, then finishing the activity that owns the dialog, if it has one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public class DialogDismissTracker implements DialogInterface.OnDismissListener {
    public final DialogManager2 owner;

    public DialogDismissTracker(DialogManager2 dialogManager) {
        this.owner = dialogManager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null owner skips only this bookkeeping; the owning activity is still finished.
        if (owner != null) {
            owner.dialogs.remove(dialog);
            owner.notifyDismissed(dialog);
        }
        if ((dialog instanceof Dialog)) {
            Activity activity = ((Dialog) dialog).getOwnerActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
