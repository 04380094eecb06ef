/*
 * Exposes a view's accessibility-heading flag, boxed as a Boolean, through the base class's
 * property-reading hook, passing name, type and minimum API version on unchanged.
 */
package unnamed;

import android.view.View;

public class AccessibilityHeadingTag extends TransitionNames.ViewPropertyBase {
    public AccessibilityHeadingTag(final int name,
                            final Class typeClass,
                            final int minimumApiVersion) {
        super(name, typeClass, minimumApiVersion);
    }

    @Override
    public Object getValue(final View view) {

        return view.isAccessibilityHeading();
    }

}
