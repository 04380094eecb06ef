/*
 * Forwards font request results to a delegate after first updating the shared TextAppearance: both
 * outcomes set fontRestricted, failure ensures a typeface exists, and success stores the typeface
 * with the state's text style and applies it to the paint.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

public class FontCallbackAdapter extends FontRequestCallback {
  public final TextAppearance state;
  public final TextPaint paint;
  public final FontRequestCallback delegate;

  public FontCallbackAdapter(
      TextAppearance state,
      TextPaint paint,
      FontRequestCallback delegate) {
    this.state = state;
    this.paint = paint;
    this.delegate = delegate;
  }

  @Override
  public void onRequestFailed(int reason) {
    state.ensureTypeface();
    state.fontRestricted = true;
    delegate.onRequestFailed(reason);
  }

  @Override
  public void onTypefaceRetrieved(Typeface typeface) {
    state.typeface = Typeface.create(typeface, state.textStyle);
    state.applyFontStyle(paint, typeface);
    state.fontRestricted = true;
    delegate.onTypefaceRetrieved(typeface);
  }
}
