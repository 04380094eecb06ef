package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * "Stop" of the stop-transfer sheet: closes the sheet and stops the transfer.
 */
public class StopClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TransferCallback callback;

    public StopClickListener(Dialog dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onStopTransfer();
    }
}
