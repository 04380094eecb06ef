/*
 * Animatable property that keeps an alpha value as a tag on a ViewGroup and applies it to the
 * group's children rather than the group. get reads the tag back, giving 1.0 when none has been
 * set.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup group) {
        Float tag = (Float) group.getTag(IdResourceIds.mtrl_internal_children_alpha_tag);
        Float alpha;
        if (tag == null) {
            alpha = 1.0F;
        } else {
            alpha = tag;
        }

        return alpha;
    }

    @Override
    public void set(ViewGroup group, Float value) {
        float alpha = value.floatValue();
        group.setTag(IdResourceIds.mtrl_internal_children_alpha_tag, value);
        int index = 0;

        // Only children present at the time of the call get the alpha; views added later keep
        // their own.
        for (int childCount = group.getChildCount(); index < childCount; ++index) {
            group.getChildAt(index).setAlpha(alpha);
        }

    }

}
