/*
 * Carries no state; its constructor takes a zzkb and stores nothing.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzkb;

public final class SettingsHolder {

  public SettingsHolder(zzkb config) {
  }
}
