/*
 * Static lookup from each zzlc.zzd int constant to a case number from 1 to 7. The array is sized
 * by the length of zzjl() and filled once at class load, and each constant's value minus one is
 * its slot.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzlc;

public final class OrdinalMap {
    public static final int[] ordinalMap = new int[zzlc.zzd.zzjl().length];

    static {
        // Each constant has its own try block, so one missing at run time leaves only its own slot
        // at 0.
        try {
            ordinalMap[zzlc.zzd.zzbnf - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[zzlc.zzd.zzbng - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[zzlc.zzd.zzbne - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[zzlc.zzd.zzbnh - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[zzlc.zzd.zzbni - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[zzlc.zzd.zzbnc - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[zzlc.zzd.zzbnd - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
