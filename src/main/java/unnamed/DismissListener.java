/*
 * When a dialog is dismissed, drops it from the owner's pending dialogs and reports the dismissal
 * to that collection. It then refreshes the owner with the result of DialogManager.getActive.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
	public final DialogManager.DialogHolder holder;

	public DismissListener(DialogManager.DialogHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		DialogManager2 dialogManager2 = this.holder.owner.dialogs;
		dialogManager2.pending.remove(dialog);
		dialogManager2.dismissed(dialog);
		DialogManager manager = this.holder.owner;
		manager.refresh(DialogManager.getActive(manager));
	}
}
