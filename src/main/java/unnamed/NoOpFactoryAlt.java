/*
 * Holds one shared instance of a zzli implementation that declares nothing itself.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class NoOpFactoryAlt implements zzli {

  public static final zzli INSTANCE = new NoOpFactoryAlt();

}
