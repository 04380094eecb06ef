package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;

/**
 * A screen that shows and tracks dialogs for the code working in it.
 */
public interface ActivityHost2 {

    DialogManager2 getDialogManager();

    /** The same manager as getDialogManager(). */
    DialogManager2 getDialogRegistry();

    <T extends Dialog> T showDialog(T dialog);

    <T extends Dialog> T showDialogWithDismiss(T dialog, DialogInterface.OnDismissListener dismissListener);

    <T extends Dialog> T showDialogWithManager(T dialog, DialogManager2 dialogManager, DialogInterface.OnDismissListener dismissListener);

    void showAlert(CharSequence message, DialogManager2 dialogManager, DialogInterface.OnDismissListener dismissListener);

    boolean isOverlayEnabled();

    /**
     * Same signature as Activity.isFinishing(), so an Activity implements this without extra code.
     */
    boolean isFinishing();

    Context getContext();

    Display getDisplay();
}
