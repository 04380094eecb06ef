package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the delete-files dialog: closes it.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public CancelClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismissing is all this does; nothing is deleted.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
