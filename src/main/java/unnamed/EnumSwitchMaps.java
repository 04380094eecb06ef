/*
 * Builds two lookup tables that turn constants of the enums zzug and zzul into small case numbers,
 * filled once when the class loads. Each table has one slot per enum constant. A filled slot holds
 * a case number counting from 1, and a slot that is never filled stays 0.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzug;
import com.google.android.gms.internal.gtm.zzul;

public final class EnumSwitchMaps {
    /**
     * Sized from values() at class load, with slots written at fixed positions below.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$gtm$zzug = new int[zzug.values().length];
    /**
     * Assigned in the static block only after the first table is filled.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$gtm$zzul;

    // Each constant is read on its own so that one missing at runtime only skips its own entry.
    static {
        try {
            // Reading the constant is the step that throws NoSuchFieldError when the constant is
            // absent, which skips the write after it.
            zzug constant = zzug.zzbfp;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbfq;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbfr;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbfs;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbft;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbfu;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbfv;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbfw;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[7] = 8;
        } catch (NoSuchFieldError e) {}
        // Position 8 is skipped here and filled later with 11, so case numbers do not follow slot
        // order.
        try {
            zzug constant = zzug.zzbfy;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbfz;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[10] = 10;
        } catch (NoSuchFieldError e) {}
        // Slot 8 gets case 11, written after slots 9 and 10 were already filled.
        try {
            zzug constant = zzug.zzbfx;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbga;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbgb;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[12] = 13;
        } catch (NoSuchFieldError e) {}
        // Position 13 is skipped here and set to 18 at the end of this table.
        try {
            zzug constant = zzug.zzbgd;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[14] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbge;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[15] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbgf;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[16] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            zzug constant = zzug.zzbgg;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[17] = 17;
        } catch (NoSuchFieldError e) {}
        // Slot 13 gets 18, the last case number of the first table.
        try {
            zzug constant = zzug.zzbgc;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[13] = 18;
        } catch (NoSuchFieldError e) {}
        // The writes for the second table cover slots 0 to 8 in order, with cases 1 to 9.
        $SwitchMap$com$google$android$gms$internal$gtm$zzul = new int[zzul.values().length];
        try {
            zzul constant = zzul.zzbgk;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgl;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgm;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgn;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgo;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgp;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgq;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgr;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            zzul constant = zzul.zzbgs;
            $SwitchMap$com$google$android$gms$internal$gtm$zzul[8] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
