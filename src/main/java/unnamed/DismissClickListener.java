/*
 * On each click, dismisses the dialog through dismissAllowingStateLoss first and then hands the
 * same view to the wrapped listener, so the listener runs after the dismiss request.
 */
package unnamed;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DismissibleDialog dialog;
    public final View.OnClickListener listener;

    public DismissClickListener(DismissibleDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
        listener.onClick(v);
    }
}
