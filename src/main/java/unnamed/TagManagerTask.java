/*
 * zzug subclass whose constructor passes the name, 10, the zzul argument, 2 and null to super.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzug;
import com.google.android.gms.internal.gtm.zzul;

public final class TagManagerTask extends zzug {
    public TagManagerTask(final String str, final zzul zzul) {
        super(str, 10, zzul, 2, null);
    }
}
