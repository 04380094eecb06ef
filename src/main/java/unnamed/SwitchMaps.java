/*
 * Two switch lookup tables, sized by the value counts of zzln and zzlb. Each try block reads one
 * enum constant only so that a missing constant throws NoSuchFieldError and skips that entry,
 * leaving 0 for the default case. Labels go to fixed indices rather than to ordinal() results, so
 * zzln needs at least 10 values and zzlb at least 4. An uncaught out-of-bounds write would fail
 * class initialization.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzlb;
import com.google.android.gms.internal.cast.zzln;

/**
 * Lookup tables that map enum ordinals to switch case labels.
 */
@SuppressWarnings("WeakerAccess")
public final class SwitchMaps {
    public static final int[] $SwitchMap$com$google$android$gms$internal$cast$zzln = new int[zzln.values().length];
    /**
     * Final but assigned inside the static block, after the zzln entries are written.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$cast$zzlb;

    static {
        try {
            zzln constant = zzln.BYTE_STRING;
            // Label 1 goes to index 7 whenever BYTE_STRING resolves.
            $SwitchMap$com$google$android$gms$internal$cast$zzln[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzln constant = zzln.MESSAGE;
            $SwitchMap$com$google$android$gms$internal$cast$zzln[9] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzln constant = zzln.STRING;
            $SwitchMap$com$google$android$gms$internal$cast$zzln[6] = 3;
        } catch (NoSuchFieldError e) {}
        // Allocated before any of its entries are written; the try blocks below depend on this
        // order.
        $SwitchMap$com$google$android$gms$internal$cast$zzlb = new int[zzlb.values().length];
        try {
            zzlb constant = zzlb.MAP;
            $SwitchMap$com$google$android$gms$internal$cast$zzlb[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzlb constant = zzlb.VECTOR;
            $SwitchMap$com$google$android$gms$internal$cast$zzlb[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzlb constant = zzlb.SCALAR;
            $SwitchMap$com$google$android$gms$internal$cast$zzlb[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
