/*
 * Wraps resources so each drawable loaded through the inherited a is also handed to o2 with its id
 * and a weakly held context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class DrawableCacheResources extends c3 {
    public final WeakReference<Context> contextRef;

    public DrawableCacheResources(Context context, Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int i) {
        Drawable drawable = this.a.getDrawable(i);
        Context context = this.contextRef.get();
        // Skipped for a null drawable or a collected context; the drawable is returned either way.
        if (drawable != null && context != null) {
            o2.a();
            o2.a(context, i, drawable);
        }
        return drawable;
    }
}
