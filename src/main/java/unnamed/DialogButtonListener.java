/*
 * Wraps a dialog button listener and forwards each click to it with the DialogInterface and button
 * id. The DialogImpl and DialogData it also holds are read only after that call, and the wrapped
 * listener must be non-null.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogButtonListener implements DialogInterface.OnClickListener {

    public final DialogImpl dialog;
    public final DialogData data;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonListener(DialogImpl dialog, DialogInterface.OnClickListener listener,
                         DialogData data) {
        this.dialog = dialog;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        listener.onClick(dialogInterface, which);
        if (data != null) {
            int state = dialog.state;
            if (data.value == null) {
            }
        }

    }
}
