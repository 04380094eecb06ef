/*
 * Holds one shared instance of a zzli implementation with no members.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzli;

public final class SingletonChecker implements zzli {
    public static final zzli instance = new SingletonChecker();
}
