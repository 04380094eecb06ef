/*
 * Local controller view for a casting session. It inflates a controller layout and wires up the
 * cover image, title, back button and media route button, then hands the controls to a
 * CastControllerPresenter linked to the shared PlaybackController singleton. Touches reach a
 * GestureDetector whose listener, PlaybackState2, calls back into the gesture methods here.
 * onBrightnessScrolled previews a seek in the gesture overlay, and onTouch sends the real seek
 * when the finger is released. Track changes walk a Uri playlist, reset the remote position and
 * build a new MediaPlaylistLauncher in loadMedia, which feeds setupPlayer. onMediaReady, reached
 * as the item's listener, then sets the orientation or reports unsupported media.
 */
package com.torvonex.cast.controller.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseProgressTracker;
import unnamed.CastButtonController;
import unnamed.CastControllerContract;
import unnamed.CastControllerPresenter;
import unnamed.CastHelper;
import unnamed.CastProgressTracker;
import unnamed.ControllerListener;
import unnamed.LayoutIds;
import unnamed.MediaPlaylistLauncher;
import unnamed.PlaybackController;
import unnamed.PlaybackState2;
import unnamed.ResultException;
import unnamed.RouteButtonRefresher;
import unnamed.StringResources;
import unnamed.TimeFormatterProvider;
import unnamed.ViewIds;

public class LocalPlayerView extends FrameLayout
        implements View.OnClickListener, CastControllerPresenter.PlaybackListener,
        View.OnTouchListener, PlaybackState2.GestureListener, MediaPlaylistLauncher.Listener {

    public interface Callback {
        /**
         * Called when the back button is clicked
         */
        void onCloseRequested();
        /**
         * Called when the media cannot be played
         */
        void onUnsupported();
    }

    public GestureDetector gestureDetector;
    public PlaybackState2 gestureListener;
    public TextView titleView;
    public CastButtonController castButtonHelper;
    public MediaRouteButton routeButton;
    public ImageView coverView;
    public MediaPlaylistLauncher mediaItem;
    public Callback listener;
    public CastControllerContract playerController;
    public PlaybackController castSession;
    /**
     * Set on detach and by the back button, cleared on attach; while it is true both skip methods
     * return at once.
     */
    public boolean detached;
    public Uri playUri;
    /**
     * Raw list whose elements are cast to Uri when read.
     */
    public List playlist;
    public int playIndex;
    /**
     * Kept separately from playlist.size(); both skip methods wrap with it, so it must equal the
     * list length for the wrapped index to be valid.
     */
    public int playlistSize;
    public RouteButtonRefresher castControl;
    public StateListener stateListener;

    public LocalPlayerView(Context context) {
        this(context, null);
    }

    public LocalPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The gesture state object gets this view as its GestureListener and also serves as the
        // detector's listener, so detector callbacks end up in the gesture methods below.
        gestureListener = new PlaybackState2(this, context);
        gestureDetector = new GestureDetector(context, gestureListener);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating into this view returns this view as the root, so cpl is this view.
        FrameLayout cpl = (FrameLayout) inflater.inflate(LayoutIds.cast_local_controller_layout, this);

        if (cpl != null) {
            coverView = (ImageView) cpl.findViewById(ViewIds.iv_cover);
            coverView.setTag("cover");
            FrameLayout controller = cpl.findViewById(ViewIds.cast_controller);
            ImageView backView = controller.findViewById(ViewIds.back);
            titleView = controller.findViewById(ViewIds.tv_title);
            GestureControllerView gesture = controller.findViewById(ViewIds.super_controller_layout);
            castButtonHelper = new CastButtonController();
            Context buttonContext = getContext();
            // Wires the layout's route button to the Cast framework; the assignment inside the
            // call also stores the button in the helper before updateButtonIcon reads it.
            CastButtonFactory.setUpMediaRouteButton(buttonContext,
                    castButtonHelper.mediaRouteButton = (MediaRouteButton) controller.findViewById(ViewIds.media_route_button));
            castButtonHelper.contextRef = new WeakReference<>(buttonContext);
            castButtonHelper.updateButtonIcon();
            routeButton = castButtonHelper.mediaRouteButton;
            backView.setOnClickListener(this);

            CastControllerPresenter controllerPresenter = new CastControllerPresenter(controller, gestureListener);
            playerController = controllerPresenter;
            controllerPresenter.listener = this;
            if (gesture != null) {
                controllerPresenter.gestureView = gesture;
            }

            // The singleton must already exist here, because its fields are written below with no
            // null check.
            castSession = PlaybackController.SingletonHolder.instance;
            ControllerListener controllerListener = playerController;
            // The session holds the presenter only through a weak reference; the playerController
            // field is what keeps the presenter alive.
            castSession.controllerRef = new WeakReference<>(controllerListener);
            if (controllerListener != null) {
                // controllerListener is the presenter built just above, so onResume always runs
                // during construction.
                controllerListener.onResume();
            }
            stateListener = new StateListener();
            castSession.timeoutListener = stateListener;
            routeButton.setVisibility(View.VISIBLE);
            // The refresher's visibility timer, when present, is started before the first route
            // refresh.
            castControl = new RouteButtonRefresher(routeButton, getContext());
            if (castControl.visibilityTimer != null) {
                CastHelper.isCastUnavailable();
                castControl.visibilityTimer.start();
            }
            castControl.invokeRefreshRoute();
            setOnTouchListener(this);
        }
    }

    private void setTitle(MediaPlaylistLauncher mediaItem) {
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.getFileName()) || titleView == null) {
            return;
        }
        titleView.setText(mediaItem.getFileName());
    }

    @Override
    public void skipPrevious() {
        if (playlist == null || playlist.size() == 0 || detached) {
            return;
        }
        // Navigation only works while a cast connection is up; otherwise the current item stays
        // loaded.
        if (!CastHelper.isCastConnected()) {
            return;
        }

        // The remote position is reset before the index moves, so the next item starts from zero.
        resetPosition();
        // The current spot comes from searching for playUri rather than from playIndex, and the
        // result is written back so that skipNext continues from there. With playlistSize 3, index
        // 0 wraps to 2 and index 2 goes to 1.
        int index = playlist.indexOf(playUri);
        if (index == 0) {
            index = playlistSize - 1;
        } else {
            index--;
        }
        playIndex = index;
        playUri = (Uri) playlist.get(index);
        loadMedia();
    }

    @Override
    public void skipNext() {
        if (playlist == null || playlistSize == 0 || detached) {
            return;
        }
        if (!CastHelper.isCastConnected()) {
            return;
        }
        resetPosition();
        // A single-item playlist whose current item is unsupported is reported instead of being
        // reloaded, since wrapping would only pick the same Uri again.
        if (playlistSize == 1) {
            if (mediaItem != null && (!mediaItem.isSupportedFormat())) {
                onUnsupportedMedia();
                return;
            }
        }
        // Wraps forward; with playlistSize 3, playIndex 2 becomes 0 and 0 becomes 1.
        if (playIndex == playlistSize - 1) {
            playIndex = 0;
        } else {
            playIndex = playIndex + 1;
        }
        playUri = (Uri) playlist.get(playIndex);
        String[] formatArgs = {"index -> " + playIndex, "  size -> " + playlistSize, " playUri ->" + playUri};
        AppUtils.buildLogMessage(this, "onNext", formatArgs);
        loadMedia();
    }

    @Override
    public void onDown2() {
        if (playerController != null) {
            CastControllerPresenter controllerPresenter = (CastControllerPresenter) playerController;
            CastControllerPresenter.ControlsHelper helper = controllerPresenter.helper;
            // When the controls are unlocked, a touch down starts a seek and records the current
            // position as startPosition, which onBrightnessScrolled later offsets from.
            if (!helper.locked) {
                CastControllerPresenter.ControlsHelper.beginSeek(helper);
                BaseProgressTracker tracker = controllerPresenter.playbackController;
                if (tracker != null) {
                    controllerPresenter.startPosition = tracker.position;
                }
            }
        }
    }

    @Override
    public void onVolumeScrolled(double volume) {
        if (playerController != null && (CastControllerPresenter) playerController == null) {
            throw null;
        }
    }

    @Override
    public void onBrightnessScrolled(float gestureProgress) {
        if (playerController != null) {
            CastControllerPresenter controllerPresenter = (CastControllerPresenter) playerController;
            CastControllerPresenter.ControlsHelper helper = controllerPresenter.helper;
            // A scroll only previews a seek here: it updates seekPosition and the display, and
            // onTouch sends the seek on release.
            if (!helper.locked && controllerPresenter.playbackController.mediaItem != null) {
                helper.setSeeking(true);
                long duration = controllerPresenter.duration;
                // The full gesture range covers at most 120000 (or the whole duration if shorter)
                long offset = (long) (gestureProgress * (duration < 120000L ? duration : 120000.0F));
                long target = controllerPresenter.seekPosition = controllerPresenter.startPosition + offset;
                long maxPosition = controllerPresenter.duration;
                // Clamps the target to between 0 and duration; for example, start 280000 plus
                // offset 30000 with duration 300000 gives 300000.
                if (target >= maxPosition) {
                    controllerPresenter.seekPosition = maxPosition;
                }
                if (controllerPresenter.seekPosition <= 0L) {
                    controllerPresenter.seekPosition = 0L;
                }
                controllerPresenter.updateSeekProgress(controllerPresenter.seekPosition, controllerPresenter.duration);
                controllerPresenter.showPosition(controllerPresenter.seekPosition);
                GestureControllerView gestureView = controllerPresenter.gestureView;
                if (gestureView != null) {
                    gestureView.setOverlayHidden(false);
                    long position = controllerPresenter.seekPosition;
                    long total = controllerPresenter.duration;
                    // When the target was clamped onto either end, the bracketed change is shown
                    // as zero; otherwise it shows the raw gesture offset.
                    if (position >= 0L) {
                        if (position == 0L) {
                            offset = 0L;
                        }
                        if (position == total) {
                            offset = 0L;
                        }
                        // Hides both bars and the volume icon so that only the time text shows
                        // during a seek.
                        gestureView.progressBar.setVisibility(View.INVISIBLE);
                        gestureView.backgroundBar.setVisibility(View.INVISIBLE);
                        gestureView.volumeIcon.setVisibility(View.GONE);
                        TextView contentText = gestureView.contentText;
                        if (contentText != null) {
                            contentText.setVisibility(View.VISIBLE);
                        }
                        String sign;
                        // The formatter gets the absolute offset and the sign is added separately;
                        // an offset of -15000 is shown as "-" followed by 15000 formatted.
                        if (offset >= 0L) {
                            sign = "+";
                        } else {
                            offset = -offset;
                            sign = "-";
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(TimeFormatterProvider.getTimeFormatter().format(position)).append("\n").append("[").append(sign)
                                .append(TimeFormatterProvider.getTimeFormatter().format(offset)).append("]");
                        // Color -1 is opaque white (0xFFFFFFFF); flag 17 is
                        // SPAN_INCLUSIVE_EXCLUSIVE.
                        builder.setSpan(new ForegroundColorSpan(-1), 0, builder.length(), 17);
                        // Enlarges only the first five characters, which come from the formatted
                        // position, using flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE); the text must be at
                        // least five characters long for this range.
                        builder.setSpan(new RelativeSizeSpan(1.5F), 0, 5, 33);
                        gestureView.contentText.setText(builder);
                    }
                }
            }
        }
    }

    @Override
    public void onSingleTap() {
        if (playerController != null) {
            // Each tap toggles the presenter's controls.
            CastControllerPresenter.ControlsHelper.toggleControls(((CastControllerPresenter) playerController).helper);
        }
    }

    @Override
    public void onDoubleTap2() {
    }

    @Override
    public void onMediaReady(MediaPlaylistLauncher mediaItem) {
        if (mediaItem == null || getContext() == null){
            return;
        }
        if (mediaItem.isSupportedFormat()) {
            if (castSession != null) {
                // Any earlier playback on the session is released before the new item is adopted.
                castSession.releasePlayback();
            }
            int i = 0;
            // Orientation 1 (portrait) is used only when a cover exists and is taller than it is
            // wide; a 1080x1920 cover gives portrait, while no cover or a square or wide cover
            // gives 0 (landscape). The context must be an Activity for the cast below.
            if (!(mediaItem.cover == null || mediaItem.cover.getWidth() >= mediaItem.cover.getHeight())) {
                i = 1;
            }
            ((Activity) getContext()).setRequestedOrientation(i);
            // The gesture scales are set to the screen's pixel size, which is the reference
            // PlaybackState2 uses for its gesture measurements.
            if (gestureListener != null && getContext() != null) {
                int screenWidth = AppUtils.getScreenWidth(getContext());
                int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                gestureListener.horizontalScale = screenWidth;
                gestureListener.verticalScale = screenHeight;
                return;
            }
            return;
        }
        onUnsupportedMedia();
    }

    /**
     * Registered with the session as its timeout listener; it carries a reference to the enclosing
     * view.
     */
    public class StateListener implements CastProgressTracker.TimeoutListener {
        public LocalPlayerView playerView = LocalPlayerView.this;
    }

    /**
     * Shows the unsupported toast, refreshes the session's progress, then tells the callback.
     */
    public final void onUnsupportedMedia() {
        AppUtils.showToast(getContext().getResources().getString(StringResources.cast_unsupport_toast), false);
        if (castSession != null) {
            castSession.updateProgress();
        }
        if (listener != null) {
            listener.onUnsupported();
        }
    }

    public final void loadMedia() {
        try {
            // The constructor can throw a ResultException that still carries a usable item; that
            // item is installed below before the media is reported unsupported.
            mediaItem = new MediaPlaylistLauncher(playUri, null, "castactivity", getContext());
        } catch (ResultException e) {
            e.printStackTrace();
            AppUtils.showToast(getContext().getResources().getString(StringResources.cast_unsupport_toast), false);
            mediaItem = e.result;
            // The whole view is hidden when the failed item has no first frame to show.
            if (mediaItem.firstFrame == null) {
                setVisibility(View.INVISIBLE);
            }
            setupPlayer();
            onUnsupportedMedia();
            return;
        }
        setupPlayer();
    }

    public final void resetPosition() {
        if (castSession != null) {
            castSession.resetPlayback();
            // Position is zeroed locally, and when a remote client exists the receiver is also
            // seeked to 0 and progress is refreshed.
            castSession.position = 0;
            RemoteMediaClient remoteClient = castSession.remoteMediaClient;
            if (remoteClient != null) {
                castSession.position = 0;
                remoteClient.seek(0);
                castSession.updateProgress();
            }
        }
    }

    public final void setupPlayer() {
        if (mediaItem != null && castSession != null) {
            // Making this view the item's listener is what routes onMediaReady back here; the
            // session shares the same item.
            mediaItem.listener = this;
            castSession.mediaItem = mediaItem;
            setTitle(mediaItem);
            resetPosition();
            if (mediaItem.cover != null) {
                coverView.setImageBitmap(mediaItem.cover);
            }
            String[] formatArgs = {"position ->" + castSession.position};
            AppUtils.buildLogMessage(this, "setupPLayer", formatArgs);
        }
    }

    @Override // View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching clears the flag, so playlist navigation works again.
        setDetachedFromWindow(false);
    }

    @Override // View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == ViewIds.back) {
            // The flag is set before the callback, so skips stop even while the view is still
            // attached.
            setDetachedFromWindow(true);
            if (listener != null) {
                listener.onCloseRequested();
            }
        }
    }

    @Override // View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setDetachedFromWindow(true);
    }

    public void setDetachedFromWindow(boolean detached) {
        this.detached = detached;
    }

    @Override // View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. On release, the previewed seekPosition
        // is sent only in horizontal scroll mode with the controls unlocked, then the overlay is
        // hidden and the gesture mode is reset.
        if (event.getAction() == 1 || event.getAction() == 3) {
            if (playerController != null) {
                CastControllerPresenter controllerPresenter = (CastControllerPresenter) playerController;
                if (controllerPresenter.playerState.gestureMode == PlaybackState2.PlaybackStateNone.HORIZONTAL_SCROLL) {
                    PlaybackController playbackController = controllerPresenter.playbackController;
                    if (playbackController != null && !controllerPresenter.helper.locked) {
                        playbackController.seekTo(controllerPresenter.seekPosition);
                    }
                }
                if (controllerPresenter.gestureView != null) {
                    controllerPresenter.gestureView.setOverlayHidden(true);
                }
                if (controllerPresenter.playerState != null) {
                    controllerPresenter.playerState.gestureMode = PlaybackState2.PlaybackStateNone.NONE;
                }
            }
        }
        // Every event, including the release, still goes to the detector, and its result decides
        // whether the touch is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }
}
