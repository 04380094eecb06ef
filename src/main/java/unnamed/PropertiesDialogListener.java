package unnamed;

import android.content.DialogInterface;

/**
 * OK of the properties summary of several private files: closes the dialog.
 */
public class PropertiesDialogListener implements DialogInterface.OnClickListener {
    public final PrivateFileListFragment fragment;

    public PropertiesDialogListener(PrivateFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK only closes the summary; nothing in the list changes.
        dialog.dismiss();
    }
}
