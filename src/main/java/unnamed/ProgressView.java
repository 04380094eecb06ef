package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a message.
 */
public class ProgressView extends ProgressDialog {

    public ProgressView(Context context) {
        super(context);
    }

    public static ProgressView show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        ProgressView view = new ProgressView(context);
        view.setTitle(title);
        view.setMessage(message);
        view.setIndeterminate(indeterminate);
        view.setCancelable(cancelable);
        view.show();
        return view;
    }
}
