/*
 * Task that asks measurement.i for the current screen name and delivers it to callback; a()
 * answers the callback with null instead.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class ScreenNameTask extends zzag.zzb {
    public final zzt callback;
    public final zzag measurement;

    public ScreenNameTask(zzag measurement, zzt callback) {
        // Qualified super call, required because zzb is an inner class of zzag.
        measurement.super(true);
        this.measurement = measurement;
        this.callback = callback;
    }

    public final void a() {
        callback.zza(null);
    }

    public final void zza() {
        measurement.i.getCurrentScreenName(callback);
    }
}
