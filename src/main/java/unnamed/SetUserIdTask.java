/*
 * Deferred task that, when run through zza, passes the stored user id and the base class field c
 * to setUserId on the zzag instance's field i.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;

public final class SetUserIdTask extends zzag.zzb {

    public final zzag measurement;

    public final String userId;

    public SetUserIdTask(zzag zzagVar, String str) {
        zzagVar.super(true);
        this.measurement = zzagVar;
        this.userId = str;
    }

    @Override // com.google.android.gms.internal.measurement.zzag.zzb
    public final void zza() {
        this.measurement.i.setUserId(this.userId, super.c);
    }
}
