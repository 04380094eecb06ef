package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.torvonex.videoplayer.audio.FFEqualizer;
import com.torvonex.videoplayer.audio.FFPresetReverb;
import com.torvonex.videoplayer.audio.IBassBoost;
import com.torvonex.videoplayer.audio.IEqualizer;
import com.torvonex.videoplayer.audio.IPresetReverb;
import com.torvonex.videoplayer.audio.IVirtualizer;

/**
 * Effects session with no media playing: the effects given are used, the others are made on an
 * audio session of its own, so the settings can be edited and saved while nothing plays.
 */
public class EmptyAudioEffectsSession implements AudioEffectsSession {
    public IEqualizer equalizer;
    public IBassBoost bassBoost;
    public IVirtualizer virtualizer;
    public IPresetReverb presetReverb;
    /**
     * 0 means no session yet. getAudioSession then takes a new id from AudioManager and keeps it.
     */
    public int audioSession;

    public EmptyAudioEffectsSession(IEqualizer equalizer, IBassBoost bassBoost, IVirtualizer virtualizer, int audioSession) {
        this.equalizer = equalizer;
        this.bassBoost = bassBoost;
        this.virtualizer = virtualizer;
        this.audioSession = audioSession;
    }

    /**
     * The id is made once and shared, so every effect created here acts on the same session.
     */
    public final int getAudioSession() {
        if (audioSession == 0) {
            AudioManager am = (AudioManager) GlobalHolder.context.getSystemService(Context.AUDIO_SERVICE);
            audioSession = am.generateAudioSessionId();
        }
        return audioSession;
    }

    @Override
    public IEqualizer getEqualizer() {
        if (equalizer == null) {
            equalizer = new FFEqualizer(getAudioSession());
        }
        return equalizer;
    }

    @Override
    public IPresetReverb getPresetReverb() {
        if (presetReverb == null) {
            presetReverb = new FFPresetReverb(getAudioSession());
        }
        return presetReverb;
    }

    @Override
    public IBassBoost getBassBoost() {
        if (bassBoost == null) {
            // Made only on first use, on this object's session.
            bassBoost = new BassBoostWrapper(0, getAudioSession());
        }
        return bassBoost;
    }

    @Override
    public IVirtualizer getVirtualizer() {
        if (virtualizer == null) {
            virtualizer = new VirtualizerWrapper(0, getAudioSession());
        }
        return virtualizer;
    }

    /** Nothing plays, so there are no streams. */
    @Override
    public int[] getStreamTypes() {
        return new int[0];
    }

    /**
     * Nothing plays, so this is never prepared and has no stream (-1).
     */
    @Override
    public boolean isPrepared() {
        return false;
    }

    @Override
    public int getAudioStream() {
        return -1;
    }

    /**
     * Releases only the effects that exist, including any passed to the constructor, then clears
     * them. A second close does nothing, and the getters build fresh effects afterwards.
     */
    @Override
    public void close() {
        if (equalizer != null) equalizer.release();
        if (presetReverb != null) presetReverb.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        equalizer = null;
        presetReverb = null;
        bassBoost = null;
        virtualizer = null;
    }
}
