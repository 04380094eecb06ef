/*
 * A shared INSTANCE of a zzli implementation that declares no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class PassthroughSupplier implements zzli {
    public static final zzli INSTANCE = new PassthroughSupplier();
}
