/*
 * Fills a static lookup table once, when the class loads, so that each zzlc.zzd value can be
 * turned into a fixed case number from 1 to 7.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzlc;

// Maps zzlc.zzd values to switch indices.
public final class EnumOrdinalMap {
    /**
     * Sized by the number of values zzjl returns; each constant is used minus one as the index, so
     * the constants count from 1.
     */
    public static final int[] ordinals = new int[zzlc.zzd.zzjl().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError for that slot only. That slot stays 0, meaning unmapped, and the rest
        // are still filled.
        try {
            ordinals[zzlc.zzd.zzbnf - 1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[zzlc.zzd.zzbng - 1] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[zzlc.zzd.zzbne - 1] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[zzlc.zzd.zzbnh - 1] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[zzlc.zzd.zzbni - 1] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[zzlc.zzd.zzbnc - 1] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[zzlc.zzd.zzbnd - 1] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
