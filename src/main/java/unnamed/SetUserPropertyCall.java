/*
 * Deferred call that sets one user property: zza wraps value in an ObjectWrapper and passes
 * origin, name, the wrapped value, flag and inherited c to sdk.i.setUserProperty.
 */
package unnamed;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzag;

public final class SetUserPropertyCall extends zzag.zzb {
    public final zzag sdk;
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean flag;

    public SetUserPropertyCall(zzag sdk, String origin, String name, Object value, boolean flag) {
        // Qualified superclass constructor call, needed because zzag.zzb is an inner class of
        // zzag.
        sdk.super(true);
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    public final void zza() {
        this.sdk.i.setUserProperty(this.origin, this.name, ObjectWrapper.wrap(this.value), this.flag, this.c);
    }

}
