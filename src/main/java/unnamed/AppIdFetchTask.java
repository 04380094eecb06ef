package unnamed;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.internal.measurement.zzt;

/** Requests the GMP app id from the measurement service and passes it to the callback. */
public final class AppIdFetchTask extends zzag.zzb {
  public final zzag service;
  public final zzt callback;

  public AppIdFetchTask(zzag service, zzt callback) {
    service.super(true);
    this.service = service;
    this.callback = callback;
  }

  /**
   * This path answers the callback with null.
   */
  @Override
  public final void a() {
    callback.zza(null);
  }

  /**
   * The callback is handed to getGmpAppId on service.i.
   */
  @Override
  public final void zza() {
    service.i.getGmpAppId(callback);
  }
}
