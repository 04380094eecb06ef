package com.torvonex.media;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.SurfaceHolder;

import com.torvonex.protocol.smb.SMB2Client;
import com.torvonex.protocol.smb.SMBFileReader;
import com.torvonex.videoplayer.audio.FFEqualizer;
import com.torvonex.videoplayer.audio.FFPresetReverb;
import com.torvonex.videoplayer.audio.IBassBoost;
import com.torvonex.videoplayer.audio.IEqualizer;
import com.torvonex.videoplayer.audio.IPresetReverb;
import com.torvonex.videoplayer.audio.IVirtualizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AudioEffectSettings;
import unnamed.AudioEffectsSession;
import unnamed.BassBoostWrapper;
import unnamed.SubtitlePlayer;
import unnamed.VirtualizerWrapper;

/**
 * Stand-in for the app's native media engine, whose library can't be had: it plays through
 * android.media.MediaPlayer, and its audio effects are the platform's effects on the player's
 * audio session. Stream types are 0 video, 1 audio, 2 subtitle, 3 other.
 */
public class FFPlayer implements AudioEffectsSession, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener {

    /** Subtitle codec of each bit of a subtitle stream mask (the engine's codec names). */
    public static final String[] SUBTITLE_FORMATS = {
            "dvd_subtitle", "dvb_subtitle", "text", "xsub", "ssa", "mov_text", "hdmv_pgs_subtitle", "dvb_teletext",
            "srt", "microdvd", "eia_608", "jacosub", "sami", "realtext", "stl", "subviewer1", "subviewer", "subrip",
            "webvtt", "mpl2", "vplayer", "pjs", "ass", "hdmv_text_subtitle"};
    public static final String[] subtitleCodecNames = SUBTITLE_FORMATS;

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final Context context;
    public final Uri uri;
    public final SubtitlePlayer.PlayerListener listener;
    public boolean prepared;
    public int[] streamTypes = new int[0];
    /**
     * Stays -1 until preparation finds an audio stream.
     */
    public int audioStreamIndex = -1;
    public int videoWidth, videoHeight;
    /** Audio delay in ms; MediaPlayer has no delay control, so the value is only kept. */
    public int audioDelayMs;
    public IEqualizer equalizer;
    public IPresetReverb presetReverb;
    public IBassBoost bassBoost;
    public IVirtualizer virtualizer;

    /** login: "username" and "password" for network media (HTTP basic authentication, SMB), or null. */
    public FFPlayer(Context context, Uri uri, Bundle login, SubtitlePlayer.PlayerListener listener) throws IOException {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
        // Listeners are set before prepareAsync so no callback can come before they are in place.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        String username = login != null ? login.getString("username") : null;
        String password = login != null ? login.getString("password") : null;
        // SMB files are read through the app's own reader. Other URIs go to the platform with the
        // optional headers.
        if ("smb".equals(uri.getScheme())) {
            mediaPlayer.setDataSource(new SmbDataSource(uri, username, password));
        } else {
            Map<String, String> headers = null;
            if (username != null) {
                headers = new HashMap<>();
                // A missing password becomes empty, so user "a" sends base64 of "a:". NO_WRAP
                // keeps the header value on one line.
                headers.put("Authorization", "Basic " + Base64.encodeToString((username + ":" + (password != null ? password : "")).getBytes(), Base64.NO_WRAP));
            }
            mediaPlayer.setDataSource(context, uri, headers);
        }
        // Returns at once. Until onPrepared sets prepared, the guarded queries answer 0 or false.
        mediaPlayer.prepareAsync();
    }

    /** A file of an SMB share, read where the platform player asks. */
    public static class SmbDataSource extends MediaDataSource {
        public final SMBFileReader reader;

        public SmbDataSource(Uri uri, String username, String password) throws IOException {
            try {
                reader = new SMBFileReader(uri, username, password);
            } catch (SMB2Client.InvalidPathException e) {
                // Wrapped so the constructor reports every open failure as IOException.
                throw new IOException(e);
            }
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            return reader.readAt(position, buffer, offset, size);
        }

        @Override
        public long getSize() {
            return reader.getSize();
        }

        @Override
        public void close() {
            reader.close();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Tracks are only read here, because the platform answers track queries only for a
        // prepared player.
        streamTypes = readStreamTypes();
        // The first audio track counts as the selected one.
        for (int i = 0; i < streamTypes.length; i++) {
            if (streamTypes[i] == 1) {
                audioStreamIndex = i;
                break;
            }
        }
        // Effects are attached before the listener hears of preparation, so playback it starts
        // already has them.
        applyAudioEffects();
        listener.onPrepared();
    }

    /** The tracks the platform reports; when it reports none, the metadata of the file says which kinds it holds. */
    public final int[] readStreamTypes() {
        ArrayList<Integer> types = new ArrayList<>();
        try {
            for (MediaPlayer.TrackInfo info : mediaPlayer.getTrackInfo()) {
                int type = info.getTrackType();
                types.add(type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO ? 0
                        : type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO ? 1
                        : type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT || type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE ? 2 : 3);
            }
        } catch (RuntimeException e) {
            // A failing track query counts as no tracks, so the metadata fallback below runs.
            types.clear();
        }
        if (types.isEmpty()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The fallback gives at most one video entry and then one audio entry, not the
                // platform's track indices. A source the retriever can't open leaves the list
                // empty.
                retriever.setDataSource(context, uri);
                if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) {
                    types.add(0);
                }
                if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                    types.add(1);
                }
            } catch (RuntimeException e) {
                // unknown content: no streams known
            } finally {
                try {
                    // Released in finally so a failed read still frees the retriever; its own
                    // release errors are dropped.
                    retriever.release();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        int[] result = new int[types.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = types.get(i);
        }
        return result;
    }

    /** Restores the saved effect settings on this player's session. */
    public final void applyAudioEffects() {
        // One try covers every effect, so when one throws, the effects after it are neither set
        // nor enabled.
        try {
            if (AudioEffectSettings.equalizerSettings != null) {
                getEqualizer().setSettings(AudioEffectSettings.equalizerSettings);
            }
            if (AudioEffectSettings.presetReverbSettings != null) {
                getPresetReverb().setSettings(AudioEffectSettings.presetReverbSettings);
            }
            if (AudioEffectSettings.bassBoostSettings != null) {
                getBassBoost().setSettings(AudioEffectSettings.bassBoostSettings);
            }
            if (AudioEffectSettings.virtualizerSettings != null) {
                getVirtualizer().setSettings(AudioEffectSettings.virtualizerSettings);
            }
            // Effects are only switched on here, never off. Settings are applied even while
            // effects are disabled.
            if (AudioEffectSettings.enabled) {
                getEqualizer().setEnabled(true);
                getPresetReverb().setEnabled(true);
                getBassBoost().setEnabled(true);
                getVirtualizer().setEnabled(true);
            }
        } catch (RuntimeException e) {
            // the platform has no such effect for this session
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        listener.onError();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        listener.onSizeChanged(width, height);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        listener.onSeekComplete();
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public boolean isPlaying() {
        // The prepared check keeps queries away from the player before preparation and after an
        // error or close.
        return prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int ms) {
        mediaPlayer.seekTo(ms);
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public int[] getStreamTypes() {
        return streamTypes;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public int getAudioStream() {
        return audioStreamIndex;
    }

    public int getSelectedAudioStream() {
        return audioStreamIndex;
    }

    /** The platform's decoders play the audio. */
    public boolean isOMXAudioDecoderUsed() {
        return true;
    }

    /** A stream the platform prepared is one it decodes. */
    public boolean isDecoderSupported(int stream) {
        // Any index of a known stream counts; before preparation none does.
        return prepared && stream >= 0 && stream < streamTypes.length;
    }

    @Override
    public IEqualizer getEqualizer() {
        if (equalizer == null) {
            // Made on first use on the player's audio session, and kept until close.
            equalizer = new FFEqualizer(getAudioSessionId());
        }
        return equalizer;
    }

    @Override
    public IPresetReverb getPresetReverb() {
        if (presetReverb == null) {
            presetReverb = new FFPresetReverb(getAudioSessionId());
        }
        return presetReverb;
    }

    @Override
    public IBassBoost getBassBoost() {
        if (bassBoost == null) {
            bassBoost = new BassBoostWrapper(0, getAudioSessionId());
        }
        return bassBoost;
    }

    @Override
    public IVirtualizer getVirtualizer() {
        if (virtualizer == null) {
            virtualizer = new VirtualizerWrapper(0, getAudioSessionId());
        }
        return virtualizer;
    }

    @Override
    public void close() {
        // Effects are released before the player whose session they are attached to.
        if (equalizer != null) equalizer.release();
        if (presetReverb != null) presetReverb.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        equalizer = null;
        presetReverb = null;
        bassBoost = null;
        virtualizer = null;
        prepared = false;
        mediaPlayer.release();
    }
}
