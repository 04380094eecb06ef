package com.torvonex.videoplayer.audio;

import android.media.audiofx.Equalizer;

/**
 * Equalizer backed by a native context; its settings string matches the platform
 * Equalizer.Settings format.
 */
public class FFEqualizer implements IEqualizer {
	public long _nativeContext;

	public FFEqualizer(long nativeContext) { _nativeContext = nativeContext; }

	@Override
	public String getSettings() {
		Equalizer.Settings settings = new Equalizer.Settings();
		settings.curPreset   = getCurrentPreset();
		settings.numBands    = getNumberOfBands();
		// The band array is sized from the native band count, so the string always lists one level
		// per band.
		settings.bandLevels  = new short[settings.numBands];
		for (short band = 0; band < settings.numBands; ++band)
			settings.bandLevels[band] = getBandLevel(band);
		return settings.toString();
	}

	@Override
	public void setSettings(String src) {
		Equalizer.Settings settings = new Equalizer.Settings(src);
		// Preset 0 or a value past the native preset count restores the saved band levels one by
		// one; any other preset is applied whole instead.
		if (settings.curPreset <= 0 || settings.curPreset >= getNumberOfPresets()) {
			// Loops over the saved band count, which may differ from what the native side reports
			// now.
			for (short band = 0; band < settings.numBands; ++band)
				setBandLevel(band, settings.bandLevels[band]);
		} else {
			usePreset(settings.curPreset);
		}
	}

	public native boolean getEnabled();

	@Override
	public native void setBandLevel(short band, short level);
	@Override
	public native short getBandLevel(short band);
	@Override
	public native short[] getBandLevelRange();
	public native short getBand(int frequency);
	@Override
	public native int getCenterFreq(short band);
	public native int[] getBandFreqRange(short band);

	@Override
	public native short getNumberOfPresets();
	@Override
	public native String getPresetName(short preset);
	@Override
	public native void usePreset(short preset);
	@Override
	public native short getCurrentPreset();

	@Override
	public native short getNumberOfBands();

	@Override
	public native int setEnabled(boolean enabled);
	@Override
	public native void release();
}
