/*
 * Requests the app instance ID from the service's i member and hands it the stored callback; when
 * a() runs instead, the callback is given null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class AppInstanceCallback extends zzag.zzb {
    public final zzt callback;
    public final zzag service;

    public AppInstanceCallback(zzag service, zzt callback) {
        // The qualified super call binds the outer zzag instance that this inner-class subclass
        // needs.
        service.super(true);
        this.service = service;
        this.callback = callback;
    }

    public final void zza() {
        this.service.i.getAppInstanceId(this.callback);
    }

    public final void reportNull() {
        this.callback.zza(null);
    }

    public final void a() {
        reportNull();
    }
}
