/*
 * Deferred call whose zza passes the stored Bundle and the inherited c to
 * sdk.i.setConditionalUserProperty.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzag;

public final class SetConditionalPropertyCall extends zzag.zzb {
    public final zzag sdk;
    public final Bundle bundle;

    public SetConditionalPropertyCall(zzag sdk, Bundle bundle) {
        // Qualified superclass constructor call, needed because zzag.zzb is an inner class of
        // zzag.
        sdk.super(true);
        this.sdk = sdk;
        this.bundle = bundle;
    }

    public final void zza() {
        this.sdk.i.setConditionalUserProperty(this.bundle, c);
    }
}
