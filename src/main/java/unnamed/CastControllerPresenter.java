/*
 * Drives the on-screen controls for cast playback. The constructor finds the control views inside
 * the given container and registers itself as their click and seek-bar listener. The cast side
 * then calls the show and update methods to reflect connection state, position and duration.
 * Button taps go either to the shared PlaybackController singleton or, for skipping, to an
 * external PlaybackListener. The inner ControlsHelper holds the lock state and shows or hides the
 * control bar and toolbar together, and toggling the controls on starts the inherited timer. A
 * seek-bar drag only previews a position; the seek is sent when the touch ends.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvonex.cast.controller.view.AutoRotateView;
import com.torvonex.cast.controller.view.GestureControllerView;

import java.util.Formatter;

public final class CastControllerPresenter extends AbstractTimedOverlay implements CastControllerContract, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Process-wide singleton taken in the constructor; play, pause and seek requests go through
     * it.
     */
    public PlaybackController playbackController;
    public long pendingTimeMs;
    public PlaybackState2 playerState;
    public TextView titleText;
    public TextView positionText;
    public TextView durationText;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView pauseButton;
    public FrameLayout controllerLayout;
    public RelativeLayout toolbar;
    public View unlockButton;
    public AutoRotateView bufferingView;
    /**
     * Drag target in milliseconds, computed in onProgressChanged and sent in onStopTrackingTouch;
     * it keeps its last value between drags.
     */
    public long seekPosition;
    /**
     * Duration last passed to showDuration, in milliseconds; while it is 0 every dragged position
     * computes to 0.
     */
    public long duration;
    public FrameLayout container;
    public GestureControllerView gestureView;
    /**
     * Created only when a container is given; the click handlers call into it without a null
     * check.
     */
    public ControlsHelper helper;
    /**
     * Tracks whether the control bar is showing; only setControlsVisible writes it, and
     * toggleControls and setSeeking read it.
     */
    public boolean controlsVisible;
    /**
     * Receives skip taps; while it is null the previous and next buttons do nothing.
     */
    public PlaybackListener listener;
    /** The position when a seek gesture began. */
    public long startPosition;

    public CastControllerPresenter(FrameLayout container, PlaybackState2 playerState) {
        this.container = container;

        // Without a container nothing is looked up or stored, so the view fields stay null;
        // methods that touch views return early on this case.
        if (container == null) {
            return;
        }

        this.playerState = playerState;

        helper = new ControlsHelper(container);

        if (this.container != null) {

            ImageView prevButton = this.container.findViewById(R.id.cast_prev);
            ImageView nextButton = this.container.findViewById(R.id.cast_next);
            ImageView lockButton = this.container.findViewById(R.id.lock_btn);
            toolbar = this.container.findViewById(R.id.cast_toolbar);


            bufferingView = this.container.findViewById(R.id.buffering);
            titleText = this.container.findViewById(R.id.tv_cast_des);
            positionText = this.container.findViewById(R.id.posText);
            seekBar = this.container.findViewById(R.id.progressBar);
            durationText = this.container.findViewById(R.id.durationText);
            controllerLayout = this.container.findViewById(R.id.controller);
            playButton = this.container.findViewById(R.id.cast_play);
            pauseButton = this.container.findViewById(R.id.cast_pause);
            unlockButton = this.container.findViewById(R.id.unlock_btn);

            // The unlock button is shown only while the controls are locked.
            unlockButton.setVisibility(View.INVISIBLE);

            playbackController = PlaybackController.SingletonHolder.instance;

            prevButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            playButton.setOnClickListener(this);
            pauseButton.setOnClickListener(this);
            unlockButton.setOnClickListener(this);
            lockButton.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(this);
            controllerLayout.setOnClickListener(this);

            // Buffering stays hidden until showConnecting.
            bufferingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void updateSeekProgress(Long millis, Long totalDuration) {
        if (container == null) {
            return;
        }

        // A zero total is skipped to avoid dividing by zero; both arguments are unboxed, so
        // neither may be null.
        if (totalDuration != 0) {
            // Progress is a percentage: 30_000 of 120_000 ms gives 25. The multiply runs in long
            // before the cast to int.
            int progress = (int) ((millis * 100) / totalDuration);
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void showConnecting() {
        if (container == null) {
            return;
        }

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getFormattedString(StringResources.cast_connecting,this.container));
        bufferingView.setVisibility(View.VISIBLE);
        // Hides the controls while connecting and requests full screen; the container's context
        // must be an Activity, or the cast throws ClassCastException.
        if (helper != null) {
            helper.setControlsVisible(false);
            FrameLayout frameLayout = helper.container;
            if (frameLayout != null) {
                ((Activity) frameLayout.getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void showConnected() {
        if (container == null) {
            return;
        }

        bufferingView.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getFormattedString(StringResources.cast_connected,this.container));
        if (helper != null) {
            // Shows the pause button and hides play, the same icon state the play tap sets.
            ControlsHelper.switchPlayPause(helper, true);
            FrameLayout frameLayout = helper.container;
            if (frameLayout != null) {
                ((Activity) frameLayout.getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void showPosition(long position) {
        if (container == null) {
            return;
        }

        // Formats with the shared formatter from TimeFormatterProvider.
        String timeStamp =  TimeFormatterProvider.getTimeFormatter().format(position);
        positionText.setText(timeStamp);
    }

    @Override
    public void showDuration(long duration) {
        if (container == null) {
            return;
        }

        TimeFormatter timeFormatter = TimeFormatterProvider.getTimeFormatter();
        // an unset duration is shown as zero
        long time;
        if (duration == -9223372036854775807L) {
            time = 0L;
        } else {
            time = duration;
        }
        String text;
        // A repeated duration reuses the formatter's cached text instead of formatting again.
        if (time == timeFormatter.lastTimeMs) {
            text = timeFormatter.lastText;
        } else {
            timeFormatter.lastTimeMs = time;
            // Rounds to the nearest second: 3_725_499 ms becomes 3725 s and shows as 1:02:05;
            // 65_600 ms becomes 66 s and, with no hours, shows as 01:06.
            long totalSeconds = (time + 500L) / 1000L;
            long seconds = totalSeconds % 60L;
            long minutes = totalSeconds / 60L % 60L;
            long hours = totalSeconds / 3600L;
            // Clears the shared builder before this format call.
            timeFormatter.builder.setLength(0);
            Formatter formatter = timeFormatter.formatter;
            text = timeFormatter.lastText = (hours > 0L ? formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    : formatter.format("%02d:%02d", minutes, seconds)).toString();
        }
        durationText.setText(text);

        // The sentinel is stored as zero, because seek gestures scale progress by it.
        this.duration = time;
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public PlaybackState2.PlaybackStateNone getState() {
        // playerState is stored only when the constructor received a container.
        return playerState.gestureMode;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cast_prev) {
            PlaybackListener playbackListener = this.listener;
            if (playbackListener != null) {
                playbackListener.skipPrevious();
            }
        } else if (v.getId() == R.id.cast_next) {
            PlaybackListener playbackListener2 = this.listener;
            if (playbackListener2 != null) {
                playbackListener2.skipNext();
            }
        } else if (v.getId() == R.id.cast_play) {
            ControlsHelper.switchPlayPause(this.helper, true);
            PlaybackController controller = this.playbackController;
            // With no remote media client, only the icons change.
            if (controller.remoteMediaClient != null) {
                // resume from the kept position, otherwise start over
                if (!controller.isEnded() && controller.position != 0L) {
                    controller.remoteMediaClient.play();
                } else {
                    controller.start();
                }
            }
        } else if (v.getId() == R.id.cast_pause) {
            ControlsHelper.switchPlayPause(this.helper, false);
            this.playbackController.pauseRemote();
        } else if (v.getId() == R.id.unlock_btn) {
            ControlsHelper.setLocked(this.helper, false);
        } else if (v.getId() == R.id.lock_btn) {
            ControlsHelper.setLocked(this.helper, true);
        } else {
            // A tap on the controller area toggles the controls only while unlocked;
            // toggleControls repeats the same check.
            if (v.getId() == R.id.controller && !this.helper.locked) {
                ControlsHelper.toggleControls(this.helper);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (container == null) {
            return;
        }

        // Only user drags move the preview, so the setProgress calls from updateSeekProgress do
        // not feed back into seekPosition.
        if (fromUser) {
            // progress is int and duration is long, so the product is long: 25 of 200_000 ms gives
            // 50_000.
            seekPosition = (progress * duration) / 100;
            showPosition(seekPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (container == null) {
            return;
        }

        if (this.playbackController != null) {
            // The seek is sent once, when the drag ends, using the last position from
            // onProgressChanged.
            this.playbackController.seekTo(seekPosition);
        }
    }

    /**
     * Works on the enclosing presenter's views, flags and timer through outerPresenter.
     */
    public class ControlsHelper {
        /**
         * While this is true, toggleControls does nothing and taps on the controller area are
         * ignored.
         */
        public boolean locked;
        public FrameLayout container;

        public ControlsHelper(FrameLayout anyView) {
            this.container = anyView;
        }

        public static void toggleControls(ControlsHelper helper) {
            if (!helper.locked) {
                CastControllerPresenter presenter = helper.outerPresenter();

                // Hiding cancels the timer; showing creates the timer on first use and then
                // restarts it.
                if (presenter.controlsVisible) {
                    presenter.helper.setControlsVisible(false);
                    CountDownTimer countDownTimer = helper.outerPresenter().timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } else {
                    presenter.helper.setControlsVisible(true);
                    AbstractTimedOverlay overlay = helper.outerPresenter();
                    if (overlay.timer == null) {
                        // Created once with 5000 and 1000 and reused on every later show.
                        overlay.timer = overlay.new FinishTimer(5000L, 1000L, null);
                    }
                    overlay.timer.start();
                }
            }
        }

        /**
         * true hides play and shows pause, false does the reverse; INVISIBLE keeps both buttons'
         * layout space.
         */
        public static void switchPlayPause(ControlsHelper helper, boolean isPlay) {
            ImageView ivToHide, ivToShow;
            if (isPlay) {
                ivToHide = helper.outerPresenter().playButton;
                ivToShow = helper.outerPresenter().pauseButton;
            } else {
                ivToHide = helper.outerPresenter().pauseButton;
                ivToShow = helper.outerPresenter().playButton;
            }

            ivToHide.setVisibility(View.INVISIBLE);
            ivToShow.setVisibility(View.VISIBLE);
        }

        public static void setLocked(ControlsHelper helper, boolean locked) {
            FrameLayout frameLayout = helper.container;
            // Without a container, neither the flag nor any view changes.
            if (frameLayout != null) {
                helper.locked = locked;
                // Locking shows the unlock button and hides the controls and the gesture overlay;
                // unlocking hides the unlock button and shows the controls again.
                if (locked) {
                    helper.outerPresenter().unlockButton.setVisibility(View.VISIBLE);
                    CastControllerPresenter presenter = helper.outerPresenter();
                    ControlsHelper helper2 = presenter.helper;
                    if (helper2 != null) {
                        helper2.setControlsVisible(false);
                    }
                    GestureControllerView gestureControllerView = presenter.gestureView;
                    if (gestureControllerView != null) {
                        gestureControllerView.setOverlayHidden(true);
                        return;
                    }
                    return;
                }
                helper.outerPresenter().unlockButton.setVisibility(View.INVISIBLE);
                helper.outerPresenter().helper.setControlsVisible(true);
            }
        }

        /**
         * A seek gesture begins: the controls stay up while it lasts.
         */
        public static void beginSeek(ControlsHelper helper) {
            // Cancelling stops only the current countdown; the next show in toggleControls starts
            // it again.
            CountDownTimer countDownTimer = helper.outerPresenter().timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        /**
         * While seeking the controls are shown, so the seek bar and time follow the gesture.
         */
        public final void setSeeking(boolean seeking) {
            // Only showing is handled; setSeeking(false) leaves visibility as it is.
            if (seeking && !outerPresenter().controlsVisible) {
                setControlsVisible(true);
            }
        }

        public final void setControlsVisible(boolean controlsVisible) {
            if (container == null) {
                return;
            }

            outerPresenter().controlsVisible = controlsVisible;
            // INVISIBLE rather than GONE, so hiding the bars does not reflow the container.
            int state = controlsVisible ? View.VISIBLE : View.INVISIBLE;
            controllerLayout.setVisibility(state);
            toolbar.setVisibility(state);
        }

        private CastControllerPresenter outerPresenter() {
            return CastControllerPresenter.this;
        }
    }

    /**
     * Assigned to the listener field to receive taps on the previous and next buttons.
     */
    public interface PlaybackListener {
        void skipNext();

        void skipPrevious();
    }
}
