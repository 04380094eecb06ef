package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog with a message and a progress bar.
 */
public class ProgressView extends AlertDialog2 {
    public final ProgressBar bar;

    public ProgressView(Context context) {
        super(context);
        // Horizontal style, so setIndeterminate(false) can later show real progress.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        // 16 dp on each side; at density 3 that is 48 px.
        int padding = ScreenUtils.dpToPxInt(context, 16);
        bar.setPadding(padding, padding, padding, padding);
        setView(bar);
    }

    public void setIndeterminate(boolean indeterminate) {
        bar.setIndeterminate(indeterminate);
    }

    public static ProgressView show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        ProgressView view = new ProgressView(context);
        view.setTitle(title);
        view.setMessage(message);
        view.setIndeterminate(indeterminate);
        view.setCancelable(cancelable);
        // Shown before it is returned, so the caller gets an open dialog it must dismiss.
        view.show();
        return view;
    }
}
