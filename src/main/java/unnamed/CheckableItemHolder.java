/*
 * Mirrors a list item's checked state onto its views. When the checkable layout reports a change,
 * the layout is set checked, the check icon is shown or hidden, and the thumbnail, its background
 * and the badge are recolored. Colors and filters come from the resource holder of the owning
 * entry's fragment, which is read on each change, so it must be filled before any item is checked.
 * The thumbnail and the badge are changed only while they are visible.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.torvonex.videoplayer.widget.CheckableConstraintLayout;
import com.torvonex.widget.CheckableRelativeLayout;

public class CheckableItemHolder implements CheckableRelativeLayout.OnViewCheckedListener {
    public final ImageView checkIcon;
    public final ImageView thumbnail;
    public final View      background;
    public final ImageView badge;
    public final FileEntry owner;
    public final CheckableConstraintLayout layout;

    public CheckableItemHolder(FileEntry owner, CheckableConstraintLayout layout, ImageView checkIcon, ImageView thumbnail, View background, ImageView badge) {
        this.owner      = owner;
        this.layout     = layout;
        this.checkIcon  = checkIcon;
        this.thumbnail  = thumbnail;
        this.background = background;
        this.badge      = badge;
    }

    @Override
    public void onViewChecked(boolean checked) {
        layout.setChecked(checked);
        // Unchecked: the icon is hidden with INVISIBLE rather than GONE, so it keeps its space and
        // the row layout does not shift.
        if (!checked) {
            checkIcon.setVisibility(View.INVISIBLE);
            if (thumbnail.getVisibility() == View.VISIBLE) {
                ResourceHolder src = owner.fragment.resourceHolder;
                {
                    ImageView dst = thumbnail;
                    background.setBackgroundColor(src.uncheckedBackgroundColor);
                    // In the unchecked state the thumbnail shares the row's background color; the
                    // checked branch makes the thumbnail transparent instead.
                    dst.setBackgroundColor(src.uncheckedBackgroundColor);
                    Drawable    srcDrawable = dst.getDrawable();
                    // mutate() gives this view its own drawable state, so the filter does not tint
                    // other views that share the same drawable. A thumbnail with no image is
                    // skipped.
                    if (srcDrawable != null)
                        srcDrawable.mutate().setColorFilter(src.uncheckedColorFilter);
                }
            }
            // The badge gets color filter 0 here and a fixed nonzero color in the checked branch.
            if (badge.getVisibility() == View.VISIBLE)
                badge.setColorFilter(0);
        }
        else {
            checkIcon.setVisibility(View.VISIBLE);
            if (thumbnail.getVisibility() == View.VISIBLE) {
                ResourceHolder src = owner.fragment.resourceHolder;
                {
                    ImageView dst = thumbnail;
                    background.setBackgroundColor(src.checkedBackgroundColor);
                    dst.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    Drawable    srcDrawable = dst.getDrawable();
                    if (srcDrawable != null)
                        srcDrawable.mutate().setColorFilter(src.checkedColorFilter);
                }
            }
            if (badge.getVisibility() == View.VISIBLE)
                badge.setColorFilter(-1724085008);
        }
    }
}
