/*
 * Static helpers that configure the activity's shared top bar: they show or hide it and fill in
 * its back button, title and background. Every setup variant funnels into setupTopBar with its own
 * icon, title, text size and background. In each variant that branches on the dark skin, except
 * setupLightBackTitleWithBg, both branches pass identical arguments. Views are found by id in the
 * activity, and only the topbar itself is null-checked. The layout must therefore contain the back
 * button, title, settings button and settings button layout whenever the topbar exists.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FragmentNavigator {


    /**
     * Does nothing when the current layout has no topbar.
     */
    public static void hideTopBar(Activity activity) {
        RelativeLayout topbar = (RelativeLayout) activity.findViewById(ViewIds2.topbar);
        if (topbar != null) {
            topbar.setVisibility(View.GONE);
        }
    }

    /**
     * leftColorResId is applied as a color value through setColorFilter, so callers pass a
     * resolved color. titleColorResId is a resource id that is resolved here. A topbarBgResId of 0
     * clears the background.
     */
    public static void setupTopBar(final Activity activity, int close_resId, int leftColorResId, String title, int titleSizeResId, int titleColorResId, int topbarBgResId, boolean showLeft) {
        if (activity == null)
            return;
        showTopBar(activity);
        RelativeLayout topbar = (RelativeLayout) activity.findViewById(ViewIds2.topbar);
        if (topbar != null) {
            topbar.setVisibility(View.VISIBLE);
            topbar.setBackgroundResource(topbarBgResId);
            // Looked up in the activity rather than inside topbar, and used without a null check.
            ImageView back_btn = (ImageView) activity.findViewById(ViewIds2.back_btn);
            back_btn.setImageResource(close_resId);
            back_btn.setColorFilter(leftColorResId);
            // Default back behaviour. setupBackTitle replaces this listener after the call
            // returns.
            back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            TextView tv = (TextView) topbar.findViewById(ViewIds2.mxshare_title);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            // With showLeft the title sits right of the back button. Otherwise the RIGHT_OF rule
            // is removed first, so a bar reused from an earlier showLeft call does not keep it,
            // and the title is centred.
            if (showLeft) {
                lp.addRule(RelativeLayout.RIGHT_OF, ViewIds2.back_btn);
            } else {
                lp.removeRule(RelativeLayout.RIGHT_OF);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            // The branding title is shown as the logo drawable with empty text. In this branch the
            // size and colour arguments are ignored.
            if (title.equals(activity.getResources().getString(StringResourceIds.mxshare_title))) {
                tv.setText("");
                Drawable mx_share = activity.getResources().getDrawable(DrawableRes.mx_share_logo);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set or the
                // logo would not be visible.
                mx_share.setBounds(0, 0, mx_share.getIntrinsicWidth(), mx_share.getIntrinsicHeight());
                tv.setCompoundDrawables(mx_share, null, null, null);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(titleSizeResId));
                tv.setTextColor(activity.getResources().getColor(titleColorResId));
                tv.setText(title);
                // Clears a logo left over from an earlier branding title on the same bar.
                tv.setCompoundDrawables(null, null, null, null);
            }
            RelativeLayout setting_btn_layout = (RelativeLayout) topbar.findViewById(ViewIds2.setting_btn_layout);
            ImageView settingbtn = (ImageView) topbar.findViewById(ViewIds2.setting_btn);
            settingbtn.setColorFilter(activity.getResources().getColor(ColorRes.white));
            // The settings button is tinted white, but its container is always hidden here.
            setting_btn_layout.setVisibility(View.GONE);
        }
    }


    public static void setupBackTitle(Activity activity, String title) {
        // icon is a resolved colour used as the back button's filter. colorId is the matching
        // resource id for the title text.
        int icon = SkinManager.getInstance().getSkin().getColor(activity, ColorRes.mxskin__mx_title_text_color__light);
        int colorId = SkinManager.getInstance().getSkin().getColorResId(activity, ColorRes.mxskin__mx_title_text_color__light);
        int bg = SkinManager.getInstance().getSkin().getDrawableResId(activity, DrawableRes.mxskin__shape_corner_background__light);
        setupTopBar(activity, DrawableRes.close_24_px__light, icon, title, DimenRes.sp_14, colorId, bg, false);
        // Must follow setupTopBar, which installs onBackPressed. Calling it before would let that
        // listener overwrite this one.
        activity.findViewById(ViewIds2.back_btn).setOnClickListener(new CloseButtonListener(activity));
    }

    /**
     * Passes the branding string as the title, so setupTopBar shows the logo instead of text.
     */
    public static void setupDefaultTitle(Activity activity) {
        if (SkinManager.getInstance().isDark()) {
            setupTopBar(activity, DrawableRes.close_24_px__light, activity.getResources().getColor(ColorRes.white), activity.getResources().getString(StringResourceIds.mxshare_title), DimenRes.sp_18, ColorRes.white, 0, false);
        } else {
            setupTopBar(activity, DrawableRes.close_24_px__light, activity.getResources().getColor(ColorRes.white), activity.getResources().getString(StringResourceIds.mxshare_title), DimenRes.sp_18, ColorRes.white, 0, false);
        }
    }

    public static void setupTitle(Activity activity, String title) {
        if (SkinManager.getInstance().isDark()) {
            setupTopBar(activity, DrawableRes.close_24_px__light, activity.getResources().getColor(ColorRes.white), title, DimenRes.sp_18, ColorRes.white, 0, false);
        } else {
            setupTopBar(activity, DrawableRes.close_24_px__light, activity.getResources().getColor(ColorRes.white), title, DimenRes.sp_18, ColorRes.white, 0, false);
        }
    }

    public static void setupLightBackTitle(Activity activity) {
        if (SkinManager.getInstance().isDark()) {
            setupTopBar(activity, DrawableRes.icn_back__light, activity.getResources().getColor(ColorRes.white), activity.getResources().getString(StringResourceIds.mxshare_title), DimenRes.sp_18, ColorRes.white, 0, false);
        } else {
            setupTopBar(activity, DrawableRes.icn_back__light, activity.getResources().getColor(ColorRes.white), activity.getResources().getString(StringResourceIds.mxshare_title), DimenRes.sp_18, ColorRes.white, 0, false);
        }
    }

    /**
     * The only variant that passes showLeft true and a real background. It hands a colour resource
     * id to setBackgroundResource.
     */
    public static void setupLightBackTitleWithBg(Activity activity, String title) {
        if (SkinManager.getInstance().isDark()) {
            setupTopBar(activity, DrawableRes.icn_back__light, activity.getResources().getColor(ColorRes.white), title, DimenRes.sp_18, ColorRes.white, ColorRes.mxskin__invite_title_bg__dark, true);
        } else {
            setupTopBar(activity, DrawableRes.icn_back__light, activity.getResources().getColor(ColorRes.white), title, DimenRes.sp_18, ColorRes.white, ColorRes.mxskin__invite_title_bg__light, true);
        }
    }


    public static void showTopBar(Activity activity) {
        RelativeLayout topbar = (RelativeLayout) activity.findViewById(ViewIds2.topbar);
        if (topbar != null) {
            topbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setupTitle but with the back icon and the smaller sp_14 text size.
     */
    public static void setupSmallTitle(Activity activity, String title) {
        if (SkinManager.getInstance().isDark()) {
            setupTopBar(activity, DrawableRes.icn_back__light, activity.getResources().getColor(ColorRes.white), title, DimenRes.sp_14, ColorRes.white, 0, false);
        } else {
            setupTopBar(activity, DrawableRes.icn_back__light, activity.getResources().getColor(ColorRes.white), title, DimenRes.sp_14, ColorRes.white, 0, false);
        }
    }
}
