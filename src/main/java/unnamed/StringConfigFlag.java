/*
 * String-valued config flag; a() returns the value only when it is already a String, and null for
 * any other type, with no conversion.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcv;
import com.google.android.gms.internal.measurement.zzdb;

public final class StringConfigFlag extends zzcv<String> {
    public StringConfigFlag(zzdb manifest, String key, String defaultValue, boolean flag) {
        super(manifest, key, defaultValue, flag, null);
    }

    @Override
    public final Object a(Object value) {
        if (value instanceof String) {
            return (String) value;
        }

        return null;
    }
}
