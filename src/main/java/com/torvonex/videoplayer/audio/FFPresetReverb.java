package com.torvonex.videoplayer.audio;

import android.media.audiofx.PresetReverb;

/**
 * Preset reverb backed by a native context; its settings string matches the platform
 * PresetReverb.Settings format.
 */
public class FFPresetReverb implements IPresetReverb {
	public long _nativeContext;

	public FFPresetReverb(long nativeContext) { _nativeContext = nativeContext; }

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

	public native boolean getEnabled();

	@Override
	public native void setPreset(short preset);
	@Override
	public native short getPreset();

	@Override
	public native int setEnabled(boolean enabled);
	@Override
	public native void release();
}
