/*
 * Task built as an inner zzb instance of a zzag client. On zza it wraps the given zzhb in a
 * zzag.zza and installs that as the event interceptor through setEventInterceptor on the client's
 * i field.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzhb;

public final class EventInterceptorBinding extends zzag.zzb {

	public final zzag             client;
	public final zzhb            interceptor;

	public EventInterceptorBinding(final zzag                client,
						   final zzhb              interceptor) {
		// The inner-class superclass needs its enclosing zzag, and true is passed to its
		// constructor.
		client.super(true);
		this.client = client;
		this.interceptor         = interceptor;
	}

	public final void zza() {
		client.i.setEventInterceptor(new zzag.zza(interceptor));
	}
}
