/*
 * Builds a lookup table from zziu constants to case numbers 1 to 18, indexed by fixed positions
 * rather than by ordinal() calls. Each entry reads its constant first inside a try block. If that
 * constant is missing at run time, the NoSuchFieldError is swallowed and the slot stays at 0.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zziu;

public final class MeasurementTypeSwitchMap {
    /**
     * Sized to the number of zziu constants present at run time; any slot never assigned stays 0,
     * which equals none of the case numbers 1 to 18.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zziu = new int[zziu.values().length];

    static {
        try {
            // The local read only serves to raise NoSuchFieldError when the constant is absent;
            // its value is not used.
            zziu zza = zziu.zza;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzb = zziu.zzb;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzc = zziu.zzc;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzd = zziu.zzd;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zze = zziu.zze;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzf = zziu.zzf;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzg = zziu.zzg;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzh = zziu.zzh;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[7] = 8;
        } catch (NoSuchFieldError e) {}
        // From here, slot order and case numbers no longer match. zzl goes to slot 11 with case 9,
        // and further down zzi to zzk fill slots 8 to 10 with cases 15 to 17.
        try {
            zziu zzl = zziu.zzl;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzm = zziu.zzm;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[12] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzo = zziu.zzo;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[14] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzp = zziu.zzp;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[15] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzq = zziu.zzq;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[16] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzr = zziu.zzr;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[17] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzi = zziu.zzi;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[8] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzj = zziu.zzj;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[9] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzk = zziu.zzk;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[10] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            zziu zzn = zziu.zzn;
            $SwitchMap$com$google$android$gms$internal$measurement$zziu[13] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
