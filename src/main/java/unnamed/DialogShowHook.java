/*
 * Loads an app font once, caches it and a bold variant in static fields, and applies it to every
 * TextView under a dialog's decor view. Both getters fall back to platform defaults when fontResId
 * is not positive or loading throws. A failure is not cached, so later calls try again.
 * applyToView walks view groups recursively, and a style of -1 keeps each TextView's current
 * style.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class DialogShowHook {
	/**
	 * A value of 0 or below makes both getters return platform defaults; changing it after a font
	 * is cached does not affect the cached typefaces.
	 */
	public static int fontResId = FontResourceIds.font_muli;

	public static Typeface typeface;
	public static Typeface boldTypeface;

	public static Typeface getTypeface() {
		if (fontResId <= 0)
			return Typeface.DEFAULT;

		if (typeface == null) {
			try {
				typeface = ResourcesCompat.getFont(AppContext.getContext(), fontResId);
			} catch (Exception x) {
				return Typeface.DEFAULT;
			}
		}
		return typeface;
	}

	public static void applyToDialog(Dialog dialog) {
		if (dialog != null && dialog.getWindow() != null) {
			View dialogView = dialog.getWindow().getDecorView();
			applyToView(dialogView, getTypeface(), -1);
		}
	}

	public static void applyToView(View v, Typeface typeface, int style) {
		if (v != null && typeface != null) {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup)v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					if (child instanceof ViewGroup) {
						applyToView(child, typeface, style);
					} else if (child instanceof TextView) {
						applyToTextView((TextView) child, typeface, style);
					}
				}
			} else if (v instanceof TextView) {
				applyToTextView((TextView) v, typeface, style);
			}
		}
	}

	public static void applyToTextView(TextView textView, Typeface typeface, int style) {
		// TextViews whose current typeface is null are skipped, since their style cannot be read.
		if (textView != null && textView.getTypeface() != null && typeface != null) {
			int oldStyle = textView.getTypeface().getStyle();
			if (style >= 0) {
				textView.setTypeface(typeface, style);
			} else {
				textView.setTypeface(typeface, oldStyle);
			}
		}
	}

	public static Typeface getBoldTypeface() {
		if (fontResId <= 0)
			return Typeface.DEFAULT_BOLD;

		if (boldTypeface == null) {
			try {
				// Built from getTypeface, so if that call fell back to DEFAULT, the bold form of
				// DEFAULT is cached here.
				boldTypeface = Typeface.create(getTypeface(), Typeface.BOLD);
			} catch (Exception x) {
				return Typeface.DEFAULT_BOLD;
			}
		}
		return boldTypeface;
	}
}
