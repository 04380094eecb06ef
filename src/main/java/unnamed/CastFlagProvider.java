/*
 * Singleton zzli implementation exposed through INSTANCE, with no other members.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class CastFlagProvider implements zzli {
   public static final zzli INSTANCE = new CastFlagProvider();
}
