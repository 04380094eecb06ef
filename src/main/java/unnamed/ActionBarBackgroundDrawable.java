/*
 * Paints an ActionBarContainer's backgrounds as one drawable. In split mode only the split
 * background is drawn; otherwise the main background is drawn, with the stacked one over it when
 * the container is stacked. The outline follows the same split choice.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(final ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public void draw(final Canvas canvas) {
        if (container.mIsSplit) {
            if (container.mSplitBackground != null) {
                container.mSplitBackground.draw(canvas);
            }
        } else {
            if (container.mBackground != null) {
                container.mBackground.draw(canvas);
            }
            // Drawn after mBackground so it paints over it, and only while the container reports
            // itself stacked.
            if (container.mStackedBackground != null && container.mIsStacked) {
                container.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(final int n) {
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * The outline never uses the stacked background, and it is left untouched when the chosen
     * background is null.
     */
    @Override
    public void getOutline(final Outline outline) {
        if (container.mIsSplit) {
            if (container.mSplitBackground == null) {
                return;
            }
            container.mSplitBackground.getOutline(outline);
        } else {
            if (container.mBackground == null) {
                return;
            }
            container.mBackground.getOutline(outline);
        }
    }
}
