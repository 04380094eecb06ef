/*
 * Stand-in for MagicIndicator's LinePagerIndicator (see stubs/magicindicator): a line of the given
 * height and colour under the selected one of count equal-width tabs.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import unnamed.ItemViewFactory;

public class LinePagerIndicator extends View implements ItemViewFactory {
    public int mode;
    public float lineHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int position;
    public int count;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPageSelected(int position, int count) {
        this.position = position;
        this.count = count;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float width = getWidth() / (float) count;
        canvas.drawRect(width * position, getHeight() - lineHeight, width * (position + 1), getHeight(), paint);
    }
}
