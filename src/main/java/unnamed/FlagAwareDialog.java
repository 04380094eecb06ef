package unnamed;

import android.content.Context;

public class FlagAwareDialog extends BaseDialog {
    public FlagAwareDialog(Context context, PopupModel popup, PopupItem item) {
        super(context, popup, item);
    }

    // Passes the change on to the parent as well.
    @Override
    public void notifyChanged(boolean changed) {
        // The parent is notified first, then the flags object gets the same value.
        super.notifyChanged(changed);
        this.flags.notifyChanged(changed);
    }
}
