/*
 * Supplies one shared instance of a zzli implementation that declares no methods.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class NoopListener implements zzli {
    public static final zzli INSTANCE = new NoopListener();
}
