/*
 * Holds named integer constants, one per integer resource the UI code looks up, mostly animation
 * durations and delays plus a few limits and alpha values. Code should refer to the names rather
 * than the numbers.
 */
package unnamed;

public final class AnimDurations {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;

    /**
     * Each field is a static final int constant, so Java copies its value into any class that
     * reads it at compile time. Changing a value means recompiling those users as well.
     */
    public static final int app_bar_elevation_anim_duration = 2131427340;
    public static final int bottom_sheet_slide_duration = 2131427341;
    public static final int cancel_button_image_alpha = 2131427342;
    public static final int config_tooltipAnimTime = 2131427344;

    public static final int design_snackbar_text_max_lines = 2131427346;
    public static final int design_tab_indicator_anim_duration_ms = 2131427347;
    public static final int hide_password_duration = 2131427350;

    public static final int mtrl_btn_anim_delay_ms = 2131427359;
    public static final int mtrl_btn_anim_duration_ms = 2131427360;
    public static final int mtrl_chip_anim_duration = 2131427361;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427362;
    public static final int show_password_duration = 2131427363;
    public static final int status_bar_notification_info_maxnum = 2131427364;
}
