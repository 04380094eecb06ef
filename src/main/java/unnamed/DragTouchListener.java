/*
 * Moves a view vertically with the finger between two TargetUserView targets and, on release,
 * triggers one target's scale animation. All drag state lives in fields of the ActionActivity:
 * they are set on press, updated on each move and read on release. Moving toward a target grows
 * its pulse by the distance from the starting top and resets the other target. Releasing snaps the
 * view back. A drag up of more than 6 pixels animates the top target, and a drag down animates the
 * bottom target once SD card access for the receive path is confirmed or requested.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.TargetUserView;

public class DragTouchListener implements View.OnTouchListener {
    public final ActionActivity activity;
    public final TargetUserView bottomListener;
    public final LinearLayout dragView;
    public final int margin;
    public final TargetUserView topListener;

    public DragTouchListener(final ActionActivity activity, final LinearLayout dragView, final TargetUserView topListener, final int margin, final TargetUserView bottomListener) {
        this.dragView = dragView;
        this.topListener = topListener;
        this.margin = margin;
        this.bottomListener = bottomListener;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0: {
                  // touchStartY tracks the latest Y through the moves, while dragLastY keeps the
                  // press Y for the release check.
                  this.activity.touchStartY = motionEvent.getRawY();
                  this.activity.dragLastY = (int)this.activity.touchStartY;
                  // These four fields hold left, bottom, top and right in that order; the release
                  // case passes them to layout as left, top, right, bottom.
                  this.activity.dragStartX = this.dragView.getLeft();
                  this.activity.dragStartY = this.dragView.getBottom();
                  this.activity.dragOffsetX = this.dragView.getTop();
                  this.activity.dragOffsetY = this.dragView.getRight();
                  // The view's top at press time is the reference that decides which target
                  // pulses.
                  this.activity.dragPadding = view.getTop();
                  break;
            }
            case 2: {
                // n is the movement since the previous event, because touchStartY is replaced on
                // every move.
                final float n = motionEvent.getRawY() - this.activity.touchStartY;
                this.activity.touchStartY = (int)motionEvent.getRawY();
                final int top = view.getTop();
                final int bottom = view.getBottom();
                this.activity.dragMinX = view.getLeft();
                this.activity.dragMinY = top + (int)n;
                this.activity.dragMaxX = view.getRight();
                this.activity.dragMaxY = bottom + (int)n;
                // A move is applied unless it goes up while the top is already within margin of
                // the top target, or down while the bottom is within margin of the bottom target.
                // For example, with the top target at 100, a margin of 20, a view top of 115 and n
                // of -10, the move is refused.
                if ((top > this.topListener.getTop() + this.margin || !(n < 0.0f)) && (bottom < this.bottomListener.getBottom() - this.margin || !(n > 0.0f))) {
                    view.layout(this.activity.dragMinX, this.activity.dragMinY, this.activity.dragMaxX, this.activity.dragMaxY);
                    view.postInvalidate();
                }
                // Above its press position the view makes the top target pulse by the distance,
                // below it the bottom target pulses, and at the same height both reset.
                if (top < this.activity.dragPadding) {
                    this.bottomListener.resetScale();
                    this.topListener.setPulseRadius(this.activity.dragPadding - top);
                    break;
                }
                if (top > this.activity.dragPadding) {
                    this.topListener.resetScale();
                    this.bottomListener.setPulseRadius(top - this.activity.dragPadding);
                    break;
                }
                this.bottomListener.resetScale();
                this.topListener.resetScale();
                break;
            }
            case 1: {
                view.layout(this.activity.dragStartX, this.activity.dragOffsetX, this.activity.dragOffsetY, this.activity.dragStartY);
                view.postInvalidate();
                // Movements of 6 pixels or less count as no drag and trigger nothing.
                if (Math.abs(this.activity.touchStartY - this.activity.dragLastY) > 6.0f) {
                    if (this.activity.touchStartY < this.activity.dragLastY) {
                        this.topListener.startScaleAnimation();
                    }
                    else {
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                DragTouchListener.this.bottomListener.startScaleAnimation();
                            }
                        };
                        this.activity.ensureStoragePath();
                        final String secondaryStoragePath = StorageUtils.getSecondaryStoragePath(this.activity);
                        // Without secondary storage the bottom animation runs directly.
                        if (!TextUtils.isEmpty(secondaryStoragePath)) {
                            final String defaultReceiverPath = TransferUtils.getDefaultReceiverPath(this.activity);
                            // Only a receive path on secondary storage, on API 19 or later, needs
                            // SD card access first.
                            if (StorageUtils.isSecondaryStoragePath(defaultReceiverPath) && Build.VERSION.SDK_INT >= 19) {
                                final String s = TextUtils.isEmpty((CharSequence)defaultReceiverPath) ? secondaryStoragePath : defaultReceiverPath;
                                // The helper is created once from the stored SD card URI. If no
                                // URI is stored or fileExists reports the path missing,
                                // pendingAction is set to 0 and permission is requested instead of
                                // animating.
                                if (this.activity.sdcardHelper == null) {
                                    final Uri sdcardUri = TransferUtils.getSdcardUri(this.activity);
                                    if (sdcardUri != null) {
                                        this.activity.sdcardHelper = new StorageAccessHelper(sdcardUri);
                                        if (this.activity.sdcardHelper.fileExists(this.activity, s)) {
                                            this.activity.runOnUiThread(runnable);
                                        } else {
                                            this.activity.pendingAction = 0;
                                            this.activity.requestSdcardPermission(s);
                                        }
                                    } else {
                                        this.activity.pendingAction = 0;
                                        this.activity.requestSdcardPermission(s);
                                    }
                                }
                                else if (this.activity.sdcardHelper.fileExists(this.activity, s)) {
                                    this.activity.runOnUiThread(runnable);
                                }
                                else {
                                    this.activity.pendingAction = 0;
                                    this.activity.requestSdcardPermission(s);
                                }
                            }
                            else {
                                this.activity.runOnUiThread(runnable);
                            }
                        }
                        else {
                            this.activity.runOnUiThread(runnable);
                        }
                    }
                }
                this.activity.dragging = false;
                break;
            }
            default: {
                break;
            }
        }
        // Returning true consumes the press, which lets the view receive the following move and
        // release events.
        return true;    
    }
}
