/*
 * Builds a table sized to zzh.zzba() whose slots, indexed by a constant minus one, hold case
 * numbers.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzh;

// Maps zzh values to switch case indices
public final class CastSwitchMap {
    public static final int[] ordinalMap = new int[zzh.zzba().length];

    static {
        try {
            ordinalMap[zzh.zzme - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[zzh.zzmf - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
