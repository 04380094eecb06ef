package com.torvonex.videoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.MediaSource;
import unnamed.SleepTimerDialog;

/**
 * Playback without a player screen: while the service runs, the media source it holds plays on.
 * The player screen plays its own source; callers reach a running service through instance.
 */
public class PlayService extends Service {
    public static PlayService instance;
    public MediaSource mediaSource;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set for the service's whole life, so callers can reach the running service.
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Cleared before the source is released, so callers cannot reach a service whose source is
        // being torn down.
        instance = null;
        if (mediaSource != null) {
            mediaSource.release();
            mediaSource = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Brings the service up to date with its source: with nothing loaded any more it stops. */
    public void refresh(int flags) {
        // A missing or unloaded source stops the service.
        if (mediaSource == null || !mediaSource.isLoaded()) {
            stopSelf();
        }
    }

    /** The sleep timer ran out: playback stops now. */
    public boolean onSleepTimerFinished(SleepTimerDialog timer, boolean finishLastMedia) {
        // The source is paused before stopping. onDestroy then releases it. Returns true in every
        // case.
        if (mediaSource != null) {
            mediaSource.pause();
        }
        stopSelf();
        return true;
    }
}
