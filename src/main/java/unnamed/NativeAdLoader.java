/*
 * Pairs a text input with a clear button: the button shows only while the input holds text, and
 * clicking it empties the input. The constructor registers this object as both text watcher and
 * click listener and sets the button's starting visibility from the current text. It then tints
 * the container background with the theme accent color and the button icon with the primary text
 * color, each defaulting to black.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAdLoader implements TextWatcher, View.OnClickListener {
    public final ViewGroup container; // container
    public final TextView input; // text input
    public final ImageView clearButton; // clear button

    public NativeAdLoader(ViewGroup container, TextView editText,
                    ImageView btnClear, ClearableHost itemClickListener) {
        this.container = container;
        input = editText;
        clearButton = btnClear;

        input.addTextChangedListener(this);
        // Set once here because onTextChanged fires only on later edits, so prefilled text would
        // otherwise leave the button hidden.
        clearButton.setVisibility(input.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);

        btnClear.setOnClickListener(this);

        TypedArray ta = input.getContext()
                .obtainStyledAttributes(StyleableRes2.TextViewClearable);
        int colorText = ta.getColor(StyleableRes2.TextViewClearable_android_textColorPrimary, Color.BLACK);
        int colorAccent = ta.getColor(StyleableRes2.TextViewClearable_colorAccent, Color.BLACK);
        ta.recycle();

        // Both drawables are optional; a null container, background or icon just skips that tint.
        if (this.container != null) {
            Drawable background = this.container.getBackground();
            if (background != null) {
                background.setColorFilter(colorAccent, PorterDuff.Mode.SRC_IN);
            }
        }
        Drawable drawable = clearButton.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(colorText, PorterDuff.Mode.SRC_IN);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onClick(View v) {
        // Clearing triggers onTextChanged with length 0, which hides the button.
        input.setText("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
