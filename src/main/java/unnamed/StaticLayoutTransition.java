package unnamed;

import android.animation.LayoutTransition;

/**
 * A <code>LayoutTransition</code> that always reports the layout as changing.
 */
public final class StaticLayoutTransition extends LayoutTransition {
    /**
     * Reporting true makes the container treat every layout pass as a change in progress.
     */
    @Override
    public boolean isChangingLayout() {
        return true;
    }
}
