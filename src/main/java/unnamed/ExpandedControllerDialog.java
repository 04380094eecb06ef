/*
 * Shows a full-width panel at the bottom of the screen that controls media playing on a Cast
 * device. It offers a title with the device name, a seek bar, position and duration, play/pause,
 * 10-second rewind and forward, and a subtitle-track picker. onCreate takes the session manager
 * from the CastStateManager singleton, creates the UIMediaController and registers with
 * CastSessionTracker and EventBus. onCreateView binds the views to that controller, onViewCreated
 * styles the dialog window, and onDestroy undoes the registrations and disposes the controller.
 * The panel closes when the session disconnects, a COMPLETED CastEvent arrives, the panel-down
 * button is pressed or the content frame around the panel is tapped.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.framework.media.widget.ControlButtonsContainer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpandedControllerDialog extends BaseDialogFragment implements View.OnClickListener, ControlButtonsContainer, CastSessionListener {
    /**
     * Implements every RemoteMediaClient.Listener callback as an empty method; an instance is
     * handed to the UIMediaController as its post-listener, so status updates do no extra work in
     * this dialog.
     */
    public class NoOpRemoteListener implements RemoteMediaClient.Listener {
        public NoOpRemoteListener() {
        }

        @Override 
        public final void onAdBreakStatusUpdated() {
        }

        @Override 
        public final void onMetadataUpdated() {
        }

        @Override 
        public final void onPreloadStatusUpdated() {
        }

        @Override 
        public final void onQueueStatusUpdated() {
        }

        @Override 
        public final void onSendingRemoteMediaRequest() {
        }

        @Override 
        public final void onStatusUpdated() {
        }
    }

    /**
     * Window content frame found in onViewCreated; it is null until then, and
     * dismissAllowingStateLoss checks it before clearing its animation.
     */
    public View contentView;
    public TextView currentDurationView;
    public ImageView panelDownButton;
    public ImageView seekNextButton;
    public ImageView seekPreviousButton;
    public ImageView castStatusButton;
    public SeekBar seekBar;
    public TextView titleView;
    public TextView totalDurationView;
    public UIMediaController uiMediaController;
    public View rootView;
    public ImageView subTitleButton;
    public TextView videoNameView;
    public SessionManager sessionManager;

    public final RemoteMediaClient.Listener remoteListener = new NoOpRemoteListener();

    @Override 
    public void dismissAllowingStateLoss() {
        // Calls the parent dismissal first, then clears any animation on the window content frame;
        // before onViewCreated has run the field is null and only the dismissal happens.
        super.dismissAllowingStateLoss();
        View contentView = this.contentView;
        if(contentView != null) {
            contentView.clearAnimation();
        }
    }

    /**
     * Reports an empty button container: zero slots, a null image view and type 0 for any
     * position, so no framework-configured buttons are placed in this panel.
     */
    @Override 
    public ImageView getButtonImageViewAt(int position) {
        return null;
    }

    @Override 
    public int getButtonSlotCount() {
        return 0;
    }

    @Override 
    public int getButtonTypeAt(int position) {
        return 0;
    }

    @Override
    public UIMediaController getUIMediaController() {
        return this.uiMediaController;
    }

    @Override
    public void onClick(View v) {
        // The root view is also routed here but matches neither id, so clicks on the panel body do
        // nothing.
        if(v.getId() == R.id.expand_panel_down) {
            this.dismissAllowingStateLoss();
        } else if(v.getId() == R.id.expand_sub_title) {
            // Opens the track chooser on the fragment manager this dialog belongs to.
            CastTrackSelectionDialog dialog = new CastTrackSelectionDialog();
            dialog.show(getFragmentManager(), "TRACKS_CHOOSER_DIALOG_TAG");
            CastStatusHelper.logDisconnect();
        }
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 leaves the default theme in place.
        this.setStyle(1, 0);
        this.sessionManager = CastStateManager.SingletonHolder.INSTANCE.castContext.getSessionManager();
        // Without a current Cast session the dialog asks to be dismissed, but the rest of onCreate
        // still runs, so the controller and registrations below are still set up and later
        // released in onDestroy.
        if(this.sessionManager.getCurrentCastSession() == null) {
            this.dismissAllowingStateLoss();
        }

        // The controller is tied to the hosting activity and must exist before onCreateView, which
        // binds every view to it.
        this.uiMediaController = new UIMediaController(this.getActivity());
        this.uiMediaController.setPostRemoteMediaClientListener(this.remoteListener); 
        AppUtils.buildLogMessage(this, "addListener", new String[]{this.toString()});
        if(CastStateManager.SingletonHolder.INSTANCE != null) {
            CastSessionTracker tracker = CastSessionTracker.getInstance();
            // The contains check keeps this dialog in the tracker's listener list at most once.
            if(!tracker.listeners.contains(this)) {
                tracker.listeners.add(this);
            }
        }
        // Registered here and unregistered in onDestroy; onEvent is the subscriber method.
        EventBus.getDefault().register(this);
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_cast_expand_controller, container);
        this.titleView = (TextView) this.rootView.findViewById(R.id.expand_cast_title);
        this.videoNameView = (TextView) this.rootView.findViewById(R.id.expand_video_name);
        this.currentDurationView = (TextView) this.rootView.findViewById(R.id.expand_video_current_duration);
        this.totalDurationView = (TextView) this.rootView.findViewById(R.id.expand_video_total_duration);
        this.subTitleButton = (ImageView) this.rootView.findViewById(R.id.expand_sub_title);
        this.panelDownButton = (ImageView) this.rootView.findViewById(R.id.expand_panel_down);
        this.seekBar = (SeekBar) this.rootView.findViewById(R.id.expand_video_seek);
        this.seekPreviousButton = (ImageView) this.rootView.findViewById(R.id.expand_seek_previous);
        this.seekNextButton = (ImageView) this.rootView.findViewById(R.id.expand_seek_next);
        this.castStatusButton = (ImageView) this.rootView.findViewById(R.id.expand_cast_status_btn);
        this.rootView.setOnClickListener(this);
        this.panelDownButton.setOnClickListener(this);
        this.subTitleButton.setOnClickListener(this);
        // Binding hands updates to the controller: the name view follows the current item's TITLE
        // metadata, the seek bar refreshes every 1000 ms, and the two time views follow stream
        // position and duration.
        this.uiMediaController.bindTextViewToMetadataOfCurrentItem(this.videoNameView, "com.google.android.gms.cast.metadata.TITLE");
        this.uiMediaController.bindSeekBar(this.seekBar, 1000);
        this.uiMediaController.bindTextViewToStreamPosition(this.currentDurationView, true);
        this.uiMediaController.bindTextViewToStreamDuration(this.totalDurationView);
        Drawable pauseDrawable  = SkinManager.getInstance().getSkin().getDrawable(GlobalHolder.context, DrawableIds.mxskin__ic_cast_pause__light);
        Drawable playDrawable = SkinManager.getInstance().getSkin().getDrawable(GlobalHolder.context, DrawableIds.mxskin__ic_cast_play__light);
        // The pause drawable is passed for both the pause and stop states, so a stoppable stream
        // shows the same icon as a pausable one; the play drawable appears while paused.
        this.uiMediaController.bindImageViewToPlayPauseToggle(this.castStatusButton, playDrawable, pauseDrawable, pauseDrawable, null, false);
        // Both skip buttons move the stream by 10000 ms, that is 10 seconds.
        this.uiMediaController.bindViewToRewind(this.seekPreviousButton, 10000);
        this.uiMediaController.bindViewToForward(this.seekNextButton, 10000);
        TextView textView = this.titleView;
        int connectedSuccessful = R.string.connected_successful;
        ViewGroup rootGroup = (ViewGroup) this.rootView;
        String title;
        // The title is the connected_successful string filled with CastHelper.castDeviceName; the
        // hasExternalRoute result is discarded. A null root yields an empty title.
        if(rootGroup == null) {
            title = "";
        } else {
            CastHelper.hasExternalRoute(rootGroup.getContext());
            String deviceName = CastHelper.castDeviceName;
            title = rootGroup.getContext().getResources().getString(connectedSuccessful, deviceName);
        }
        textView.setText(title);
        CastSession castSession = this.sessionManager.getCurrentCastSession();
        RemoteMediaClient mediaClient = null;
        if(castSession != null && castSession.isConnected()) {
            mediaClient = castSession.getRemoteMediaClient();
        }

        // The subtitle button is made visible when any track of the current media has type 1,
        // MediaTrack.TYPE_TEXT. With no connected session, no media info or no tracks, its
        // visibility stays as the layout sets it. Example: tracks of types 2 and 1 show it, while
        // tracks of types 2 and 3 do not.
        if(mediaClient != null) {
            MediaInfo mediaInfo = mediaClient.getMediaInfo();
            if(mediaInfo != null) {
                List<MediaTrack> mediaTracks = mediaInfo.getMediaTracks();
                if(mediaTracks != null) {
                    for(int i = 0; i < mediaTracks.size(); ++i) {
                        if(mediaTracks.get(i).getType() == 1) {
                            this.subTitleButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        return this.rootView;
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Undoes each registration made in onCreate; disposing the controller releases the
        // bindings made in onCreateView.
        CastSessionTracker.getInstance().listeners.remove(this);
        if(this.uiMediaController != null) {
            this.uiMediaController.dispose();
        }
    }

    /**
     * Delivered on the main thread, so the fragment is dismissed from the UI thread; only
     * COMPLETED events close the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CastEvent castEvent) {
        if (castEvent.type == CastEvent.CastEventType.COMPLETED) {
            dismissAllowingStateLoss();
        }
    }

    @Override 
    public void onSessionConnected(CastSession session) {
    }

    @Override 
    public void onSessionDisconnected(CastSession session, int code) {
        // Any disconnect closes the panel, whatever its code.
        this.dismissAllowingStateLoss();
    }

    @Override 
    public void onSessionStarting(CastSession session) {
    }

    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = this.getDialog().getWindow();
        // Without a window, neither the styling nor the content-frame dismissal is set up.
        if(window == null) {
            return;
        }

        // A colour of 0 is fully transparent, and zero decor padding lets the panel reach the
        // screen edges. With width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT) and bottom gravity,
        // the dialog sits as a full-width strip at the bottom of the screen.
        window.setBackgroundDrawable(((Drawable)(new ColorDrawable(0))));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = -2;
        attributes.width = -1;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        this.contentView = window.findViewById(android.R.id.content);
        if(this.contentView != null) {
            // Taps on the content frame that no child consumes close the dialog; the root view has
            // its own click listener, so taps on the panel itself stop there.
            this.contentView.setOnClickListener(view1 -> ExpandedControllerDialog.this.dismissAllowingStateLoss());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds this dialog as a plain add operation (no container: a dialog-only fragment) and
        // commits it.
        super.show(manager, tag);
    }
}
