/*
 * Waits for the next global layout of a DialogPresenterImpl's content view, then unregisters
 * itself and passes the two maps it was built with to the host's onLayoutReady.
 */
package unnamed;

import android.view.ViewTreeObserver;

import java.util.Map;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DialogPresenterImpl host;
    /**
     * Both maps are kept as given, not copied, so the host receives the same instances the
     * constructor got.
     */
    public final Map measuredSizes;
    public final Map positions;

    public GlobalLayoutListener(DialogPresenterImpl host, Map measuredSizes, Map positions) {
        this.host = host;
        this.measuredSizes = measuredSizes;
        this.positions = positions;
    }

    // Runs once: removes itself, then hands both maps to the host.
    @Override
    public void onGlobalLayout() {
        host.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        host.onLayoutReady(this.measuredSizes, this.positions);
    }
}
