package com.torvonex.videoplayer.audio;

import android.media.audiofx.PresetReverb;

/**
 * Preset reverb of the engine; the native library can't be had, so its work is done by the
 * platform PresetReverb on the audio session given as the context. Its settings string matches
 * the platform PresetReverb.Settings format.
 */
public class FFPresetReverb implements IPresetReverb {
	public long _nativeContext;
	public final PresetReverb reverb;
	public short preset;

	public FFPresetReverb(long nativeContext) {
		_nativeContext = nativeContext;
		reverb = new PresetReverb(0, (int) nativeContext);
	}

	@Override
	public String getSettings() {
		PresetReverb.Settings settings = new PresetReverb.Settings();
		settings.preset = getPreset();
		return settings.toString();
	}

	@Override
	public void setSettings(String src) {
		// Parsing follows PresetReverb.Settings and throws on a malformed string.
		PresetReverb.Settings settings = new PresetReverb.Settings(src);
		setPreset(settings.preset);
	}

	public boolean getEnabled() { return reverb.getEnabled(); }

	@Override
	public void setPreset(short preset) { reverb.setPreset(preset); this.preset = preset; }
	@Override
	public short getPreset() { return preset; }

	@Override
	public int setEnabled(boolean enabled) { return reverb.setEnabled(enabled); }
	@Override
	public void release() { reverb.release(); }
}
