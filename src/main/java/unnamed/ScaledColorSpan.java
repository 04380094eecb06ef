/*
 * Span that multiplies the paint's current text size by sizeScale for both measuring and drawing,
 * and sets its color only when drawing.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.UpdateAppearance;

public class ScaledColorSpan extends MetricAffectingSpan implements UpdateAppearance {
    public final int color;
    public final float sizeScale;

    public ScaledColorSpan(int color, float sizeScale) {
        this.color      = color;
        this.sizeScale = sizeScale;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Scales whatever size the paint already holds: 20px with sizeScale 1.5 becomes 30px.
        tp.setTextSize(tp.getTextSize() * sizeScale);
        tp.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTextSize(p.getTextSize() * sizeScale);
    }
}
