/*
 * Supplies one shared instance of an empty implementation of the cast library's zzli interface.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class DefaultCallbacks implements zzli {
    public static final zzli INSTANCE = new DefaultCallbacks();
}
