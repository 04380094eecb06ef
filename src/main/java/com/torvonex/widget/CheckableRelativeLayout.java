package com.torvonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that can be checked (list selection); its drawable state carries the checked
 * state and a listener hears each change.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    public interface OnViewCheckedListener {
        void onViewChecked(boolean checked);
    }

    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public boolean checked;
    public OnViewCheckedListener onViewCheckedListener;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnViewCheckedListener(OnViewCheckedListener listener) {
        onViewCheckedListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing and does not notify the listener.
        if (this.checked != checked) {
            this.checked = checked;
            // The drawable state is refreshed before the listener hears the change.
            refreshDrawableState();
            if (onViewCheckedListener != null) {
                onViewCheckedListener.onViewChecked(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked. Without it, mergeDrawableStates has no
        // room for the checked state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
