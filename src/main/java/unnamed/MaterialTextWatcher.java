/*
 * Keeps the editor's K flag in step with whether its text is empty, but only while its n flag is
 * set. Work happens only in afterTextChanged, after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public class MaterialTextWatcher implements TextWatcher {
    public final MaterialEditText editText;

    public MaterialTextWatcher(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.editText.n) {
            // Only a change of state triggers a call: clearing the text resets K and calls d(),
            // while typing into empty text sets K and calls a(false).
            if (s.length() == 0) {
                if (this.editText.K) {
                    this.editText.K = false;
                    MaterialEditText.b(this.editText).d();
                    return;
                }
                return;
            }
            if (!this.editText.K) {
                this.editText.K = true;
                MaterialEditText.b(this.editText).a(false);
            }
        }
    }
}
