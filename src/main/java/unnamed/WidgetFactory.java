package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Builds the app's own widgets by class name; null for a name it does not handle. */
public interface WidgetFactory {
    View createView(Context context, String name, AttributeSet attrs);
}
