/*
 * When run, passes the wrapped activity, the stored zzt and the inherited value d to
 * onActivitySaveInstanceState on owner.c.i.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class SaveInstanceStateTask extends zzag.zzb {
    public final zzag.zzc owner;
    public final Activity activity;
    public final zzt bundle;

    public SaveInstanceStateTask(zzag.zzc c, Activity activity1, zzt zzt) {
        // The superclass is an inner class of zzag, so it is constructed on the zzag held in c.c.
        c.c.super(true);
        owner = c;
        activity = activity1;
        bundle = zzt;
    }

    public final void zza() {
        owner.c.i.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), bundle, super.d);
    }
}
