/*
 * Task run through a zzag service that forwards the origin and name to
 * getConditionalUserProperties on the service's i field, along with the callback.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class GetConditionalPropertiesTask extends zzag.zzb {
    public final zzag service;
    public final String origin;
    public final String name;
    public final zzt callback;

    public GetConditionalPropertiesTask(zzag service, String origin, String name, zzt callback) {
        // zzb is an inner class of zzag, so its superclass constructor has to be called on an
        // explicit outer instance.
        service.super(true);
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.callback = callback;
    }


    public final void zza() {
        this.service.i.getConditionalUserProperties(this.origin, this.name, this.callback);
    }


    /**
     * Unlike zza above, this does not go through the service; it only passes null to the
     * callback's zza.
     */
    public final void a() {
        this.callback.zza(null);
    }
}
