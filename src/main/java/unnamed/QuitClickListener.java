package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * "Quit" of the leave-transfer-page dialog: closes it and leaves the page.
 */
public class QuitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TransferCallback callback;

    public QuitClickListener(Dialog dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog does not outlive the page that onQuit leaves.
        dialog.dismiss();
        callback.onQuit();
    }
}
