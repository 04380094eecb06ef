/*
 * Hands out the four audio effect objects, which are preset reverb, bass boost, virtualizer and
 * equalizer, through one getter per effect.
 */
package unnamed;

import com.torvonex.videoplayer.audio.IBassBoost;
import com.torvonex.videoplayer.audio.IEqualizer;
import com.torvonex.videoplayer.audio.IPresetReverb;
import com.torvonex.videoplayer.audio.IVirtualizer;

public interface EffectsProvider {
    IPresetReverb getPresetReverb();
    IBassBoost getBassBoost();
    IVirtualizer getVirtualizer();
    IEqualizer getEqualizer();
}
