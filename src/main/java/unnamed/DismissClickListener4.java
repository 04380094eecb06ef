/*
 * Click listener that dismisses the dialog it was built with whenever its view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener4 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener4(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
