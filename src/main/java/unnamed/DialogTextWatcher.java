package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/** Enables the dialog's OK button only while the input holds text. */
public class DialogTextWatcher implements TextWatcher {
    public final AlertDialog dialog;

    public DialogTextWatcher(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The button is null until the dialog is shown.
        if (ok != null) {
            // Blank text does not count: "  " leaves OK disabled.
            ok.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
