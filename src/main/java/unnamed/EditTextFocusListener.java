package unnamed;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Helper class to handle the focus change event for the MaterialEditText.
 */
public class EditTextFocusListener implements View.OnFocusChangeListener {

  /**
   * The MaterialEditText instance.
   */
  public final MaterialEditText editText;

  /**
   * Constructor with MaterialEditText parameter.
   *
   * @param editText The MaterialEditText whose focus changes are handled.
   */
  public EditTextFocusListener(MaterialEditText editText) {
    this.editText = editText;
  }

  /**
   * Handles the focus change event of the MaterialEditText.
   *
   * @param view     the view whose focus changed.
   * @param hasFocus true if gains the focus, otherwise loses.
   */
  @Override public void onFocusChange(final View view, final boolean hasFocus) {
    // The floating label animates only when both flags are set: forward on gaining focus, reversed
    // on losing it.
    if (editText.n && editText.o) {
      final FloatingLabelAnimator mActionBarAnimator =
          MaterialEditText.c(editText);
      if (hasFocus) {
        mActionBarAnimator.start(false);
      } else {
        mActionBarAnimator.reverse();
      }
    }

    if (editText.b0) {
      if (!hasFocus) {
        // Runs only on focus loss, and only when b0 is set.
        editText.l();
      }
    }

    // The external listener runs last, after the label and b0 handling, for both gain and loss of
    // focus.
    if (editText.u0 != null) {
      editText.u0.onFocusChange(view, hasFocus);
    }
  }
}
