/*
 * Shared singleton implementation of zzli that declares no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class ProtoFactoryLite implements zzli {
    public static final zzli INSTANCE = new ProtoFactoryLite();
}
