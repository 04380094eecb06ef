/*
 * Shared singleton implementing zzli; it adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class NoOpCallback2 implements zzli {
    public static final zzli INSTANCE = new NoOpCallback2();
}
