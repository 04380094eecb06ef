package unnamed;

import com.google.android.gms.internal.cast.zzli;

/**
 * Stateless zzli implementation with one shared INSTANCE and no members of its own.
 */
public final class NullCastTracker implements com.google.android.gms.internal.cast.zzli {
    public static final zzli INSTANCE = new NullCastTracker();
}
