/*
 * Preset reverb contract: string settings, preset choice, enabling and release.
 */
package com.torvonex.videoplayer.audio;

public interface IPresetReverb {

	String getSettings();
	void   setSettings(String src);

	void setPreset(short preset);
	short getPreset();

	int setEnabled(boolean enabled);
	void release();
}
