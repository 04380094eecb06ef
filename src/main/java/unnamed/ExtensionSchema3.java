/*
 * Abstract contract, for a type T bound to zzqv, for measuring a map entry's serialized size,
 * finding an extension by key, and writing an entry to a zzum writer.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzqt;
import com.google.android.gms.internal.gtm.zzqv;
import com.google.android.gms.internal.gtm.zzum;

import java.util.Map;

public abstract class ExtensionSchema3<T extends zzqv<T>> {

    public abstract int getSerializedSize(Map.Entry<?, ?> entry);

    public abstract zzqt<T> findExtensionByNumber(Object key);

    public abstract void serializeExtension(zzum writer, Map.Entry<?, ?> entry);

}
