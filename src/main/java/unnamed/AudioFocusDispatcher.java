/*
 * Passes system audio focus changes on to every listener in the public listeners list, and asks
 * for full, permanent focus for music playback as soon as it is built. On API 26 and above the
 * request goes through FocusRequestHelper, which builds an AudioFocusRequest that accepts delayed
 * gain, tracks whether focus is currently held, and forwards each change back to this dispatcher.
 * Below API 26 the older stream-based requestAudioFocus is used, and the system calls this
 * dispatcher directly. Either way, onAudioFocusChange is where every change arrives and is fanned
 * out.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {

    public List<AudioManager.OnAudioFocusChangeListener> listeners = new LinkedList<>();
    public List<AudioManager.OnAudioFocusChangeListener> listenersSnapshot = new ArrayList<>();

    public AudioFocusDispatcher(Context context){

        // AudioFocusRequest only exists from API 26, so older devices must use the stream-type
        // overload instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new FocusRequestHelper(context, this);
        } else {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Dispatch goes over a copy, so a listener that adds or removes listeners while being
        // notified does not break the loop. Listeners added during a dispatch are only told about
        // later changes.
        listenersSnapshot.clear();
        listenersSnapshot.addAll(listeners);
        for(AudioManager.OnAudioFocusChangeListener listener : listenersSnapshot){
            listener.onAudioFocusChange(focusChange);
        }
    }

    public static class FocusRequestHelper {

        public AudioAttributes attributes;
        public final Handler handler;
        public AudioManager.OnAudioFocusChangeListener listener;
        /**
         * True while focus is held: set from the request result, then updated by each callback.
         */
        public boolean hasFocus;

        public FocusRequestHelper(Context context, AudioManager.OnAudioFocusChangeListener listener) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            this.listener = listener;

            attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            // The no-argument Handler binds to the calling thread's Looper, so focus callbacks are
            // delivered on that thread and the constructor must run on a thread that has one.
            handler = new Handler();

            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(
                            new AudioManager.OnAudioFocusChangeListener() {
                                @Override
                                public void onAudioFocusChange(int focusChange) {
                                    // GAIN sets the flag. LOSS_TRANSIENT_CAN_DUCK leaves it
                                    // unchanged, since ducking keeps focus. Every other value,
                                    // such as LOSS or LOSS_TRANSIENT, clears it.
                                    if(focusChange == AudioManager.AUDIOFOCUS_GAIN){
                                        hasFocus = true;
                                    } else if(focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                                        hasFocus = false;
                                    }
                                    if(FocusRequestHelper.this.listener != null){
                                        FocusRequestHelper.this.listener.onAudioFocusChange(focusChange);
                                    }
                                }
                            }, handler
                    )
                    .build();
            // A DELAYED result counts as not holding focus. Focus is marked held only when a later
            // AUDIOFOCUS_GAIN callback arrives.
            hasFocus = am.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }
}
