/*
 * Task built through zzag's inner zzb constructor that, when zza runs, calls endAdUnitExposure on
 * sdk.i for the stored ad unit id, passing zzb's d value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;

public final class AdExposureTask extends zzag.zzb {

    public final zzag sdk;

    public final String adUnitId;

    public AdExposureTask(zzag zzagVar, String str) {
        zzagVar.super(true);
        this.sdk = zzagVar;
        this.adUnitId = str;
    }

    public final void zza() {
        this.sdk.i.endAdUnitExposure(this.adUnitId, super.d);
    }
}
