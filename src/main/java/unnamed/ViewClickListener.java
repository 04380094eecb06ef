package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/** A text of a dialog used as its button: a click runs the listener and closes the dialog. */
public class ViewClickListener implements View.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final AlertDialog dialog;
    public final TextView view;

    public ViewClickListener(DialogInterface.OnClickListener listener, AlertDialog dialog, TextView view) {
        this.listener = listener;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Every such text reports itself as the positive button, whatever it says.
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        // Closes only after the listener ran, so the listener still sees the dialog open; either
        // one may be null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
