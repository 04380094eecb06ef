/*
 * Integer constants, one per name, whose values rise by one from 2131427328 for the first field to
 * 2131427364 for the last, in field order. Seven fields are left blank at declaration and set in
 * the static initializer. Being static final, each still gets exactly one value, but these are not
 * compile-time constants: other classes read them at run time instead of inlining them, and they
 * cannot serve as switch case labels.
 */
package unnamed;

public final class IntegerResources {

    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int ad_320x100_max_height = 2131427330;
    public static final int ad_320x200_max_height = 2131427331;
    public static final int ad_320x250_max_height = 2131427332;
    public static final int ad_320x50_max_height = 2131427333;
    public static final int ad_file_grid_height = 2131427334;
    public static final int ad_file_list_height = 2131427335;
    public static final int ad_folder_grid_style_height = 2131427336;
    public static final int ad_folder_group_height = 2131427337;
    public static final int ad_folder_list_style_height = 2131427338;
    public static final int ad_what_app_height = 2131427339;
    public static final int app_bar_elevation_anim_duration = 2131427340;
    public static final int bottom_sheet_slide_duration = 2131427341;
    public static final int cancel_button_image_alpha = 2131427342;
    public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131427343;
    public static final int config_tooltipAnimTime = 2131427344;
    /**
     * This field is declared blank and set in the static block; its value fills the gap between
     * its neighbours' values.
     */
    public static final int default_subtitle_bottom_padding_dp;
    public static final int design_snackbar_text_max_lines = 2131427346;
    public static final int design_tab_indicator_anim_duration_ms = 2131427347;
    public static final int ffmpeg_required_version = 2131427348;
    public static final int google_play_services_version = 2131427349;
    public static final int hide_password_duration = 2131427350;
    /**
     * These three index_mark fields and index_mark_none form a run of four consecutive values, and
     * only the last of the four is a compile-time constant.
     */
    public static final int index_mark_finished;
    public static final int index_mark_last_played;
    public static final int index_mark_new;
    public static final int index_mark_none = 2131427354;
    /**
     * These are blank finals too, filled in the static block with the three values that come just
     * after index_mark_none.
     */
    public static final int mr_controller_volume_group_list_animation_duration_ms;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms;
    public static final int mr_update_routes_delay_ms = 2131427358;
    public static final int mtrl_btn_anim_delay_ms = 2131427359;
    public static final int mtrl_btn_anim_duration_ms = 2131427360;
    public static final int mtrl_chip_anim_duration = 2131427361;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427362;
    public static final int show_password_duration = 2131427363;
    public static final int status_bar_notification_info_maxnum = 2131427364;

    static {
        // Each value fills the gap left in the declared sequence. For example, 2131427345 sits
        // between 2131427344 above and 2131427346 below.
        default_subtitle_bottom_padding_dp = 2131427345;
        index_mark_finished = 2131427351;
        index_mark_last_played = 2131427352;
        index_mark_new = 2131427353;
        mr_controller_volume_group_list_animation_duration_ms = 2131427355;
        mr_controller_volume_group_list_fade_in_duration_ms = 2131427356;
        mr_controller_volume_group_list_fade_out_duration_ms = 2131427357;
    }
}
