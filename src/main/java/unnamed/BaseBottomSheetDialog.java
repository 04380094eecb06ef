package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the playlist sheets: bindViews runs once the content view exists, onDismissed when the
 * sheet goes away; `dialog` is the shown sheet.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public Dialog dialog;

    public abstract void bindViews(View view);

    public abstract void onDismissed();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept so subclasses can reach the shown sheet; null until the dialog is created.
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup has finished with the content view.
        bindViews(view);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after the fragment's own dismissal handling.
        onDismissed();
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // commitAllowingStateLoss adds the sheet even after the state was saved, where show's
        // commit would throw; the sheet may then be lost on restore.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
