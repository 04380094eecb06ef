/*
 * Abstract contract for extension fields of messages of type T. Implementations size and write an
 * extension entry, look up an extension from a container's default instance, and parse one from a
 * reader. Parsed data that is not recognized goes to the unknown fields through the given zzih
 * schema.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.internal.measurement.zzfe;
import com.google.android.gms.internal.measurement.zzfg;
import com.google.android.gms.internal.measurement.zzhm;
import com.google.android.gms.internal.measurement.zzih;
import com.google.android.gms.internal.measurement.zzja;

import java.util.Map;

public abstract class ExtensionSchema2<T extends zzfg<T>> {
  public abstract int computeExtensionSize(Map.Entry<?, ?> extension);

  public abstract zzfe<T> findExtensionByNumber(Object containerDefaultInstance);

  public abstract void serializeExtension(zzja writer, Map.Entry<?, ?> extension);

  public abstract <UT, UB> UB parseExtension(zzhm reader, Object containerDefaultInstance, zzfb extensionRegistry,
      zzfe<T> extension, UB unknownFields, zzih<UT, UB> unknownFieldSchema);
}
