package com.torvonex.privatefolder;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.CodeInputListener;

/**
 * A row of one-digit boxes for a PIN or an e-mail code. Typing a digit moves on to the next box,
 * deleting in an empty box moves back; every change is reported to the listener.
 */
public class CodeInputView extends LinearLayout {
    public static final int LENGTH = 4;
    public final EditText[] boxes = new EditText[LENGTH];
    public CodeInputListener listener;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            final int index = i;
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setEms(2);
            // Numeric keypad, with the typed digits masked.
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Each box holds at most one character.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last box has no next one. Filling it keeps focus there, and the listener
                    // gets null for next.
                    EditText next = index + 1 < LENGTH ? boxes[index + 1] : null;
                    // Only a non-empty change moves focus forward. Clearing a box, as reset()
                    // does, leaves focus where it is.
                    if (s.length() > 0 && next != null) {
                        next.requestFocus();
                    }
                    if (listener != null) {
                        listener.onInputChanged(s, box, next);
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts on key-down only, so one press moves back one box. In the first box, or
                    // a box still holding a digit, normal deletion applies.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && box.length() == 0 && index > 0) {
                        // The previous box is cleared as well as focused, so one delete removes
                        // the digit before.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = box;
            addView(box);
        }
    }

    public void setTextChangeListener(CodeInputListener listener) {
        this.listener = listener;
    }

    public String getCode() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public boolean isFilled() {
        // Each box holds at most one character, so the code reaches 4 only when every box is
        // filled.
        return getCode().length() == LENGTH;
    }

    public void reset() {
        for (int i = LENGTH - 1; i >= 0; i--) {
            // Each clear fires afterTextChanged, so the listener hears about every box.
            boxes[i].setText("");
        }
        boxes[0].requestFocus();
    }

    /**
     * The box that takes the next digit: the first empty one.
     */
    public EditText getFocusView() {
        for (EditText box : boxes) {
            if (box.length() == 0) {
                return box;
            }
        }
        // When every box is filled, the last one is returned.
        return boxes[LENGTH - 1];
    }

    /**
     * The box to return to when the page shows again: the last one holding a digit.
     */
    public EditText getLastFocusView() {
        for (int i = LENGTH - 1; i >= 0; i--) {
            if (boxes[i].length() > 0) {
                return boxes[i];
            }
        }
        // When every box is empty, the first one is returned.
        return boxes[0];
    }
}
