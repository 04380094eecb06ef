/*
 * Lookup table from zzfo.zzf int constants to switch case numbers, sized by the array zza()
 * returns. Each constant is stored at its value minus one, and a constant that is absent leaves
 * its slot 0, which matches no case.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfo;

/**
 * Maps {@link zzfo.zzf} constants to switch case numbers.
 */
public final class MessageMethodSwitchMap {
    public static final int[] SWITCH_MAP = new int[zzfo.zzf.zza().length];

    static {
        try {
            SWITCH_MAP[zzfo.zzf.zzd - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzfo.zzf.zze - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzfo.zzf.zzc - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzfo.zzf.zzf - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzfo.zzf.zzg - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzfo.zzf.zza - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzfo.zzf.zzb - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
