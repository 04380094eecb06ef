/*
 * When run, hands the stored enabled flag and the inherited value c to setMeasurementEnabled on
 * the owner's field i.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;

public final class MeasurementEnabledTask extends zzag.zzb {
    public final zzag owner;
    public final boolean enabled;

    public MeasurementEnabledTask(zzag s, boolean flag) {
        s.super(true);
        owner = s;
        enabled = flag;
    }

    public final void zza() {
        owner.i.setMeasurementEnabled(enabled, super.c);
    }
}
