/*
 * Drives a small cast status bar that stays hidden until a session is up, then shows connecting,
 * connected or now-playing details. onCreate registers it with CastSessionTracker and EventBus.
 * onCreateView inflates the bar and binds play/pause, title, progress and artwork to a
 * UIMediaController. After that, onResume, session callbacks and CastEvent messages switch it
 * between hidden, connected and playing states. It keeps the current RemoteMediaClient so it can
 * add its listener on connect or resume and remove it on disconnect or destroy; tapping the bar
 * while media plays opens ExpandedControllerDialog.
 */
package com.torvonex.cast.controller;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.framework.media.widget.ControlButtonsContainer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.CastEvent;
import unnamed.CastHelper;
import unnamed.CastMediaInfoBuilder;
import unnamed.CastSessionListener;
import unnamed.CastSessionTracker;
import unnamed.CastStateManager;
import unnamed.CastStatusHelper;
import unnamed.CastTrackSelectionDialog;
import unnamed.DrawableIds;
import unnamed.ExpandedControllerDialog;
import unnamed.LayoutIds;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * Mini controller bar for the current cast session.
 */
public class MiniControllerFragment extends Fragment implements ControlButtonsContainer, CastSessionListener, RemoteMediaClient.Listener {

    /**
     * Taken from the host activity in onCreate. When no activity is attached it stays null, and
     * onCreateView skips the play/pause binding.
     */
    public Resources resources;

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView arrowView;
    /**
     * Recreated on every onCreateView and disposed in onDestroy.
     */
    public UIMediaController mediaController;
    /**
     * Kept so the fragment can remove itself as a listener. It is refreshed from CastHelper's
     * current session whenever the fragment registers or unregisters.
     */
    public RemoteMediaClient remoteMediaClient;
    public Activity activity;

    public MiniControllerFragment() {
        super();
    }

    /**
     * Null until onCreateView. showController and hideController check it, but the other state
     * methods use views assigned there and so need onCreateView to have run.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.buildLogMessage(this, "addListener", new String[]{toString()});
        // The tracker is touched only when the CastStateManager singleton exists. The contains
        // check keeps a second onCreate from adding a duplicate entry.
        if (CastStateManager.SingletonHolder.INSTANCE != null) {
            CastSessionTracker tracker = CastSessionTracker.getInstance();
            if (!tracker.listeners.contains(this)) {
                tracker.listeners.add(this);
            }
        }
        activity = getActivity();
        if (activity != null) {
            this.resources = activity.getResources();
        }
        // If it not register yet
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The previous controller is disposed first so only one controller stays bound to these
        // views.
        if (this.mediaController != null) {
            this.mediaController.dispose();
        }
        this.mediaController = new UIMediaController(activity);
        this.rootView = inflater.inflate(LayoutIds.fragment_mini_controller, container, false);
        // Starts hidden; onResume or a session callback decides whether it appears.
        this.rootView.setVisibility(View.GONE);
        this.rootView.findViewById(ViewIds.open_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded controller opens only while CastHelper reports playback.
                if (CastHelper.isCastPlaying()) {
                    new ExpandedControllerDialog().show(MiniControllerFragment.this.getFragmentManager(), "ExpandController");
                    CastStatusHelper.logEvent();
                }
            }
        });
        this.arrowView = this.rootView.findViewById(ViewIds.arrow);
        // ImageView.setAlpha takes 0–255, so 50 dims the arrow to about a fifth; updateSubtitle
        // raises it to 255 while something plays.
        this.arrowView.setAlpha(50);
        this.iconView = this.rootView.findViewById(ViewIds.icon_view);
        this.titleView = this.rootView.findViewById(ViewIds.title_view);
        this.subtitleView = this.rootView.findViewById(ViewIds.subtitle_view);
        ImageView playPause = this.rootView.findViewById(ViewIds.play_pause);
        ProgressBar progressBar = this.rootView.findViewById(ViewIds.progressBar);
        if (this.resources != null) {
            Drawable pauseDrawable = this.resources.getDrawable(DrawableIds.mxskin__ic_cast_pause__dark);
            Drawable playDrawable = this.resources.getDrawable(DrawableIds.mxskin__ic_cast_play__dark);
            // The pause drawable doubles as the stop image, and no loading view is passed.
            mediaController.bindImageViewToPlayPauseToggle(
                    playPause,
                    playDrawable,
                    pauseDrawable,
                    pauseDrawable, null, false);
        }
        this.mediaController.bindTextViewToMetadataOfCurrentItem(this.titleView, "com.google.android.gms.cast.metadata.TITLE");
        this.mediaController.bindProgressBar(progressBar);
        ImageHints imageHints = new ImageHints(2, 112, 64);
        // The current item's image fills iconView, with cast_logo_bg shown as the placeholder.
        this.mediaController.bindImageViewToImageOfCurrentItem(this.iconView, imageHints, DrawableIds.cast_logo_bg);
        // Sets the initial text for a session that is already up: playing shows the subtitle,
        // otherwise the connected message.
        if (CastHelper.isCastConnected()) {
            if (CastHelper.isCastPlaying()) {
                updateSubtitle();
            } else {
                showConnectedState();
            }
        }
        return this.rootView;

    }


    /**
     * When false, showController leaves the bar hidden; hideController ignores this flag.
     */
    public boolean autoShow = true;


    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume points remoteMediaClient at the current session's client.
        if (CastHelper.isCastConnected()) {
            registerRemoteListener();
            showController();
        } else {
            hideController();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus, tracker and remote-client registrations and disposes the media
        // controller.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        CastSessionTracker.getInstance().listeners.remove(this);
        if (this.remoteMediaClient != null) {
            this.remoteMediaClient.removeListener(this);
        }
        if (this.mediaController != null) {
            this.mediaController.dispose();
            this.mediaController = null;
        }
    }

    /**
     * Delivered on the main thread, which the view updates need, and ignored when no session is
     * connected. OPEN and CLOSE toggle the bar, COMPLETED and CASTING_TIMEOUT return it to the
     * connected message, and PLAYING refreshes the subtitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CastEvent event) {
        if (CastHelper.isCastConnected()) {
            if (event.type == CastEvent.CastEventType.OPEN) {
                showController();
            } else if (event.type == CastEvent.CastEventType.CLOSE) {
                hideController();
            } else if (event.type == CastEvent.CastEventType.COMPLETED
                    || event.type == CastEvent.CastEventType.CASTING_TIMEOUT) {
                showConnectedState();
            } else if (event.type == CastEvent.CastEventType.PLAYING) {
                updateSubtitle();
            }
        }
    }

    public void showController() {
        if (this.rootView != null && this.rootView.getVisibility() != View.VISIBLE && this.autoShow) {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the media text with the connected and ready messages, both formatted with the
     * device name, then resets the icon to cast_logo_bg and dims the arrow.
     */
    public final void showConnectedState() {
        this.titleView.setVisibility(View.VISIBLE);
        this.subtitleView.setVisibility(View.VISIBLE);
        this.titleView.setText(getFormattedString(StringResources.connected_successful, (ViewGroup) this.rootView));
        this.subtitleView.setText(getFormattedString(StringResources.cast_ready, (ViewGroup) this.rootView));
        this.iconView.setImageResource(DrawableIds.cast_logo_bg);
        this.arrowView.setAlpha(50);
    }

    public void hideController() {
        if (this.rootView != null && this.rootView.getVisibility() != View.GONE) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports zero button slots, and the index methods return null and 0 to match.
     */
    @Override
    public ImageView getButtonImageViewAt(int index) {
        return null;
    }

    @Override
    public int getButtonSlotCount() {
        return 0;
    }

    @Override
    public int getButtonTypeAt(int index) {
        return 0;
    }

    @Override
    public UIMediaController getUIMediaController() {
        return this.mediaController;
    }

    /**
     * Shows the bar with only the connecting message; the subtitle keeps whatever it held before.
     */
    @Override
    public void onSessionStarting(CastSession session) {
        showController();
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(getFormattedString(StringResources.cast_connecting, (ViewGroup) this.rootView));
    }

    @Override
    public void onSessionConnected(CastSession session) {
        // The new session's client is stored first; registerRemoteListener then reads it again
        // through CastHelper.
        this.remoteMediaClient = session.getRemoteMediaClient();
        showController();
        showConnectedState();
        registerRemoteListener();
    }

    @Override
    public void onSessionDisconnected(CastSession session, int error) {
        hideController();
        // Clears state tied to the ended session: the chosen track language, the text views, the
        // arrow highlight and the cached local cover.
        CastTrackSelectionDialog.selectedLanguage = "";
        this.titleView.setVisibility(View.GONE);
        this.subtitleView.setText("");
        this.subtitleView.setVisibility(View.GONE);
        this.arrowView.setAlpha(50);
        AppUtils.buildLogMessage(this, "unRegistRemoteMediaClientListener", new String[]{toString()});
        CastSession castSession = CastHelper.getCastSession();
        // The listener is removed from whichever client CastHelper's session now returns, which
        // can be null after a disconnect.
        this.remoteMediaClient = castSession != null ? castSession.getRemoteMediaClient() : null;
        if (this.remoteMediaClient != null) {
            this.remoteMediaClient.removeListener(this);
        }
        CastMediaInfoBuilder.coverCache.remove("local_cast_cover");
    }

    @Override
    public void onStatusUpdated() {
    }

    @Override
    public void onMetadataUpdated() {
        AppUtils.buildLogMessage(this, "onMetadataUpdated", new String[]{toString()});

    }

    @Override
    public void onQueueStatusUpdated() {
        AppUtils.buildLogMessage(this, "onQueueStatusUpdated", new String[]{toString()});
    }

    @Override
    public void onPreloadStatusUpdated() {
        AppUtils.buildLogMessage(this, "onPreloadStatusUpdated", new String[]{toString()});

    }

    @Override
    public void onSendingRemoteMediaRequest() {
        AppUtils.buildLogMessage(this, "onSendingRemoteMediaRequest", new String[]{toString()});

    }

    @Override
    public void onAdBreakStatusUpdated() {
        AppUtils.buildLogMessage(this, "onAdBreakStatusUpdated", new String[]{toString()});
    }

    /**
     * Reads the SUBTITLE field of the current item's metadata through CastHelper's session; a null
     * session, client, media info or metadata leaves it empty. An empty subtitle hides the
     * subtitle line and returns early. Before returning, it shows the bitmap cached under
     * local_cast_cover in iconView if one exists.
     */
    public final void updateSubtitle() {
        this.arrowView.setAlpha(255);
        String subtitle = "";
        CastSession session = CastHelper.getCastSession();
        if (session != null) {
            RemoteMediaClient mediaClient = session.getRemoteMediaClient();
            if (mediaClient != null) {
                MediaInfo currentMediaInfo = mediaClient.getMediaInfo();
                if (currentMediaInfo != null) {
                    MediaMetadata metadata = currentMediaInfo.getMetadata();
                    if (metadata != null) {
                        subtitle = metadata.getString("com.google.android.gms.cast.metadata.SUBTITLE");
                    }
                }
            }
        }
        if (TextUtils.isEmpty(subtitle)) {
            this.subtitleView.setVisibility(View.GONE);
            this.subtitleView.setText("");
            Bitmap bitmap = (Bitmap) CastMediaInfoBuilder.coverCache.get("local_cast_cover");
            if (bitmap != null) {
                this.iconView.setImageBitmap(bitmap);
                return;
            }
            return;
        }
        this.subtitleView.setVisibility(View.VISIBLE);
        this.subtitleView.setText(subtitle);
    }

    /**
     * Called on resume and on session connect. With no session it leaves remoteMediaClient null
     * and adds nothing.
     */
    public final void registerRemoteListener() {
        AppUtils.buildLogMessage(this, "registRemoteMediaClientListener", new String[]{toString()});
        CastSession session = CastHelper.getCastSession();
        this.remoteMediaClient = session != null ? session.getRemoteMediaClient() : null;
        if (this.remoteMediaClient != null) {
            this.remoteMediaClient.addListener(this);
        }
    }

    /**
     * Returns an empty string when the root view is absent. Otherwise resId is formatted with
     * CastHelper.castDeviceName as its argument, read after hasExternalRoute runs with the view's
     * context.
     */
    public final String getFormattedString(int resId, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return "";
        }
        CastHelper.hasExternalRoute(viewGroup.getContext());
        String deviceName = CastHelper.castDeviceName;
        return viewGroup.getContext().getResources().getString(resId, deviceName);
    }

}
