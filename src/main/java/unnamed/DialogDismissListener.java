package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * A listener which dismisses a dialog and calls {@link TransferCallback#onDialogDismissed()} when clicked.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final TransferCallback callback;
    public final Dialog dialog;
    /**
     * Initializes a new instance of the DialogDismissListener class.
     *
     * @param dialog           The dialog to dismiss.
     * @param transferCallback The callback to call when the dialog is dismissed.
     */
    public DialogDismissListener(Dialog dialog, TransferCallback transferCallback) {
        this.dialog = dialog;
        this.callback = transferCallback;
    }
    /**
     * Dismisses the dialog and calls {@link TransferCallback#onDialogDismissed()}.
     */
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.callback.onDialogDismissed();
    }
}
