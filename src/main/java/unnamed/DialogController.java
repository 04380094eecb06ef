/*
 * Records which dialog button was clicked. On dismissal it drops the dialog reference and reports
 * whether that button was the positive one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogController implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {
    public Dialog dialog;
    public CompatAlertDialog.Builder builder;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText, negativeButtonText;
    /**
     * Starts at 0 and nothing here resets it, so it keeps the most recent click. BUTTON_POSITIVE
     * is -1, so dismissing without any click reports false.
     */
    public int which;
    public Context context;

    public DialogController(Context context) {
        this.context = context;
    }

    public void setBuilder(AlertDialog2.AlertDialogBuilder builder) {
        throw null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.which = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
        notifyDismissed(this.which == DialogInterface.BUTTON_POSITIVE);
    }

    public void notifyDismissed(boolean result) {
        throw null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
