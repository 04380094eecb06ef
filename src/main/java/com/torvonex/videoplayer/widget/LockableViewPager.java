/*
 * ViewPager that, while swipeLocked is set, ignores both touch swipes and programmatic page
 * changes. Each override checks the flag before deferring to ViewPager, so clearing the flag
 * restores normal behavior at once.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {
    public boolean swipeLocked = false;
    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int position, boolean scroll) {
        // A page change requested while locked is dropped, not queued for later.
        if(swipeLocked) {
            return;
        }
        super.setCurrentItem(position, scroll);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports no horizontal scroll while locked, so code that checks scrollability treats the
        // pager as fixed.
        return !swipeLocked && super.canScrollHorizontally(direction);
    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while locked means the pager neither takes touches away from its
        // children nor handles them in onTouchEvent.
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        if(swipeLocked) {
            return;
        }
        super.setCurrentItem(item);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }
}
