/*
 * Adapts Android's Virtualizer audio effect to IVirtualizer by forwarding each call to one effect
 * bound to an audio session. setEnabled reports true only when the platform returns SUCCESS.
 * Settings round-trip through the string form of Virtualizer.Settings.
 */
package unnamed;

import android.media.audiofx.Virtualizer;

import com.torvonex.videoplayer.audio.IVirtualizer;

public class VirtualizerWrapper implements IVirtualizer {
	public Virtualizer virtualizer;

	public VirtualizerWrapper(int priority, int audioSession) {
		virtualizer = new Virtualizer(priority, audioSession);
	}

	@Override
	public void release() {
		virtualizer.release();
	}

	@Override
	public boolean setEnabled(boolean enabled) {
		return virtualizer.setEnabled(enabled) == Virtualizer.SUCCESS;
	}

	@Override
	public boolean isStrengthSupported() {
		return virtualizer.getStrengthSupported();
	}

	@Override
	public void setStrength(short strength) {
		virtualizer.setStrength(strength);
	}

	@Override
	public short getRoundedStrength() {
		return virtualizer.getRoundedStrength();
	}

	@Override
	public String getSettings() {
		return virtualizer.getProperties().toString();
	}

	@Override
	public void setSettings(String settings) {
		// Parses the string form produced by getSettings; a malformed string makes the Settings
		// constructor throw.
		Virtualizer.Settings s = new Virtualizer.Settings(settings);
		virtualizer.setProperties(s);
	}
}
