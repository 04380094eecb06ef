package unnamed;

import com.google.android.gms.internal.cast.zzli;

/** An implementation of {@link zzli} that does not do anything. */
public final class NoOpListener implements zzli {
    /**
     * A single shared instance is enough because it holds no state.
     */
    public static final zzli INSTANCE = new NoOpListener();
}
