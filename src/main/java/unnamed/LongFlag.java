/*
 * Converts a raw flag value to Long: a Long passes through, a String is parsed, and anything else
 * is logged and yields null.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzcv;
import com.google.android.gms.internal.measurement.zzdb;

public final class LongFlag extends zzcv<Long> {
  public LongFlag(zzdb phenotypeConfiguration, String str, Long defaultValue, boolean booleanFlagValues) {
    super(phenotypeConfiguration, str, defaultValue, booleanFlagValues, null);
  }

  public final Long a(Object value) {
    Long valueOf;
    if (value instanceof Long) {
      return (Long) value;
    }
    // "42" gives 42L; "4x2", or an Integer such as 5, falls through to the error log.
    if (value instanceof String) {
      try {
        return Long.parseLong((String) value);
      } catch (NumberFormatException e) {
      }
    }
    String zza = super.zzb();
    String valueOf2 = String.valueOf(value);
    // 25 is the combined length of the two literal pieces of the message.
    Log.e("PhenotypeFlag", StringUtils.buildString(valueOf2.length() + StringUtils.lengthPlus(zza, 25), "Invalid long value for ", zza, ": ", valueOf2));
    valueOf = null;
    return valueOf;
  }
}
