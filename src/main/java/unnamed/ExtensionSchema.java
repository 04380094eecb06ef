/*
 * Specializes the generic extension schema for zzfo.zze descriptors. findExtensionByNumber treats
 * its argument as a zzfo.zzb message and returns the extension set given by that message's zza().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.internal.measurement.zzfe;
import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzhm;
import com.google.android.gms.internal.measurement.zzih;
import com.google.android.gms.internal.measurement.zzja;

import java.util.Map;

public final class ExtensionSchema extends ExtensionSchema2<zzfo.zze> {

    @Override
    public final int computeExtensionSize(Map.Entry<?, ?> entry) {
        zzfo.zze key = (zzfo.zze) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final zzfe<zzfo.zze> findExtensionByNumber(Object obj) {
        // An argument that is not a zzfo.zzb fails here with ClassCastException.
        return ((zzfo.zzb) obj).zza();
    }

    @Override
    public final void serializeExtension(zzja writer, Map.Entry<?, ?> entry) {
        zzfo.zze key = (zzfo.zze) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final <UT, UB> UB parseExtension(zzhm reader, Object obj, zzfb registry, zzfe<zzfo.zze> extensions, UB ub, zzih<UT, UB> unknownFieldSchema) {
        zzfo.zzd message = (zzfo.zzd) obj;
        throw new NoSuchMethodError();
    }
}
