/*
 * Exposes one shared zzli instance through INSTANCE and declares no other members.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class SecondInstanceHolder implements zzli {
    public static final zzli INSTANCE = new SecondInstanceHolder();
}
