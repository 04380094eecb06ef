/*
 * Contract for turning an Activity into an int code chosen by each implementation.
 */
package unnamed;

import android.app.Activity;

public interface ActivityIdResolver {
    int resolveCode(Activity activity);
}
