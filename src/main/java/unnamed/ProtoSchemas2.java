/*
 * Holds two zzmi schemas built when the class loads: liteSchema is always a new zzmh, while
 * fullSchema is created reflectively.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzmh;
import com.google.android.gms.internal.cast.zzmi;

public final class ProtoSchemas2 {

    public static final zzmi fullSchema = loadSchemaForFullRuntime();
    public static final zzmi liteSchema = new zzmh();

    private static zzmi loadSchemaForFullRuntime() {
        zzmi schema;
        try {
            schema = (zzmi) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            // Any exception, including a missing class, leaves fullSchema null, so users must
            // allow for null.
            schema = null;
        }
        return schema;
    }
}
