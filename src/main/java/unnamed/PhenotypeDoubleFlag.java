/*
 * Converts a stored flag value to Double: a Double passes through, a Float is widened and a String
 * is parsed. Any other type, unparsable text or null is logged and gives null.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzcv;
import com.google.android.gms.internal.measurement.zzdb;

public final class PhenotypeDoubleFlag extends zzcv<Double> {
    public PhenotypeDoubleFlag(zzdb zzdb, String str, Double d, boolean z) {
        super(zzdb, str, d, z, null);
    }

    public final Object a(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Float) {
            return Double.valueOf(((Float) obj).doubleValue());
        }
        if (obj instanceof String) {
            // A NumberFormatException from text such as "abc" is swallowed, so the value falls
            // through to the log below instead of throwing.
            try {
                return Double.valueOf(Double.parseDouble((String) obj));
            } catch (NumberFormatException e) {
            }
        }
        String flagName = super.zzb();
        String valueOf = String.valueOf(obj);
        // Capacity is the two lengths plus 27, the length of the fixed text "Invalid double value
        // for " and ": ".
        Log.e("PhenotypeFlag", new StringBuilder(valueOf.length() + flagName.length() + 27).append("Invalid double value for ").append(flagName).append(": ").append(valueOf).toString());
        return null;
    }
}
