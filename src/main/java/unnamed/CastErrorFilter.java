/*
 * Exposes one shared instance of a zzli implementation that declares no members.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

@SuppressWarnings("rawtypes")
public final class CastErrorFilter implements zzli {
    public static final zzli INSTANCE = new CastErrorFilter();

}
