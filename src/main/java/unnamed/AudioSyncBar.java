/*
 * Lets the user adjust the audio delay kept in the player's MediaSource controller as
 * audioDelayMs, and shows it as seconds with exactly two fraction digits. The backward and forward
 * buttons shift the delay by 10 ms per click. Edits to the text are read as seconds and stored as
 * milliseconds. Both paths apply the new delay only when the controller has a player. The close
 * button passes the root view's id to player.setOrientation.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ZoomButton;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class AudioSyncBar implements SyncBarHost, View.OnClickListener, TextWatcher {

    public final ViewGroup root;
    public final ViewHost player;
    public final NumberFormat timeFormat;
    public final TextView timeText;

    public AudioSyncBar(final ViewGroup parent, final LayoutInflater inflater, final ViewHost player) {
        this.player = player;

        // With a non-null parent, inflate attaches the layout to it and returns the parent, so the
        // bar itself has to be found by id.
        final View content = inflater.inflate(LayoutIds.audio_sync_bar, parent);
        this.root = content.findViewById(ViewIds.audio_sync_bar);

        this.timeText = root.findViewById(ViewIds.text);
        this.timeText.addTextChangedListener(this);

        final ZoomButton back = root.findViewById(ViewIds.backward);
        final ZoomButton fwd = root.findViewById(ViewIds.forward);
        fwd.setZoomSpeed(20L);
        back.setZoomSpeed(20L);
        fwd.setOnClickListener(this);
        back.setOnClickListener(this);

        root.findViewById(ViewIds.close).setOnClickListener(this);

        this.timeFormat = NumberFormat.getInstance(Locale.getDefault());
        this.timeFormat.setMinimumFractionDigits(2);
        this.timeFormat.setMaximumFractionDigits(2);
        // The text listener is already registered, so this setText, like the one after each
        // seekBy, also runs onTextChanged. That writes the shown value back, so a delay of 1234 ms
        // shown as 1.23 is stored as 1230 ms.
        updateTimeText();
    }

    @Override
    public ViewGroup getView() {
        return root;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Noop
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.backward) {
            seekBy(-10);
        } else if (id == ViewIds.forward) {
            seekBy(10);
        } else if (id == ViewIds.close) {
            player.setOrientation(root.getId());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
         try {
             final MediaSource controller = player.getController();
             // The text is read as seconds in the default locale, so 0.25 becomes 250 ms and -1.5
             // becomes -1500 ms. Text with no leading number throws ParseException and leaves the
             // delay unchanged.
             final int delayMs = (int) Math.round(timeFormat.parse(s.toString()).doubleValue() * 1000.0);
             final MediaSource audioPlayer = controller;
             audioPlayer.audioDelayMs = delayMs;
             if (audioPlayer.player != null) {
                 audioPlayer.applyAudioDelay();
             }
         }
         catch (NumberFormatException | ParseException e) {
             // unparsable input is ignored
         }
    }

    /** Shifts the audio delay by the given number of milliseconds. */
    public final void seekBy(int deltaMs) {
        final MediaSource controller = this.player.getController();
        controller.audioDelayMs += deltaMs;
        if (controller.player != null) {
            controller.applyAudioDelay();
        }
        updateTimeText();
    }

    public final void updateTimeText() {
        final MediaSource controller = this.player.getController();
        this.timeText.setText(timeFormat.format(controller.audioDelayMs / 1000.0));
    }
}
