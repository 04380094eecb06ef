/*
 * Wraps a cached app instance id request: zza passes the callback to getCachedAppInstanceId on the
 * measurement's field i, while a() answers the callback with null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class AppInstanceIdCallback extends zzag.zzb {
    public final zzag measurement;
    public final zzt callback;

    public AppInstanceIdCallback(zzag measurement, zzt callback) {
        // zzb is an inner class of zzag, so its constructor must be called on this enclosing
        // instance.
        measurement.super(true);
        this.measurement = measurement;
        this.callback = callback;
    }

    public final void a() {
        callback.zza(null);
    }

    public final void zza() {
        measurement.i.getCachedAppInstanceId(callback);
    }
}
