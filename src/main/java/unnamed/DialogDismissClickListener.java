/*
 * Closes a dialog and then runs a confirm callback when the attached view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final TransferCallback action;

    public DialogDismissClickListener(Dialog dialog, TransferCallback action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before onConfirm runs, so the callback runs with the dialog
        // already closed.
        dialog.dismiss();
        action.onConfirm();
    }
}
