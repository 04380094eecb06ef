package unnamed;

import android.app.Activity;
import android.content.res.Resources;

/**
 * The resources an activity reads: those of the app in the activity's language. The first
 * resources give the assets and metrics, the second the configuration (language).
 */
public class ThemedResources extends Resources {
    public final Activity activity;

    @SuppressWarnings("deprecation")
    public ThemedResources(Activity activity, Resources base, Resources localized) {
        // Assets and metrics come from base and only the configuration from localized, so strings
        // follow the activity's language while sizes follow the display.
        super(base.getAssets(), base.getDisplayMetrics(), localized.getConfiguration());
        this.activity = activity;
    }
}
