/*
 * Adapts the platform BassBoost audio effect to IBassBoost, with one BassBoost per wrapper built
 * from the given priority and audio session. Settings travel as the string form of
 * BassBoost.Settings, so a string returned by getSettings can be fed back to setSettings. The
 * other methods pass straight through to the effect.
 */
package unnamed;

import android.media.audiofx.BassBoost;

import com.torvonex.videoplayer.audio.IBassBoost;

public class BassBoostWrapper implements IBassBoost {
    public BassBoost bassBoost;

    public BassBoostWrapper(int priority, int audioSession) {
        bassBoost = new BassBoost(priority, audioSession);
    }

    @Override
    public String getSettings() {
        BassBoost.Settings settings = bassBoost.getProperties();
        return settings.toString();
    }

    @Override
    public void setSettings(String settings) {
        BassBoost.Settings property = new BassBoost.Settings(settings);
        bassBoost.setProperties(property);
    }

    @Override
    public short getRoundedStrength() {
        return bassBoost.getRoundedStrength();
    }

    @Override
    public boolean isStrengthSupported() {
        return bassBoost.getStrengthSupported();
    }

    @Override
    public void release() {
        bassBoost.release();
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        // Only BassBoost.SUCCESS maps to true; any other status code comes back as false rather
        // than an exception.
        int ret = bassBoost.setEnabled(enabled);
        return ret == BassBoost.SUCCESS;
    }

    @Override
    public void setStrength(short strength) {
        try {
            bassBoost.setStrength(strength);
        } catch (Exception e) {
            // ignore errors
        }
    }
}
