/*
 * Holds an activity and an owner, and when zza runs passes the wrapped activity and the inherited
 * d value to onActivityStopped on owner.c.i.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzag;

public final class ActivityStopTask extends zzag.zzb {
    public final Activity activity;
    public final zzag.zzc owner;

    public ActivityStopTask(zzag.zzc callbacks, Activity activity) {
        // zzag.zzb is an inner class, so its constructor needs an enclosing instance; the owner's
        // c field supplies it.
        callbacks.c.super(true);
        this.owner = callbacks;
        this.activity = activity;
    }

    public final void zza() {
        this.owner.c.i.onActivityStopped(ObjectWrapper.wrap(this.activity), this.d);
    }

}
