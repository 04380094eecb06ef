/*
 * Fills a canvas with a grey and white checkerboard of square cells 5 dp wide. It draws row by
 * row, and each row's colour starts opposite to the row above.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class CheckerboardRenderer {

    public static final Paint whitePaint = new Paint();
    public static final Paint greyPaint = new Paint();
    public static final RectF cellRect = new RectF();
    static {
        whitePaint.setColor(Color.WHITE);
        greyPaint.setColor(Color.rgb(203, 203, 203));
    }

    public static void drawCheckerboard(Canvas canvas) {
        float gridSize = 5 * ScreenMetrics.density;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        RectF rect = cellRect;
        // Each row starts with the opposite color of the previous one
        boolean rowStartsWhite = true;
        for (rect.top = 0; rect.top < height; rect.top = rect.bottom) {
            // Cells in the last row and column are clipped to the canvas: with density 2 and width
            // 25, the cells are 10, 10 and 5 px wide.
            if ((rect.bottom = rect.top + gridSize) > height) rect.bottom = height;
            boolean white = rowStartsWhite;
            for (rect.left = 0; rect.left < width; rect.left = rect.right) {
                if ((rect.right = rect.left + gridSize) > width) rect.right = width;
                canvas.drawRect(rect, white ? whitePaint : greyPaint);
                white = !white;
            }
            rowStartsWhite = !rowStartsWhite;
        }
    }
}
