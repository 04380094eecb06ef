/*
 * Equalizer contract: string settings, per-band levels with their range and centre frequency,
 * named presets and the current one, enabling and release.
 */
package com.torvonex.videoplayer.audio;

public interface IEqualizer {

	String getSettings();
	void   setSettings(String src);

	void setBandLevel(short band, short level);
	short getBandLevel(short band);
	short[] getBandLevelRange();
	int getCenterFreq(short band);

	short getNumberOfPresets();
	String getPresetName(short preset);
	void usePreset(short preset);
	short getCurrentPreset();

	short getNumberOfBands();

	int setEnabled(boolean enabled);
	void release();
}
