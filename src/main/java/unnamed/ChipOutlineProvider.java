/*
 * Gives a Chip's view outline from the chip's field d. When that field is null, the outline alpha
 * is set to 0, so the view casts no visible shadow.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    super();
    this.chip = chip;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void getOutline(View view, Outline outline) {
    ChipShapeDrawable drawable = chip.d;
    if (drawable != null) {
      drawable.getOutline(outline);
    } else {
      outline.setAlpha(0.0f);
    }
  }
}
