/*
 * Virtualizer contract: string settings, strength with a support query, enabling and release.
 */
package com.torvonex.videoplayer.audio;

public interface IVirtualizer {

	String getSettings();
	void   setSettings(String src);

	void setStrength(short strength);
	short getRoundedStrength();
	boolean isStrengthSupported();

	boolean setEnabled(boolean enabled);
	void release();
}
