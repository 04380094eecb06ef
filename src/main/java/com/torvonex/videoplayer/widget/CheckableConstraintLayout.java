package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout that implements {@link Checkable}
 */
public class CheckableConstraintLayout extends ConstraintLayout implements Checkable {

    // States
    public static final int[] CHECKED_STATE = new int[] {
            android.R.attr.state_checked
    };

    // Values
    public boolean checked;
    public OnViewCheckedListener listener;

    public CheckableConstraintLayout(Context context) {
        super(context);
    }

    public CheckableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Indicates whether the constraint layout is currently checked.
     *
     * @return <code>true</code> if the layout is checked; <code>false</code> otherwise.
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves room for the checked state before merging it in.
        int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE.length);
        if (checked)
            ViewGroup.mergeDrawableStates(drawableState, CHECKED_STATE);
        return drawableState;
    }

    /**
     * Changes the checked state of the constraint layout.
     *
     * @param checked true to check the constraint layout, false to uncheck it
     */
    @Override
    public void setChecked(boolean checked) {
        // Drawable state refreshes only on a real change.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
        // The listener is called on every set, even when the state is unchanged.
        if (listener != null)
            listener.onViewChecked(this.checked);
    }

    /**
     * Sets the listener called whenever the checked state is set.
     *
     * @param listener Listener to call
     */
    public void setOnViewCheckedListener(OnViewCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the checked state of the constraint layout.
     */
    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public interface OnViewCheckedListener {
        void onViewChecked(boolean newState);
    }
}
