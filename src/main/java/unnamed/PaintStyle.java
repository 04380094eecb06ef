package unnamed;

import android.graphics.Paint;

import com.google.android.gms.internal.cast.zzat;

/**
 * Holds a paint and its drawing parameters.
 */
public final class PaintStyle {
    public Paint paint;

    public float radius;

    public int offsetX;

    public int offsetY;

    /**
     * The owner argument is not stored; all fields keep their default values.
     */
    public PaintStyle(zzat owner) {}
}
