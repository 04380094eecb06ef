/*
 * Dialog click handler that ignores which button was pressed and calls HistoryFragment.removeGroup
 * with the stored fragment, the stored index and 1.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final HistoryFragment owner;
    public final int which;

    public DialogClickListener(HistoryFragment HistoryFragment, int i) {
        this.owner = HistoryFragment;
        this.which = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        HistoryFragment.removeGroup(this.owner, this.which, 1);
    }
}
