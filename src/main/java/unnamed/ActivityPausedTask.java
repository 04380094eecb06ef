/*
 * Deferred task that, when run through zza, reports an activity pause to the measurement interface
 * reached through callbacks.c.i, passing the activity wrapped by ObjectWrapper together with the
 * base class field d.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzag;

public final class ActivityPausedTask extends zzag.zzb {

    public final Activity activity;

    public final zzag.zzc callbacks;

    public ActivityPausedTask(zzag.zzc zzcVar, Activity activity) {
        zzcVar.c.super(true);
        this.callbacks = zzcVar;
        this.activity = activity;
    }

    @Override // com.google.android.gms.internal.measurement.zzag.zzb
    public final void zza() {
        this.callbacks.c.i.onActivityPaused(ObjectWrapper.wrap(this.activity), super.d);
    }
}
