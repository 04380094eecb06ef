/*
 * Abstract pair of operations that size a map entry and write it to a zzon output.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzkw;
import com.google.android.gms.internal.cast.zzon;

import java.util.Map;

public abstract class MapEntryCodec<T extends zzkw<T>> {
    public abstract int computeEntrySize(Map.Entry<?, ?> entry);

    public abstract void writeEntry(zzon output, Map.Entry<?, ?> entry);
}
