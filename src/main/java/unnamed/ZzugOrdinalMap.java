/*
 * Maps positions of zzug constants to case numbers from 1 to 18. The array is sized to the number
 * of zzug values, and slots that are never set stay 0. Positions are written as literal indexes
 * rather than read from ordinal(), so they line up only while zzug declares its constants in this
 * order. Each assignment is guarded by NoSuchFieldError, so a missing constant leaves its slot at
 * 0.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzug;

// Case labels for switches over zzug, indexed by constant position.
public final class ZzugOrdinalMap {
    /**
     * An index at or beyond zzug.values().length would throw ArrayIndexOutOfBoundsException, which
     * is not caught, so class initialization would fail; positions 0 to 17 are written, so the
     * array needs at least 18 slots.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$gtm$zzug = new int[zzug.values().length];

    static {
        try {
            // Reading the field only checks that it exists; a missing field throws
            // NoSuchFieldError, and the assignment is skipped.
            zzug zzbfp = zzug.zzbfp;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfq = zzug.zzbfq;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfr = zzug.zzbfr;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfs = zzug.zzbfs;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbft = zzug.zzbft;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfu = zzug.zzbfu;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfv = zzug.zzbfv;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfw = zzug.zzbfw;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[7] = 8;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow the order of assignment, not the index: positions 11, 12 and 14 to
        // 17 get 9 to 14 here, and positions 8, 9, 10 and 13 get 15 to 18 below.
        try {
            zzug zzbga = zzug.zzbga;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbgb = zzug.zzbgb;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[12] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbgd = zzug.zzbgd;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[14] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbge = zzug.zzbge;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[15] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbgf = zzug.zzbgf;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[16] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbgg = zzug.zzbgg;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[17] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // This position is filled after the later ones, so index 8 gets case 15, not 9.
            zzug zzbfx = zzug.zzbfx;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[8] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfy = zzug.zzbfy;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[9] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbfz = zzug.zzbfz;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[10] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            zzug zzbgc = zzug.zzbgc;
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[13] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
