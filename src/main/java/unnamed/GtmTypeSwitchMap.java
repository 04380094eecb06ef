/*
 * Builds a lookup table from each zzug constant's ordinal to a case number from 1 to 17, so a
 * switch over zzug can branch on these fixed numbers rather than on ordinals directly.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzug;

public final class GtmTypeSwitchMap {
    /**
     * Sized to every zzug constant, so any ordinal indexes safely; a constant given no number
     * keeps 0, which matches none of the cases. For example, if zzbga has ordinal 4, slot 4 holds
     * 2.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$gtm$zzug = new int[zzug.values().length];

    static {
        // Each assignment has its own try so that a constant absent from the zzug available at run
        // time raises NoSuchFieldError for that entry only, leaving its slot 0 while the rest of
        // the table still fills in.
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfw.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbga.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfp.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbgc.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfv.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfu.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfq.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbft.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfr.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfz.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbgd.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbge.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbgf.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbgg.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfx.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbgb.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers run in the order listed here, not in enum order, so a case number says
            // nothing about a constant's ordinal.
            $SwitchMap$com$google$android$gms$internal$gtm$zzug[zzug.zzbfs.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
