/*
 * Click handler that dismisses the dialog first and then calls the callback's onConfirm.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener2 implements View.OnClickListener {

    public final Dialog dialog;
    public final TransferCallback callback;

    public DialogDismissClickListener2(Dialog dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before onConfirm, so the callback runs with the dialog already closing.
        dialog.dismiss();
        callback.onConfirm();
    }
}
