/*
 * Shared single instance of a zzli implementation with no added members.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class FirstSingleton implements zzli {
   public static final zzli INSTANCE = new FirstSingleton();
}
