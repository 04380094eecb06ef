/*
 * Styles an Activity's system bars by reading theme attributes, finding the status bar height and
 * setting bar colors according to API level. applyNavigationBarStyle resolves a color id through
 * getThemeResourceId, then sets or clears the light-navigation-bar flag to match.
 * setStatusBarColor2 colors the status bar directly on API 21 and up. On API 19–20 it instead adds
 * a colored view sized by getStatusBarHeight. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtils {

	/**
	 * Scales each RGB channel toward black by 1 - alpha/255 and forces full opacity; alpha 0
	 * returns the input untouched, alpha byte included. Example: 0xFF808080 with alpha 128 gives
	 * a≈0.498, 128*0.498≈63.75, rounded to 64, so 0xFF404040.
	 */
	public static int blendColor(int color, int alpha) {
		if (alpha == 0) {
			return color;
		}
		float a = 1.0F - alpha / 255.0F;

		double x = (color >> 16 & 0xFF) * a;
		double x2 = (color >> 8 & 0xFF) * a;
		double x3 = (color & 0xFF) * a;

		// Adding 0.5 before the int cast rounds to nearest, since for alpha 1..255 the channel
		// products are non-negative.
		int c = (int) (0.5 + x);
		c = (c << 16) | 0xff000000;
		c |= (int) (0.5 + x2) << 8;
		c |= (int) (0.5 + x3);
		return c;
	}

	/**
	 * Reads the platform's status_bar_height dimen by name. If that id is 0 or the size comes out
	 * as 0 pixels, it falls back to the app's DimenResources.status_bar_height.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		if (result == 0){
			result = context.getResources().getDimensionPixelSize(DimenResources.status_bar_height);
		}
		return result;
	}

	/**
	 * Resolves attr in the context's theme to a resource id. It returns default_id when the
	 * attribute is unset or the lookup throws, and the finally block recycles the TypedArray
	 * whenever one was obtained.
	 */
	public static int getThemeResourceId(Context context, int attr, int default_id) {
		TypedArray a = null;
		try {
			a = context.obtainStyledAttributes(new int[] { attr });
			int resId = a.getResourceId(0, default_id);
			return resId;
		} catch (Exception e) {
			return default_id;
		} finally {
			if (a != null) {
				a.recycle();
			}
		}
	}

	public static void applyNavigationBarStyle(Activity activity) {
		if (!ActivityUtils.isAlive(activity)) {
			return;
		}

		int nav_bar_color_id = getThemeResourceId(activity, AttrIds.mxNavigationBarColor,
				ColorResources.custom_navigation_bar_color_light);

		// Liveness is checked again after the theme lookup, before the window is touched.
		if (!ActivityUtils.isAlive(activity)) {
			return;
		}

		if (activity.getWindow() == null) {
			return;
		}

		// Only API 27 and above reach the color and flag changes below.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
			return;
		}

		activity.getWindow().setNavigationBarColor(
				activity.getResources().getColor(nav_bar_color_id));

		int uiOption = activity.getWindow().getDecorView().getSystemUiVisibility();
		// When the theme fell back to the default color id, the light-navigation-bar flag is set;
		// any other id clears it. Each branch returns early if the flag already matches, so
		// setSystemUiVisibility is skipped.
		if (nav_bar_color_id == ColorResources.custom_navigation_bar_color_light) {
			if ((uiOption & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) > 0) {
				return;
			}

			uiOption |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
		} else {
			if ((uiOption & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) <= 0) {
				return;
			}

			// XOR acts as a clear here only because the check above proved the bit is set.
			uiOption ^= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
		}

		activity.getWindow().getDecorView().setSystemUiVisibility(uiOption);
	}

	/**
	 * 设置状态栏的颜色
	 */
	public static void setStatusBarColor2(Activity activity, int statusColor) {
		// blendColor with alpha 0 returns statusColor unchanged, so the color is applied exactly
		// as given.
		int color = statusColor;
		// On API 21+ the window must draw system bar backgrounds and must not be translucent for
		// setStatusBarColor to take effect.
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			activity.getWindow().setStatusBarColor(StatusBarUtils.blendColor(color, 0));
		} else if (Build.VERSION.SDK_INT >= 19) {
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			ViewGroup decorViewGroup2 = (ViewGroup) activity.getWindow().getDecorView();

			View statusBarTv = new View(activity);
			statusBarTv.setTag("statusBar");
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, StatusBarUtils.getStatusBarHeight(activity));
			statusBarTv.setLayoutParams(lp);
			statusBarTv
					.setBackgroundColor(StatusBarUtils.blendColor(statusColor, 0));
			decorViewGroup2.addView(statusBarTv);

			final ViewGroup rootContent = (ViewGroup) activity.findViewById(android.R.id.content);
			// Direct ViewGroup children of the content frame are set to fit system windows, which
			// pads them below the translucent bar rather than under it.
			for (int i = 0, count2 = rootContent.getChildCount(); i < count2; i++) {
				View child = rootContent.getChildAt(i);
				if (child instanceof ViewGroup) {
					((ViewGroup) child).setFitsSystemWindows(true);
					((ViewGroup) child).setClipToPadding(true);
				}
			}
		}
	}

	/**
	 * Behaves exactly like getThemeResourceId: the same lookup, the same default on an unset
	 * attribute or exception, and the same recycling.
	 */
	public static int getThemeResourceIdSafe(Context context, int attr, int default_id) {
		TypedArray a = null;
		try {
			a = context.obtainStyledAttributes(new int[] { attr });
			int resId = a.getResourceId(0, default_id);
			return resId;
		} catch (Exception e) {
			return default_id;
		} finally {
			if (a != null) {
				a.recycle();
			}
		}
	}

}
