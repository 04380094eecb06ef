package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a new name, showing the current one; OK hands a non-blank, changed name to the callback.
 */
public class RenameDialog extends AlertDialog {
    public final EditText input;

    public interface Callback {
        void onRename(String name);
    }

    public RenameDialog(Activity activity, String title, final String currentName, final Callback callback) {
        super(activity);
        setTitle(title);
        input = new EditText(activity);
        input.setId(ViewIds.edit);
        input.setSingleLine(true);
        input.setText(currentName);
        // The whole name is selected, so typing replaces it.
        input.selectAll();
        setView(input);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed before comparing, so the old name with added spaces does not call back.
                // A blank or unchanged name just closes the dialog.
                String name = input.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !name.equals(currentName)) {
                    callback.onRename(name);
                }
            }
        });
        // Cancel has no listener; the dialog simply closes.
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
