package com.torvonex;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Looks at bitmaps. */
public final class ImageUtils {

    /** A frame is blank when its sampled pixels all have nearly the same colour (a black or grey frame). */
    public static boolean isBitmapBlanc(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (width == 0 || height == 0)
            return true;
        int first = bitmap.getPixel(0, 0);
        // The step is at least 1, so an image under 16 pixels wide or high is read pixel by pixel
        // and the loop still ends. Otherwise it samples about a 16x16 grid.
        for (int y = 0; y < height; y += Math.max(1, height / 16)) {
            for (int x = 0; x < width; x += Math.max(1, width / 16)) {
                int p = bitmap.getPixel(x, y);
                // Any channel more than 16 (of 255) away from the top-left pixel makes the frame
                // non-blank.
                if (Math.abs(Color.red(p) - Color.red(first)) > 16 || Math.abs(Color.green(p) - Color.green(first)) > 16
                        || Math.abs(Color.blue(p) - Color.blue(first)) > 16)
                    return false;
            }
        }
        return true;
    }
}
