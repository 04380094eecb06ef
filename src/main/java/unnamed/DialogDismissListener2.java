/*
 * Click listener that closes the given dialog and then, if a callback was supplied, calls its
 * onDismiss.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final TransferCallback callback;

    public DialogDismissListener2(Dialog dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        TransferCallback callback = this.callback;
        // The callback may be null; then a click only dismisses the dialog.
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
