/*
 * Shows text in upper case using the device locale read when the transformation is built, without
 * changing the underlying text. The locale is read once, so later configuration changes are not
 * seen unless a new instance is created.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {

    public Locale locale;

    public AllCapsTransformation(final Context context) {
        Configuration conf = context.getResources().getConfiguration();
        // The locale matters for letters whose case mapping differs by language, such as the
        // Turkish dotted and dotless i.
        locale = conf.locale;
    }

    @Override
    public CharSequence getTransformation(final CharSequence charSequence, final View view) {
        // A null input gives null; otherwise the whole sequence becomes a plain String, so any
        // spans on it are not kept.
        return charSequence != null ? charSequence.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(final View view, final CharSequence charSequence, final boolean b, final int i, final Rect rect) {
        // do nothing
    }
}
