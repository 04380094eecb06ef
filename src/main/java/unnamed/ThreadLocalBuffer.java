/*
 * Gives each thread its own zzea, created the first time that thread calls get.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzea;

public final class ThreadLocalBuffer extends ThreadLocal<zzea> {
    @Override
    public final zzea initialValue() {
        return new zzea();
    }
}
