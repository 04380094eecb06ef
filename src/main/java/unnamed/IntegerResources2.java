/*
 * Groups fixed int constants under names, so other code can refer to them by name rather than by
 * literal value. The class is final and declares only static values, so it serves only as a holder
 * for them.
 */
package unnamed;

public final class IntegerResources2 {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int cancel_button_image_alpha = 2131427342;
    public static final int config_tooltipAnimTime = 2131427344;
    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131427355;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131427356;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131427357;
    public static final int mr_update_routes_delay_ms = 2131427358;
    public static final int status_bar_notification_info_maxnum = 2131427364;

}
