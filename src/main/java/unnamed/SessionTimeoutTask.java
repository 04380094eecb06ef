/*
 * Holds a millisecond value, and when zza runs passes it to setSessionTimeoutDuration on the
 * parent's i member.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;

public final class SessionTimeoutTask extends zzag.zzb {

    public final zzag   parent;
    public final long timeoutMillis;

    public SessionTimeoutTask(zzag measurement, long l) {
        measurement.super(true);
        parent = measurement;
        timeoutMillis = l;
    }


    public final void zza() {
        parent.i.setSessionTimeoutDuration(this.timeoutMillis);
    }

}
