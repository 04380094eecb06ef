/*
 * Hosts a full-screen cast player screen that plays media handed over through two static URI
 * fields. It registers with CastSessionTracker on create. Each setup, new intent or session
 * connection then pushes the current URI and playlist into LocalPlayerView through loadMedia. On
 * session disconnect it clears the static URIs, releases the view's PlaybackController and
 * helpers, drops their references, hides the view and finishes; onDestroy also unregisters it from
 * the tracker.
 */
package com.torvonex.cast;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvonex.cast.controller.view.LocalPlayerView;

import java.util.Arrays;

import unnamed.CastButtonController;
import unnamed.CastControllerContract;
import unnamed.CastControllerPresenter;
import unnamed.CastEventBase;
import unnamed.CastHelper;
import unnamed.CastSessionListener;
import unnamed.CastSessionTracker;
import unnamed.CastStateManager;
import unnamed.CastStatusHelper;
import unnamed.LayoutIds;
import unnamed.PlaybackController;
import unnamed.SkinManager;
import unnamed.ThemedActivity;
import unnamed.ViewIds;

public class CastActivity extends ThemedActivity
        implements LocalPlayerView.Callback, CastSessionListener {

    public LocalPlayerView playerView;

    /**
     * Shared across instances. loadMedia does nothing while mediaUri is null, and both fields are
     * cleared on disconnect, so a later connection reloads nothing until new values are set.
     */
    public static Uri mediaUri;
    public static Uri[] mediaUris;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate, and the no-title feature must be
        // requested before setContentView, or Android ignores the theme or throws.
        int activityThemeId = SkinManager.getInstance().getSkin().getThemeId("online_player_activity");
        setTheme(activityThemeId);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_cast);
        // Registering here lets onSessionConnected call loadMedia once the cast session comes up.
        CastSessionTracker.getInstance().addListener(this);
        setupPlayerView();
        CastHelper.resetCast();
    }

    /**
     * Binds the cast_layout view, shows the presenter's connecting state when no cast session is
     * connected yet, and then loads the current media.
     */
    public final void setupPlayerView() {
        this.playerView = findViewById(ViewIds.cast_layout);
        playerView.setListener(this);
        if (this.playerView != null && !CastHelper.isCastConnected()) {
            CastControllerContract controller = this.playerView.playerController;
            if (controller != null) {
                ((CastControllerPresenter) controller).showConnecting();
            }
        }
        loadMedia();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-running setup lets a relaunch with new static URIs reload the player.
        setupPlayerView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        CastSessionTracker.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onCloseRequested() {
        // A close request from the player view follows the normal back path.
        this.onBackPressed();
    }

    @Override
    public void onUnsupported() {
        finish();
    }

    /**
     * Copies the static URI and playlist into the view. With mediaUris [a, b, c] and mediaUri b,
     * playIndex becomes 1 and playlistSize 3; a URI absent from the list gives playIndex -1.
     * Without mediaUris only playUri is set, and any earlier playlist fields stay as they were.
     */
    public final void loadMedia() {
        if (playerView != null) {
            Uri uri = mediaUri;
            Uri[] uris = mediaUris;
            if (uri != null) {
                playerView.playUri = uri;
                if (uris != null) {
                    playerView.playlist = Arrays.asList(uris);
                    playerView.playIndex = playerView.playlist.indexOf(playerView.playUri);
                    playerView.playlistSize = playerView.playlist.size();
                }
                playerView.loadMedia();
            }
        }
    }

    @Override
    public void onSessionStarting(CastSession session) {

    }

    @Override
    public void onSessionConnected(CastSession session) {
        loadMedia();
    }

    @Override
    public void onSessionDisconnected(CastSession session, int errorCode) {
        // Clearing the static URIs first keeps any later loadMedia call from replaying the old
        // item.
        mediaUris = null;
        mediaUri = null;
        // The disconnect is reported only when CastHelper says the local player is in use.
        if (CastHelper.isLocalPlayer()) {
            CastStatusHelper.ConnectionEvents.onDisconnected(CastEventBase.Connection.LOCAL,
                    errorCode);
        }
        CastSessionTracker.getInstance().listeners.remove(this);
        if (playerView != null) {
            playerView.setDetachedFromWindow(true);
            // Releases the controller before the view lets go of it. It is detached from the
            // remote client's callbacks and progress updates, its timeout timer is cancelled, and
            // it is marked released and reset.
            PlaybackController playbackController = playerView.castSession;
            if (playbackController != null) {
                playbackController.timeoutListener = playerView.stateListener;
                playbackController.timeoutListener = null;
                playbackController.position = 0L;
                playbackController.mediaItem = null;
                RemoteMediaClient remoteMediaClient = playbackController.remoteMediaClient;
                if (remoteMediaClient != null) {
                    remoteMediaClient.unregisterCallback(playbackController);
                    playbackController.remoteMediaClient.removeProgressListener(playbackController);
                }
                if (playbackController.mediaItem != null) {
                    playbackController.mediaItem = null;
                }
                if (!playbackController.isActive()) {
                    // The session reference is kept while the controller still reports itself
                    // active.
                    playbackController.castSession = null;
                }
                CountDownTimer timer = playbackController.timeoutTimer;
                if (timer != null) {
                    timer.cancel();
                }
                playbackController.released = true;
                playbackController.reset();
                playerView.castSession = null;
            }
            if (playerView.listener != null) {
                playerView.listener = null;
            }
            // The view is hidden, and its playlist, presenter container, cast button helper and
            // control references are then dropped.
            playerView.setVisibility(View.GONE);
            if (playerView.playlist != null) {
                playerView.playlist = null;
            }
            CastControllerContract controller = playerView.playerController;
            if (controller != null) {
                CastControllerPresenter presenter = (CastControllerPresenter) controller;
                if (presenter.container != null) {
                    presenter.container = null;
                }
                playerView.playerController = null;
            }
            CastButtonController buttonController = playerView.castButtonHelper;
            if (buttonController != null) {
                if (buttonController.mediaRouteButton != null) {
                    buttonController.mediaRouteButton = null;
                }
                // The button controller is removed from the tracker only when the CastStateManager
                // singleton exists.
                if (CastStateManager.SingletonHolder.INSTANCE != null) {
                    CastSessionTracker.getInstance().listeners.remove(buttonController);
                }
                playerView.castButtonHelper = null;
            }
            if (playerView.castControl != null) {
                playerView.castControl = null;
            }
        }
        finish();
    }

}
