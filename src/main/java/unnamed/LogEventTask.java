/*
 * Task run through a zzag service that logs one event through the service's i field. It sends the
 * origin, the name, the parameter bundle, two flags and a timestamp.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzag;

public final class LogEventTask extends zzag.zzb {
    public final zzag service;
    public final Long timestamp;
    public final String origin;
    public final String eventName;
    public final Bundle params;
    public final boolean includeAppData;
    public final boolean isInternal;

    public LogEventTask(zzag service, Long timestamp, String origin, String eventName, Bundle params, boolean includeAppData, boolean isInternal) {
        service.super(true);
        this.service = service;
        this.timestamp = timestamp;
        this.origin = origin;
        this.eventName = eventName;
        this.params = params;
        this.includeAppData = includeAppData;
        this.isInternal = isInternal;
    }


    public final void zza() {
        // A caller-supplied timestamp is used as is, so 5000L is sent as 5000. A null timestamp
        // falls back to the inherited field c, and the Long is unboxed only on the non-null
        // branch, so null never throws here.
        long ts = this.timestamp == null ? super.c : this.timestamp;
        this.service.i.logEvent(this.origin, this.eventName, this.params, this.includeAppData, this.isInternal, ts);
    }
}
