/*
 * Loads two zzsr schemas once, when the class is initialized: fullSchema is built by reflection
 * and stays null if any exception occurs, while liteSchema is always a new zzss.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzsr;
import com.google.android.gms.internal.gtm.zzss;

public final class SchemaHolder2 {
    public static final zzsr fullSchema;
    public static final zzsr liteSchema;

    static {
        zzsr schema = null;
        try {
            schema = (zzsr) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            // the full schema class is optional; it stays null when missing
        }
        fullSchema = schema;
        liteSchema = new zzss();
    }
}
