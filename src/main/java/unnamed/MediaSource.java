package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvonex.media.FFPlayer;
import com.torvonex.subtitle.SubStationAlphaMedia;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Playback state of the player screen: the play list and the item in play, the engine's state, a
 * seek in progress, the A-B repeat range and the audio delay. The engine's events go on to the
 * listeners (the screen, the subtitles).
 */
public class MediaSource implements SubtitlePlayer, SubtitlePlayer.PlayerListener, Runnable {
    public final Context context;
    public final ArrayList<Uri> uris = new ArrayList<>();
    public final ArrayList<SubtitlePlayer.PlayerListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int index = -1;
    public PlayerController player;
    public int width, height;
    public int repeatStart = -1, repeatEnd = -1;
    public boolean seeking;
    public int seekPosition;
    public int seekFlags;
    public int audioDelayMs;
    public boolean playWhenReady = true;
    /** Log-in ("username", "password") of the list's items, by uri string; null when none. */
    public Bundle auth;

    /** The list plays from uri; without a list, or when uri is not in it, the list is uri alone. */
    public MediaSource(Context context, Uri uri, Uri[] list) {
        this.context = context;
        if (list != null) {
            uris.addAll(Arrays.asList(list));
        }
        // indexOf compares with Uri.equals, so uri must match an entry exactly; afterwards index
        // is always within the list.
        index = uris.indexOf(uri);
        if (index < 0) {
            uris.clear();
            uris.add(uri);
            index = 0;
        }
    }

    /** Loads the item at the given index of the list into a new engine. */
    public boolean open(int index) {
        // The previous engine and the repeat check go first.
        release();
        this.index = index;
        // Size, repeat range and seek reset for the new item; audioDelayMs and playWhenReady carry
        // over.
        width = height = 0;
        repeatStart = repeatEnd = -1;
        seeking = false;
        try {
            // A uri without an entry in auth opens with no log-in.
            player = new PlayerController(context, uris.get(index), auth != null ? auth.getBundle(uris.get(index).toString()) : null, this);
            return true;
        } catch (Exception e) {
            Log.e("MX.MediaSource", "Can't open " + uris.get(index), e);
            player = null;
            // player is null again, so isLoaded is false, and listeners hear of the failure as an
            // error.
            onError();
            return false;
        }
    }

    public boolean hasNext() {
        return index + 1 < uris.size();
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    /** Plays the given uri after the current item. */
    public void add(Uri uri) {
        // Inserted at index + 1, so it plays next and later items move down by one.
        uris.add(index + 1, uri);
    }

    public FFPlayer getEngine() {
        return player != null ? player.getPlayer() : null;
    }

    public boolean isLoaded() {
        return player != null;
    }

    public boolean isReady() {
        return player != null && player.getPlayer().isPrepared();
    }

    public boolean isPlayable() {
        return isReady();
    }

    /** Whether the item is playing. */
    public boolean isActive() {
        return isReady() && player.getPlayer().isPlaying();
    }

    public void start() {
        playWhenReady = true;
        if (isReady()) {
            player.getPlayer().start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (isReady()) {
            player.getPlayer().pause();
        }
    }

    public int getCurrentPosition() {
        return isReady() ? player.getPlayer().getCurrentPosition() : 0;
    }

    public void seekTo(int ms) {
        if (isReady()) {
            // Clamped to 0..duration: on a 60000 ms item, -500 goes to 0 and 99999 to 60000.
            player.getPlayer().seekTo(Math.max(0, Math.min(ms, getDuration())));
        }
    }

    /** Starts a seek: the position moves by seekBy steps and goes to the engine on commitSeek. */
    public void beginSeek(int flags) {
        seeking = true;
        seekFlags = flags;
        // Starts from where playback is, or 0 when no engine is ready.
        seekPosition = getCurrentPosition();
    }

    public void updateState(int flags) {
        beginSeek(flags);
    }

    public void commitSeek() {
        if (seeking) {
            seeking = false;
            seekTo(seekPosition);
        }
    }

    /** A negative bound clears the range; while a range is set the engine loops from end back to start. */
    public void setRepeatRange(int start, int end) {
        repeatStart = start;
        repeatEnd = end;
        // A pending check is removed first, so repeated calls never run two loops.
        handler.removeCallbacks(this);
        // An end at or before start counts as cleared as well.
        if (start >= 0 && end > start) {
            handler.post(this);
        }
    }

    @Override
    public void run() {
        // The loop stops itself once the range is cleared.
        if (repeatStart >= 0 && repeatEnd > repeatStart) {
            if (isReady() && getCurrentPosition() >= repeatEnd) {
                seekTo(repeatStart);
            }
            // Checked every 100 ms, so playback can run up to about 100 ms past the end before
            // jumping back.
            handler.postDelayed(this, 100);
        }
    }

    public void applyAudioDelay() {
        // Needs a player; onPrepared calls it only once the engine exists.
        player.getPlayer().audioDelayMs = audioDelayMs;
    }

    public void release() {
        // Stops the repeat loop before the engine goes.
        handler.removeCallbacks(this);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared() {
        FFPlayer engine = player.getPlayer();
        width = engine.videoWidth;
        height = engine.videoHeight;
        // A delay set before the engine was ready takes effect here.
        if (audioDelayMs != 0) {
            applyAudioDelay();
        }
        // A pause before preparing wins: playWhenReady was cleared, so the engine is not started.
        if (playWhenReady) {
            engine.start();
        }
        // A copy, so a listener may remove itself while being told.
        for (SubtitlePlayer.PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion() {
        for (SubtitlePlayer.PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onCompletion();
        }
    }

    @Override
    public void onError() {
        for (SubtitlePlayer.PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onError();
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        for (SubtitlePlayer.PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onSeekComplete() {
        for (SubtitlePlayer.PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onSeekComplete();
        }
    }

    @Override
    public SubStationAlphaMedia createSubtitle(int type, FFPlayer player) {
        return new SubStationAlphaMedia(type, player, this);
    }

    @Override
    public void addListener(SubtitlePlayer.PlayerListener listener) {
        // No duplicates: a listener is told once and one remove call takes it out.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(SubtitlePlayer.PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Uri getSource() {
        return uris.get(index);
    }

    @Override
    public int getDuration() {
        // 0 while no engine is ready, which also keeps seekTo's clamp at 0.
        return isReady() ? player.getPlayer().getDuration() : 0;
    }

    /** Length of a frame in ms; the engine reports no frame rate, so 25 frames a second is taken. */
    @Override
    public int frameTime() {
        // 1000 ms / 25 frames = 40 ms.
        return 40;
    }

    @Override
    public boolean isPlaying() {
        return isActive();
    }

    @Override
    public void setPaused(boolean paused) {
        if (paused) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public int getPosition() {
        return getCurrentPosition();
    }
}
