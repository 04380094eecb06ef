/*
 * Transition property whose value for a view is that view's accessibility pane title.
 */
package unnamed;

import android.view.View;

public class PaneTitleProperty extends TransitionNames.ViewPropertyBase {
    public PaneTitleProperty(int transitionId, Class type, int nativeResId, int attrId) {
        super(transitionId, type, nativeResId, attrId);
    }

    @Override
    public Object getValue(View view) {
        return view.getAccessibilityPaneTitle();
    }

}
