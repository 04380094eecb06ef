/*
 * Holds a min, a max and flags, and lazily wraps them in a VolumeProviderAdapter on the first
 * getNativeObject call on Lollipop or later, caching it afterwards.
 */
package unnamed;

import android.os.Build;

public abstract class CompatHolder {
    public abstract static class Callback {

    }

    public final int minValue;
    public final int maxValue;
    public int flags;
    public Object nativeObject;
    public Callback callback;

    public CompatHolder(int min, int max, int f) {
        this.minValue = min;
        this.maxValue = max;
        this.flags = f;
    }

    public Object getNativeObject() {
        if (nativeObject == null) {
            // Below Lollipop nothing is built and getNativeObject keeps returning null. Flags
            // changed after the first build do not reach the cached adapter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final VolumeTarget impl = new VolumeTarget() {

                };
                nativeObject = new VolumeProviderAdapter(minValue, maxValue, flags, impl);
            }
        }
        return nativeObject;
    }

}
