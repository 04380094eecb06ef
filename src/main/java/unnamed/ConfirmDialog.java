package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/** Asks to confirm an action; the confirm button runs the listener with the button's view. */
public class ConfirmDialog extends AlertDialog2 {

    public ConfirmDialog(Activity activity, String title, String message, String ok, final View.OnClickListener listener) {
        super(activity, 0);
        // A null title leaves the dialog without one.
        if (title != null) setTitle(title);
        setMessage(message);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener receives the positive button as its view, not the dialog.
                listener.onClick(getButton(BUTTON_POSITIVE));
            }
        });
    }

    public ConfirmDialog(Activity activity, String message, View.OnClickListener listener) {
        // No title; the confirm button carries the system OK text.
        this(activity, null, message, activity.getString(android.R.string.ok), listener);
    }
}
