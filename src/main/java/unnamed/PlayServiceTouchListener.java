/*
 * Drags, pinch-resizes and taps a popup player window by rewriting the PlayService's windowParams
 * on touch events. ACTION_DOWN records the raw touch point and the window origin. A second finger
 * going down stores the pinch start points and size in the service. Later moves either drag the
 * window from the recorded origin or rescale it at the video's aspect ratio. ACTION_UP treats a
 * near-still touch as a click, then slides a window that sits partly off screen horizontally back
 * in or fully out.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.torvonex.videoplayer.service.PlayService;

public class PlayServiceTouchListener implements View.OnTouchListener {

    public final PlayService service;

    /**
     * Raw screen coordinates of the last ACTION_DOWN; -1 until the first one arrives.
     */
    public int touchDownRawX, touchDownRawY;
    public int initialWindowX, initialWindowY;
    /**
     * Reused buffer for getLocationOnScreen, so pinch start points are stored in screen
     * coordinates.
     */
    public int[] screenLocation;
    public float pinchSpanX, pinchSpanY;
    /**
     * Set once a two-finger resize happens and cleared on ACTION_DOWN, so one-finger dragging
     * stays off for the rest of that gesture and the window does not jump when a finger lifts.
     */
    public boolean wasPinched;

    public PlayServiceTouchListener(PlayService service) {
        this.service = service;

        this.touchDownRawX = this.touchDownRawY = -1;
        this.screenLocation = new int[2];
        this.wasPinched = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed while there is no player or popup.
        if (service.player == null || service.popupShown == false) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // check click
                if (
                    Math.abs(event.getRawX() - touchDownRawX) < 5 &&
                    Math.abs(event.getRawY() - touchDownRawY) < 5
                ) {
                    // Reached when the finger moved under 5 pixels on both axes, e.g. down at
                    // (100,200) and up at (103,198); this counts as a tap.
                    wasPinched = false;
                    // click
                    PlayService.popupView.callOnClick();
                }
                // post-animation
                {
                    // Only x is checked, since moves already clamp y. If the centre is off the
                    // left edge (x=-150, width 200 gives midX -50), the window slides fully out to
                    // -width. If the centre is past the right edge, it slides out to screenWidth.
                    // A window only partly off screen slides back to 0 or screenWidth-width.
                    int midX = (service.windowParams.x + (service.windowParams.width >> 1));
                    if (midX < 0) {
                        PlayService.animateSlideOut(service, 100, new int[] {service.windowParams.x, -service.windowParams.width});
                    } else if (midX > (int)service.screenWidth) {
                        PlayService.animateSlideOut(service, 100, new int[] {service.windowParams.x, (int)service.screenWidth});
                    } else if (service.windowParams.x < 0) {
                        PlayService.animateSlideIn(service, 100, new int[] {service.windowParams.x, 0});
                    } else if (service.windowParams.x + service.windowParams.width > (int)service.screenWidth) {
                        PlayService.animateSlideIn(service, 100, new int[] {service.windowParams.x, (int)service.screenWidth - service.windowParams.width});
                    }
                }
            break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // Spans use view-local coordinates while the start points were stored in
                    // screen coordinates; both pointers share the same offset, so the differences
                    // compare directly.
                    pinchSpanX = Math.abs(event.getX(0) - event.getX(1));
                    pinchSpanY = Math.abs(event.getY(0) - event.getY(1));
                    // A zero start size means no pinch start was recorded, so the current window
                    // size is used instead.
                    service.pinchStartWidth = (service.pinchStartWidth == 0) ? service.windowParams.width : service.pinchStartWidth;
                    service.pinchStartHeight = (service.pinchStartHeight == 0) ? service.windowParams.height : service.pinchStartHeight;
                    // The dominant finger axis drives the resize: new size = start size + (current
                    // span - start span). E.g. start width 400 and start span 200 with a current
                    // span of 260 give 460. Each dimension is clamped to the screen and the other
                    // is rederived from aspectRatio.
                    if (pinchSpanX > pinchSpanY) {
                        // zoom-in / zoom-out
                        service.targetWidth = (int)(service.pinchStartWidth + pinchSpanX - Math.abs(service.pinchStartX1 - service.pinchStartX2));
                        service.targetWidth = (service.targetWidth < service.screenWidth) ? service.targetWidth : (int)service.screenWidth;
                        service.targetHeight = (int)(service.targetWidth / service.aspectRatio);
                        service.targetHeight = (service.targetHeight < service.screenHeight) ? service.targetHeight : (int)service.screenHeight;
                        service.targetWidth = (int)(service.targetHeight * service.aspectRatio);
                    } else {
                        service.targetHeight = (int)(service.pinchStartHeight + pinchSpanY - Math.abs(service.pinchStartY1 - service.pinchStartY2));
                        service.targetHeight = (service.targetHeight < service.screenHeight) ? service.targetHeight : (int)service.screenHeight;
                        service.targetWidth = (int)(service.targetHeight * service.aspectRatio);
                        service.targetWidth = (service.targetWidth < service.screenWidth) ? service.targetWidth : (int)service.screenWidth;
                        service.targetHeight = (int)(service.targetWidth / service.aspectRatio);
                    }
                    // Ratios at or below the threshold get a minimum height; wider ones get a
                    // minimum width and then a minimum height.
                    if (service.aspectRatio <= service.aspectRatioThreshold) {
                        service.targetHeight = service.targetHeight < service.minTallHeight ? service.minTallHeight : service.targetHeight;
                    } else {
                        service.targetWidth = service.targetWidth < service.minWidth ? service.minWidth : service.targetWidth;
                        service.targetHeight = (int)(service.targetWidth / service.aspectRatio);
                        service.targetHeight = service.targetHeight < service.minWideHeight ? service.minWideHeight : service.targetHeight;
                    }
                    // Width is rederived from the final height so the aspect ratio holds after the
                    // minimum clamps.
                    service.targetWidth = (int)(service.targetHeight * service.aspectRatio);
                    // Called before windowParams.width is overwritten, so the old width is still
                    // available to pass.
                    service.onPopupWidthChanged(service.windowParams.width, service.targetWidth);
                    service.windowParams.width = service.targetWidth;
                    service.windowParams.height = service.targetHeight;
                    // Clamps the origin to 0, then pulls it back so the far edges stay on screen:
                    // width 500 at x=700 on a 1080 screen moves to x=580.
                    service.windowParams.x = (service.windowParams.x < 0) ? 0 : service.windowParams.x;
                    service.windowParams.y = (service.windowParams.y >= 0) ? service.windowParams.y : 0;
                    service.windowParams.x =
                        (service.windowParams.x + service.windowParams.width) >= (int)service.screenWidth ?
                        (int)service.screenWidth - service.windowParams.width : service.windowParams.x;
                    service.windowParams.y =
                        (service.windowParams.y + service.windowParams.height) >= (int)service.screenHeight ?
                        (int)service.screenHeight - service.windowParams.height : service.windowParams.y;
                    service.updatePopupLayout();
                    wasPinched = true;
                } else {
                    // Position is the origin plus finger displacement in raw coordinates. Only y
                    // is clamped, so x may go off screen for ACTION_UP to slide it.
                    if (!wasPinched) {
                        int xDiff = (int)event.getRawX() - touchDownRawX;
                        int yDiff = (int)event.getRawY() - touchDownRawY;

                        service.windowParams.x = initialWindowX + xDiff;
                        service.windowParams.y = initialWindowY + yDiff;
                        service.windowParams.y = (service.windowParams.y >= 0) ? service.windowParams.y : 0;
                        service.windowParams.y =
                            (service.windowParams.y + service.windowParams.height) >= (int)service.screenHeight ?
                            (int)service.screenHeight - service.windowParams.height : service.windowParams.y;
                        service.updatePopupLayout();
                    }
                }
            break;
            case MotionEvent.ACTION_DOWN:
                // Starts a new gesture and re-enables dragging.
                wasPinched = false;
                touchDownRawX = (int)event.getRawX();
                touchDownRawY = (int)event.getRawY();
                initialWindowX = service.windowParams.x;
                initialWindowY = service.windowParams.y;
            break;
            default:
                // getAction() is not masked, so a second finger arrives as ACTION_POINTER_2_DOWN
                // rather than ACTION_POINTER_DOWN; both values are accepted.
                if (
                    event.getAction() == MotionEvent.ACTION_POINTER_DOWN ||
                    event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN
                ) {
                    if (event.getPointerCount() == 2) {
                        v.getLocationOnScreen(screenLocation);
                        float x1 = event.getX(0) + screenLocation[0];
                        float x2 = event.getX(1) + screenLocation[0];
                        float y1 = event.getY(0) + screenLocation[1];
                        float y2 = event.getY(1) + screenLocation[1];
                        // Pinch start data is stored only when there is no video or the video size
                        // is known; otherwise the earlier values stay.
                        if (
                            service.hasVideo == false ||
                            (service.player.videoWidth > 0 && service.player.videoHeight > 0)
                        ) {
                            // The surface view's size is preferred as the start size when one
                            // exists.
                            service.pinchStartWidth =
                                (null == service.surfaceView) ? service.windowParams.width : service.surfaceView.getWidth();
                            service.pinchStartHeight =
                                (null == service.surfaceView) ? service.windowParams.height : service.surfaceView.getHeight();
                            service.pinchStartX1 = (int)x1;
                            service.pinchStartY1 = (int)y1;
                            service.pinchStartX2 = (int)x2;
                            service.pinchStartY2 = (int)y2;
                        }
                    }
                }
            break;
        }
        // Consuming every event while the popup is shown keeps later MOVE and UP events arriving
        // at this listener.
        return true;
    }
}
