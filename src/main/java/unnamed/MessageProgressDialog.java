package unnamed;

import android.content.Context;

/**
 * The progress dialog of the subtitle upload, its message changing as the upload goes on.
 */
public class MessageProgressDialog extends ProgressView {

    public MessageProgressDialog(Context context) {
        super(context);
        // The upload gives no fraction done, and the user cannot cancel it while it runs.
        setIndeterminate(true);
        setCancelable(false);
    }

    /**
     * Changes the text of the dialog while it is shown.
     */
    public void setMessageText(CharSequence text) {
        setMessage(text);
    }
}
