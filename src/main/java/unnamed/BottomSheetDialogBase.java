/*
 * Bottom sheet dialog base that pins the sheet to the bottom at full width and content height once
 * the dialog is shown. It also removes the sheet's coordinator behavior, then lets subclasses
 * adjust the window through modifyDialogAfterShow.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetDialogBase extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface di) {
                // This runs in the show listener because the sheet view is looked up in the dialog
                // window. If no view has that id, the layout is left as it is.
                View bottomSheet = dialog.getWindow().findViewById(ViewIds.design_bottom_sheet);
                if (bottomSheet != null) {
                    CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;
                    bottomSheet.setLayoutParams(params);
                    ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).setBehavior(null);
                }
                modifyDialogAfterShow(dialog);
            }
        });
        return dialog;
    }

    /**
     * Default hook that sets the window y attribute to 1 when the window and its attributes exist;
     * subclasses may override it.
     */
    protected void modifyDialogAfterShow(Dialog bottomSheetDialog) {
        if (bottomSheetDialog != null && bottomSheetDialog.getWindow() != null && bottomSheetDialog.getWindow().getAttributes() != null) {
            WindowManager.LayoutParams WMLP = bottomSheetDialog.getWindow().getAttributes();
            WMLP.y = 1;
            bottomSheetDialog.getWindow().setAttributes(WMLP);
        }
    }
}
