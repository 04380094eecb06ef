/*
 * View property that reads whether a view is marked focusable for screen readers, returning the
 * boolean boxed as an Object.
 */
package unnamed;

import android.view.View;

public class ScreenReaderFocusableProperty extends TransitionNames.ViewPropertyBase {

    public ScreenReaderFocusableProperty(int propertyId, Class<?> type, int minLevel) {
        super(propertyId, type, minLevel);
    }

    @Override
    public Object getScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }
}
