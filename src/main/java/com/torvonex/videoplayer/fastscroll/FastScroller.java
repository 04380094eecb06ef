package com.torvonex.videoplayer.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll thumb beside a RecyclerView: it follows the list, and dragging it scrolls the list.
 */
public class FastScroller extends View {
    public interface ScrollStateListener {
        void onScrollingChanged(boolean scrolling);
    }

    public RecyclerView recyclerView;
    public boolean autoHide = true;
    public ScrollStateListener scrollStateListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF888888);
    }

    public void setScrollStateListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                // Offset as a share of the scrollable distance, 0..1. For example, range 5000,
                // extent 1000 and offset 2000 give 2000 / 4000 = 0.5. A list that fits gives 0,
                // which also avoids dividing by zero.
                progress = range <= 0 ? 0 : rv.computeVerticalScrollOffset() / (float) range;
                invalidate();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (scrollStateListener != null) {
                    // Dragging and settling both count as scrolling; only idle does not.
                    scrollStateListener.onScrollingChanged(newState != RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        // No thumb is drawn when the content fits in the view.
        if (recyclerView == null || recyclerView.computeVerticalScrollRange() <= recyclerView.computeVerticalScrollExtent()) {
            return;
        }
        // The thumb is three widths tall. At width 10 and height 400 it is 30 high, and its top
        // runs from 0 to 370 as progress goes from 0 to 1.
        float thumb = getWidth() * 3;
        float top = progress * (getHeight() - thumb);
        canvas.drawRect(0, top, getWidth(), top + thumb, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Touch y as a share of the height, clamped to 0..1. Math.max(1, ...) avoids dividing
            // by zero before layout.
            float fraction = Math.max(0, Math.min(1, event.getY() / Math.max(1, getHeight())));
            int count = recyclerView.getAdapter().getItemCount();
            // With 100 items, a touch at the bottom gives 100, which is clamped to the last
            // position, 99.
            recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
            return true;
        }
        // UP is consumed so the gesture ends here; CANCEL and other actions return false.
        return action == MotionEvent.ACTION_UP;
    }
}
