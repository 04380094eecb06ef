package com.torvonex.videoplayer.audio;

import android.media.audiofx.Equalizer;

/**
 * Equalizer of the engine; the native library can't be had, so its work is done by the platform
 * Equalizer on the audio session given as the context. Its settings string matches the platform
 * Equalizer.Settings format.
 */
public class FFEqualizer implements IEqualizer {
	public long _nativeContext;
	public final Equalizer equalizer;
	/** Preset last used; -1 once a band was set by hand. */
	public short currentPreset = -1;

	public FFEqualizer(long nativeContext) {
		_nativeContext = nativeContext;
		equalizer = new Equalizer(0, (int) nativeContext);
		// A new effect starts flat.
		for (short band = 0; band < equalizer.getNumberOfBands(); ++band)
			equalizer.setBandLevel(band, (short) 0);
	}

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

	public boolean getEnabled() { return equalizer.getEnabled(); }

	@Override
	public void setBandLevel(short band, short level) { equalizer.setBandLevel(band, level); currentPreset = -1; }
	@Override
	public short getBandLevel(short band) { return equalizer.getBandLevel(band); }
	@Override
	public short[] getBandLevelRange() { return equalizer.getBandLevelRange(); }
	public short getBand(int frequency) { return equalizer.getBand(frequency); }
	@Override
	public int getCenterFreq(short band) { return equalizer.getCenterFreq(band); }
	public int[] getBandFreqRange(short band) { return equalizer.getBandFreqRange(band); }

	@Override
	public short getNumberOfPresets() { return equalizer.getNumberOfPresets(); }
	@Override
	public String getPresetName(short preset) { return equalizer.getPresetName(preset); }
	@Override
	public void usePreset(short preset) { equalizer.usePreset(preset); currentPreset = preset; }
	@Override
	public short getCurrentPreset() { return currentPreset; }

	@Override
	public short getNumberOfBands() { return equalizer.getNumberOfBands(); }

	@Override
	public int setEnabled(boolean enabled) { return equalizer.setEnabled(enabled); }
	@Override
	public void release() { equalizer.release(); }
}
