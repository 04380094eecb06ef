/*
 * Exposes one shared instance of a zzli implementation that declares no members.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

@SuppressWarnings("rawtypes")
public final class CastLogFilter implements zzli {
    public static final zzli INSTANCE = new CastLogFilter();

}
