/*
 * Drags a button vertically between two arrow images and, on release, picks send or receive mode
 * in the ActionActivity. All touch state lives in public fields of that activity, so the listener
 * and the activity share it. ACTION_DOWN records the start point and the button's original bounds,
 * ACTION_MOVE shifts the view and fades the opposite labels, and ACTION_UP snaps the view back and
 * acts on the drag direction. The down event must come first, since move and up read the values it
 * stores.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

public class ActivityDragListener implements View.OnTouchListener {

    public final ActionActivity activity;

    public ActivityDragListener(ActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchStartY is overwritten on every move, while dragLastY keeps the down
                // position for the whole gesture.
                activity.touchStartX = event.getRawX();
                activity.touchStartY = event.getRawY();
                activity.dragLastY = (int) activity.touchStartY;
                // Saves the button's original edges; ACTION_UP passes them to layout as
                // left=dragStartX, top=dragOffsetX, right=dragOffsetY, bottom=dragStartY.
                activity.dragStartX = activity.dragBtn.getLeft();
                activity.dragStartY = activity.dragBtn.getBottom();
                activity.dragOffsetX = activity.dragBtn.getTop();
                activity.dragOffsetY = activity.dragBtn.getRight();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the step since the previous event and moveDy the total offset from the
                // down point; for example, down at 500, previous at 520 and now 530 gives dy=10
                // and moveDy=30.
                int dy = (int) (event.getRawY() - activity.touchStartY);
                int moveDy = (int) (event.getRawY() - activity.dragLastY);
                activity.dragMinX = v.getLeft();
                // New bounds are the view's current bounds shifted by dy, so the view follows the
                // finger step by step.
                activity.dragMinY = v.getTop() + dy;
                activity.dragMaxX = v.getRight();
                activity.dragMaxY = v.getBottom() + dy;
                // Small total offsets move the view, but only while the new bounds stay between
                // the top of upArrowIv and the bottom of downArrowIv. Once the offset reaches
                // dragRange the view stops moving, and the last such event marks the gesture as a
                // drag.
                if (Math.abs(moveDy) < ActionActivity.dragRange) {
                    if (activity.dragMinY >= activity.upArrowIv.getTop() && activity.dragMaxY <= activity.downArrowIv.getBottom()) {
                        v.layout(activity.dragMinX, activity.dragMinY, activity.dragMaxX, activity.dragMaxY);
                        v.postInvalidate();
                    }
                    activity.dragging = false;
                } else {
                    activity.dragging = true;
                }
                // Upward movement fades the receive labels by bubbleVisibility per event, clamped
                // at 0. Passing dragRange hides the down arrow, shows the up arrow and makes the
                // send labels fully opaque white.
                if (moveDy < 0) {
                    activity.pendingFlag = true;
                    activity.sendAlpha -= activity.bubbleVisibility;
                    if (activity.sendAlpha < 0) {
                        activity.sendAlpha = 0;
                    }
                    if(Math.abs(moveDy) > ActionActivity.dragRange) {
                        activity.sendAlpha = 0;
                        activity.downArrowIv.setVisibility(View.INVISIBLE);
                        activity.sendTv.setTextColor(Color.argb(255, 255, 255, 255));
                        activity.dragUpTv.setTextColor(Color.argb(255, 255, 255, 255));
                        activity.upArrowIv.setVisibility(View.VISIBLE);
                    }
                    activity.receiveTv.setTextColor(Color.argb(activity.sendAlpha, 255, 255, 255));
                    activity.dragTv.setTextColor(Color.argb(activity.sendAlpha, 255, 255, 255));
                } else {
                    // Downward or zero movement mirrors the upward case, using receiveAlpha and
                    // the opposite labels and arrow.
                    activity.pendingFlag = false;
                    activity.receiveAlpha -= activity.bubbleVisibility;
                    if (activity.receiveAlpha < 0) {
                        activity.receiveAlpha = 0;
                    }
                    if(Math.abs(moveDy) > ActionActivity.dragRange) {
                        activity.receiveAlpha = 0;
                        activity.upArrowIv.setVisibility(View.INVISIBLE);
                        activity.receiveTv.setTextColor(Color.argb(255, 255, 255, 255));
                        activity.dragTv.setTextColor(Color.argb(255, 255, 255, 255));
                        activity.downArrowIv.setVisibility(View.VISIBLE);
                    }
                    activity.sendTv.setTextColor(Color.argb(activity.receiveAlpha, 255, 255, 255));
                    activity.dragUpTv.setTextColor(Color.argb(activity.receiveAlpha, 255, 255, 255));
                }

                // The latest position becomes the reference for the next dy.
                activity.touchStartX = (int) event.getRawX();
                activity.touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Restores the bounds saved on ACTION_DOWN in every case.
                v.layout(activity.dragStartX, activity.dragOffsetX, activity.dragOffsetY, activity.dragStartY);
                v.postInvalidate();
                // If the last move stayed within dragRange, only the labels are reset. Otherwise,
                // ending above the down point starts send mode, and ending at or below it starts
                // receive mode once ensureWritable runs its Runnable.
                if (!activity.dragging) {
                    activity.resetSendReceiveViews();
                } else {
                    if (activity.touchStartY < activity.dragLastY) {
                        ActionActivity.startSendMode(activity);
                    } else {
                        ActionActivity.ensureWritable(activity, new Runnable() {
                            @Override
                            public void run() {
                                ActionActivity.startReceiveMode(activity);

                            }
                        }, null);
                    }
                    activity.dragging = false;
                }
                break;
        }
        // Returning true keeps this listener receiving the rest of the gesture.
        return true;
    }
}
