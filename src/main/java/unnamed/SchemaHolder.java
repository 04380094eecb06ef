package unnamed;

import com.google.android.gms.internal.measurement.zzhe;
import com.google.android.gms.internal.measurement.zzhh;

/**
 * Holds the full schema, when its class can be loaded, and the lite schema.
 */
public final class SchemaHolder {
    public static final zzhe fullSchema;
    /**
     * The lite schema is always available.
     */
    public static final zzhe liteSchema = new zzhh();

    static {
        // The full schema stays null when its class is absent or cannot be created; callers must
        // check before use.
        zzhe schema = null;
        try {
            schema = (zzhe) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
        }
        fullSchema = schema;
    }
}
