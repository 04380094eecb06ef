package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Span drawing its text over a rounded rectangle background.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    public final int cornerRadius;

    /**content paddingHorizontal*/
    public int paddingHorizontal;

    /**content paddingVertical*/
    public int paddingVertical;
    public int backgroundColor;
    public int textColor;

    public int textSize;

    public RoundedBackgroundSpan(int paddingHorizontal, int paddingVertical,
                                 int backgroundColor, int textColor, int cornerRadius, int textSize) {
        super();
        this.cornerRadius = cornerRadius;
        this.textColor = textColor;
        this.paddingVertical = paddingVertical;
        this.paddingHorizontal = paddingHorizontal;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paddingHorizontal + paint.measureText(text.subSequence(start, end).toString()) + paddingHorizontal);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
//设置字体大小
        paint.setTextSize(textSize);
        float width = paint.measureText(text.subSequence(start, end).toString());
        // The background fills the reserved width from x, with the text paddingHorizontal in, inset
        // by paddingVertical at top and bottom. Example: x=10, width 40, padding 6 gives left 10,
        // right 62.
        RectF rect = new RectF(x,
                top + paddingVertical, x + width + 2 * paddingHorizontal, bottom - paddingVertical);//扩大文字 周围面积
        paint.setColor(backgroundColor);
//绘制圆角矩形
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + paddingHorizontal, bottom - (paddingVertical *2), paint);
    }
}
