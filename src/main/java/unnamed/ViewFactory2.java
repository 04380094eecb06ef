/*
 * Creates a View from an element name and attributes in a context.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A generic view inflater.
 */
public interface ViewFactory2 {

    View createView(Context context, String name,
                    AttributeSet attrs);
}
