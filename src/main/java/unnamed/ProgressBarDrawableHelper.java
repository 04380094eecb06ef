/*
 * Rebuilds a ProgressBar's style drawables so that bitmap layers become rounded shapes painted
 * with a horizontally repeating bitmap shader. loadStyleDrawables reads the indeterminate and
 * progress drawables from the style attributes and installs the results of tileifyIndeterminate
 * and tileify. tileify recurses through wrapped and layered drawables and clips only the progress
 * and secondary-progress layers. The first bitmap met along the way is kept in firstBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class ProgressBarDrawableHelper
{
    /**
     * Read by index, 0 for the indeterminate drawable and 1 for the progress drawable, so the
     * order must match loadStyleDrawables.
     */
    public static final int[] ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable,
    };

    public final ProgressBar progressBar;
    /**
     * Bitmap of the first BitmapDrawable tileify meets; later bitmaps never replace it.
     */
    public Bitmap firstBitmap;

    public ProgressBarDrawableHelper(final ProgressBar progressBar)
    {
        super();
        this.progressBar = progressBar;
    }

    public void loadStyleDrawables(final AttributeSet attrs,
                                   final int defStyleAttr)
    {
        final TypedArrayWrapper tb = TypedArrayWrapper.obtainStyledAttributes(
                this.progressBar.getContext(), attrs, ATTRS, defStyleAttr, 0);

        final Drawable indeterminateDrawable = tb.getDrawable(0);
        if (indeterminateDrawable != null)
            this.progressBar.setIndeterminateDrawable(
                    this.tileifyIndeterminate(indeterminateDrawable));

        final Drawable progressDrawable = tb.getDrawable(1);
        if (progressDrawable != null)
            this.progressBar.setProgressDrawable(
                    this.tileify(progressDrawable, false));

        // The typed array is recycled only after both drawables have been read.
        tb.typedArray.recycle();
    }

    public final Drawable tileify(final Drawable drawable, final boolean clip)
    {
        // A wrapped drawable is changed in place: its inner drawable is replaced, and the same
        // wrapper is returned at the end.
        if (drawable instanceof WrappedDrawable)
        {
            final Drawable inner = ((WrappedDrawable) drawable).getWrappedDrawable();
            if (inner != null)
                ((WrappedDrawable) drawable).setWrappedDrawable(this.tileify(inner, clip));
        }
        else if (drawable instanceof LayerDrawable)
        {
            final LayerDrawable background = (LayerDrawable) drawable;
            final int N = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];

            for (int i = 0; i < N; i++)
            {
                // Only the progress and secondaryProgress layers are clipped. The ids are copied
                // to the new LayerDrawable because ProgressBar finds those layers by id.
                final int id = background.getId(i);
                outDrawables[i] = this.tileify(background.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }

            final LayerDrawable newBg = new LayerDrawable(outDrawables);
            for (int i = 0; i < N; i++)
                newBg.setId(i, background.getId(i));

            return newBg;
        }
        else if (drawable instanceof BitmapDrawable)
        {
            final BitmapDrawable three = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = three.getBitmap();
            if (this.firstBitmap == null)
                this.firstBitmap = tileBitmap;
            // Eight radii give x and y for each of the four corners, all 5 px; the shader repeats
            // the bitmap across and extends its edge pixels vertically.
            final float[] radii = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
            final RoundRectShape rr = new RoundRectShape(radii, null, null);
            final ShapeDrawable finalDrawable = new ShapeDrawable(rr);
            final Drawable result = finalDrawable;
            final BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            finalDrawable.getPaint().setShader(bitmapShader);
            finalDrawable.getPaint().setColorFilter(three.getPaint().getColorFilter());
            // A clipped layer shows from the left in proportion to its level, out of 10000;
            // drawables of any other type are returned unchanged below.
            return (clip ? new ClipDrawable(result, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL) : result);
        }

        return drawable;
    }

    private Drawable tileifyIndeterminate(final Drawable drawable)
    {
        if (!(drawable instanceof AnimationDrawable))
            return drawable;
        final AnimationDrawable background = (AnimationDrawable) drawable;
        final int N = background.getNumberOfFrames();
        final AnimationDrawable newBg = new AnimationDrawable();
        newBg.setOneShot(background.isOneShot());

        for (int i = 0; i < N; i++)
        {
            final Drawable frame = this.tileify(background.getFrame(i), true);
            // 10000 is the full level, so each clipped frame is drawn whole rather than by
            // progress; the frame durations and the one-shot flag carry over.
            frame.setLevel(10000);
            newBg.addFrame(frame, background.getDuration(i));
        }

        newBg.setLevel(10000);
        return newBg;
    }
}
