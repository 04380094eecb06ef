/*
 * Lookup table sized to the length of zzrc.zze.zzpn(), filled in the static initializer. Each
 * constant is treated as 1-based and stored at index constant−1 with a fixed label from 1 to 7. A
 * constant missing at runtime raises NoSuchFieldError, which is caught, so its slot keeps 0, the
 * default case.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzrc;

/**
 * Lookup table that maps zzrc.zze values to switch case labels.
 */
@SuppressWarnings("WeakerAccess")
public final class SwitchMapHolder {
    public static final int[] SWITCH_MAP = new int[zzrc.zze.zzpn().length];

    static {
        try {
            // If zzbau were 1, slot 0 would receive label 1.
            SWITCH_MAP[zzrc.zze.zzbau - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzrc.zze.zzbav - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzrc.zze.zzbat - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzrc.zze.zzbaw - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzrc.zze.zzbax - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzrc.zze.zzbar - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[zzrc.zze.zzbas - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
