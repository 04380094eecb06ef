/*
 * Virtualizer effect whose strength, enabling and release run in native code bound to the stored
 * context. Settings strings are built and parsed in the platform Virtualizer.Settings format and
 * carry only the strength.
 */
package com.torvonex.videoplayer.audio;

import android.media.audiofx.Virtualizer;

public class FFVirtualizer implements IVirtualizer {
	public long _nativeContext;

	public FFVirtualizer(long nativeContext) { _nativeContext = nativeContext; }

	@Override
	public String getSettings() {
		// Only strength is filled in; the other Settings fields keep their defaults.
		Virtualizer.Settings settings = new Virtualizer.Settings();
		settings.strength = getRoundedStrength();
		return settings.toString();
	}

	@Override
	public void setSettings(String src) {
		// Only the parsed strength is applied; the enabled state is left as it is.
		Virtualizer.Settings settings = new Virtualizer.Settings(src);
		setStrength(settings.strength);
	}

	public native boolean getEnabled();

	@Override
	public native void setStrength(short strength);
	@Override
	public native boolean isStrengthSupported();
	@Override
	public native short getRoundedStrength();

	@Override
	public native boolean setEnabled(boolean enabled);
	@Override
	public native void release();
}
