/*
 * Implements zzli with no members of its own, shared through INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class PrimaryProtoFactory implements zzli {
   public static final zzli INSTANCE = new PrimaryProtoFactory();
}
