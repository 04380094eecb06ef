/*
 * Shared single instance of an empty zzli implementation, exposed as INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class DefaultCallback implements zzli {
    public static final zzli INSTANCE = new DefaultCallback();
}
