/*
 * Provides two zzsf schemas. LITE_SCHEMA is always a zzsg, while FULL_SCHEMA is built by
 * reflection and stays null when the named class is absent or any exception occurs.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzsf;
import com.google.android.gms.internal.gtm.zzsg;

public final class ProtoSchemas {

  public static final zzsf FULL_SCHEMA = loadSchemaForFullRuntime();

  public static final zzsf LITE_SCHEMA = new zzsg();

  private static zzsf loadSchemaForFullRuntime() {
    zzsf schema = null;
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      schema = (zzsf) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
    }
    return schema;
  }
}
