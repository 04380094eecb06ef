package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * "Stay" of the leave-transfer-page dialog: closes it.
 */
public class StayClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public StayClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
