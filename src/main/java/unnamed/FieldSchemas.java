package unnamed;

import com.google.android.gms.internal.measurement.zzgs;
import com.google.android.gms.internal.measurement.zzgt;

/**
 * Holds the {@link zzgt} schema for the full runtime, if it is present, and the one for the lite runtime.
 */
public final class FieldSchemas {

  /**
   * This is null when the full-runtime class cannot be loaded or constructed, so callers must
   * check for null before using it.
   */
  public static final zzgt schemaFull = getSchemaForFullRuntime();
  /**
   * The lite schema is always created directly, so it is never null.
   */
  public static final zzgt schemaLite = new zzgs();

  /** Gets the schema for full runtime by reflection, or null if it cannot be created. */
  private static zzgt getSchemaForFullRuntime() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      // The class needs a public no-argument constructor. Any reflective failure, including a
      // ClassCastException from a wrong type, falls through to null.
      return (zzgt) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
