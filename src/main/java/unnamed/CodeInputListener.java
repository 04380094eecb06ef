package unnamed;

import android.text.Editable;
import android.widget.EditText;

/**
 * Told after the text of a code box or an e-mail field changed.
 */
public interface CodeInputListener {
    void onInputChanged(Editable s, EditText input1, EditText input2);
}
