/*
 * Converts a raw flag value to Boolean. A Boolean is returned as is, and a String is tested
 * against two zzcg patterns, where the first gives true and the second false. Anything else,
 * including null or a string matching neither, is logged as invalid under the flag's key and
 * yields null.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzcg;
import com.google.android.gms.internal.measurement.zzcv;
import com.google.android.gms.internal.measurement.zzdb;

public final class BooleanFlag extends zzcv<Boolean> {
    public BooleanFlag(zzdb store, String name, Boolean defaultValue, boolean overridable) {
        super(store, name, defaultValue, overridable, null);
    }

    public final Object a(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }

        if (value instanceof String) {
            String string = (String) value;
            if (zzcg.zzb.matcher(string).matches()) {
                return true;
            }

            if (zzcg.zzc.matcher(string).matches()) {
                return false;
            }
        }

        String key = super.zzb();
        String stringValue = String.valueOf(value);
        // 28 is the length of the literal text "Invalid boolean value for " (26) plus ": " (2),
        // the fixed parts of the logged message.
        int lengthPlus = StringUtils.lengthPlus(key, 28);

        Log.e("PhenotypeFlag", StringUtils.buildStringCapacity(stringValue.length() + lengthPlus, "Invalid boolean value for ", key, ": ", stringValue));
        return null;
    }
}
