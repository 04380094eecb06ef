package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * "Resume" of the stop-transfer sheet: closes the sheet and lets the transfer go on.
 */
public class ResumeClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ResumeClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public ResumeClickListener(Dialog dialog, TransferCallback callback) {
        this(dialog);
    }

    @Override
    public void onClick(View v) {
        // Only closes the sheet; the transfer is left running.
        dialog.dismiss();
    }
}
