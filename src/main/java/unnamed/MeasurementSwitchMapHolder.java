/*
 * Builds a lookup table from zziu ordinal positions to the case numbers 1 to 17, for use by a
 * switch over zziu values. The static initializer fills the table once, when the class is first
 * used. Each entry is filled in its own try block. If a constant is missing at run time, the
 * NoSuchFieldError is caught, that slot stays 0, and the remaining entries are still filled. A
 * lookup that yields 0 therefore matches no case.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zziu;

/** Maps {@link zziu} constants to switch case numbers. */
public final class MeasurementSwitchMapHolder {
    /**
     * Sized to the enum's constant count. Slot 9 is never assigned and stays 0. Slot 17 is written
     * directly, so the enum must have at least 18 constants.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zziu = new int[zziu.values().length];

    static {
        // Reading the constant into an otherwise unused local is what raises NoSuchFieldError when
        // the field is absent. The slot index is a fixed number rather than ordinal(), so it must
        // match the constant's position: here zzh sits at slot 7 and maps to case 1.
        try {
            zziu constant = zziu.zzh;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzl;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[11] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zza;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzg;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzo;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[14] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzf;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzp;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[15] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzb;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[1] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzn;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[13] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zze;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[4] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzm;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[12] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzc;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[2] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzd;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[3] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzk;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[10] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzq;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[16] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            zziu constant = zziu.zzr;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[17] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // The last entry: zzi at slot 8 maps to case 17.
            zziu constant = zziu.zzi;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[8] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
