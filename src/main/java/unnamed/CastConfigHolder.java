/*
 * The constructor accepts a zzkb but stores nothing, so instances carry no state.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzkb;

public final class CastConfigHolder {
    public CastConfigHolder(zzkb config) {
    }
}
