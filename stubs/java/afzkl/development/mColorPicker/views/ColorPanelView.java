/*
 * Stand-in for the colour panel view of the mColorPicker library (not on Maven Central): a view
 * filled with its colour, with the members the app calls (setColor, getColor).
 */
package afzkl.development.mColorPicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
    public int color = 0xFF000000;

    public ColorPanelView(Context context) {
        super(context);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }
}
