/*
 * Another zzli implementation without members, exposed as a shared INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class SecondaryProtoFactory implements zzli {
   public static final zzli INSTANCE = new SecondaryProtoFactory();
}
