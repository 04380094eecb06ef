/*
 * A zzag.zzb task built with true. zza asks measurement.i for the current screen class and
 * delivers it to callback, while a() hands the callback null instead.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class ScreenTrackingCallback extends zzag.zzb {
    public final zzag measurement;
    public final zzt callback;

    public ScreenTrackingCallback(zzag measurement, zzt callback) {
        measurement.super(true);
        this.measurement = measurement;
        this.callback = callback;
    }

    public final void a() {
        callback.zza(null);
    }

    public final void zza() {
        measurement.i.getCurrentScreenClass(callback);
    }
}
