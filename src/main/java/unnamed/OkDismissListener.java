package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog.
 */
public class OkDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public OkDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Used as the OK button's handler.
        dialog.dismiss();
    }
}
