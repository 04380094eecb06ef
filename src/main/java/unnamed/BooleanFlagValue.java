/*
 * A GservicesValue typed to Boolean; the constructor hands the key string and the default value
 * straight to the superclass.
 */
package unnamed;

import com.google.android.gms.common.config.GservicesValue;

public final class BooleanFlagValue extends GservicesValue<Boolean> {

  public BooleanFlagValue(String str, Boolean defaultValue) {
    super(str, defaultValue);
  }

  @Override
  public final Boolean a(String str) {
    Boolean defaultValue = this.b;
    throw null;
  }
}
