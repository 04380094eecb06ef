/*
 * zzug subtype built from a name and a zzul, with the remaining constructor arguments fixed.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzug;
import com.google.android.gms.internal.gtm.zzul;

public final class GtmTypeVariant extends zzug {
    public GtmTypeVariant(String str, zzul zzul) {
        super(str, 11, zzul, 2, null);
    }
}
