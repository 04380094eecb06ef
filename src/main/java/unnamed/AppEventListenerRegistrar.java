/*
 * Registers a measurement event listener through the enclosing zzag when zza() runs, keeping it
 * paired with the zzd wrapper that is the object actually registered.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzha;

public final class AppEventListenerRegistrar extends zzag.zzb {
    public final zzha listener;

    public final zzag analytics;

    public AppEventListenerRegistrar(zzag analytics, zzha listener) {
        analytics.super(true);
        this.analytics = analytics;
        this.listener = listener;
    }

    public final void zza() {
        // A listener equal to any stored pair's first element only logs a warning, so no second
        // wrapper is registered.
        for (int i = 0; i < this.analytics.e.size(); i++) {
            if (this.listener.equals(((Pair) this.analytics.e.get(i)).first)) {
                Log.w(this.analytics.a, "OnEventListener already registered.");
                return;
            }
        }

        zzag.zzd listenerWrapper = new zzag.zzd(this.listener);
        this.analytics.e.add(new Pair(this.listener, listenerWrapper));

        this.analytics.i.registerOnMeasurementEventListener(listenerWrapper);
    }
}
