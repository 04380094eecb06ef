/*
 * Subclass of the inner class zzag.zzb, bound to the given zzag. zza hands the stored zzt to
 * callback.i.generateEventId, and a calls zza(null) on that zzt.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

public final class ListenerCallback extends zzag.zzb {

  public final zzt appInstance;
  public final zzag callback;

  public ListenerCallback(zzag zzag, zzt zzt) {
    zzag.super(true);
    this.callback = zzag;
    this.appInstance = zzt;
  }

  public final void a() {
    this.appInstance.zza(null);
  }

  public final void zza() {
    this.callback.i.generateEventId(this.appInstance);
  }

}
