/*
 * Holds drawable resource IDs as static final int literals, which Java inlines into every class
 * that reads them, so a changed number takes effect there only after recompiling. Unlike the array
 * IDs, the 98 fields do not form one gapless run. They fall into three ranges, 0x7F080007 to
 * 0x7F080060, 0x7F0803DC to 0x7F0803E7 and 0x7F08049C to 0x7F08049D, and the first range also
 * skips single values. Code must name each ID it needs rather than reach one by adding an offset
 * to another.
 */
package unnamed;

public final class DrawableResourceIds {
    /**
     * The smallest value here, 0x7F080007, is 2131230727 in decimal, so offsets 0 through 6 of
     * this prefix have no field in this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080007;
    public static final int abc_action_bar_item_background_material = 0x7F080008;
    public static final int abc_btn_borderless_material = 0x7F080009;
    public static final int abc_btn_check_material = 0x7F08000A;
    /**
     * The _000 and _015 suffixes belong to the names only: the IDs are 0x7F08000B and 0x7F08000C,
     * one apart, not fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08000B;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08000C;
    public static final int abc_btn_colored_material = 0x7F08000D;
    public static final int abc_btn_default_mtrl_shape = 0x7F08000E;
    public static final int abc_btn_radio_material = 0x7F08000F;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080010;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080011;
    /**
     * Likewise _00001 and _00012 map to 0x7F080012 and 0x7F080013, consecutive values.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080012;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080013;
    public static final int abc_cab_background_internal_bg = 0x7F080014;
    public static final int abc_cab_background_top_material = 0x7F080015;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080016;
    public static final int abc_control_background_material = 0x7F080017;
    public static final int abc_dialog_material_background = 0x7F080018;
    public static final int abc_edit_text_material = 0x7F080019;
    public static final int abc_ic_ab_back_material = 0x7F08001A;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08001B;
    public static final int abc_ic_clear_material = 0x7F08001C;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08001D;
    public static final int abc_ic_go_search_api_material = 0x7F08001E;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F08001F;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080020;
    public static final int abc_ic_menu_overflow_material = 0x7F080021;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080022;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080023;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080024;
    public static final int abc_ic_search_api_material = 0x7F080025;
    /**
     * The 16dp, 36dp and 48dp sizes do not show in the values, which simply run 0x7F080026 to
     * 0x7F080028.
     */
    public static final int abc_ic_star_black_16dp = 0x7F080026;
    public static final int abc_ic_star_black_36dp = 0x7F080027;
    public static final int abc_ic_star_black_48dp = 0x7F080028;
    public static final int abc_ic_star_half_black_16dp = 0x7F080029;
    public static final int abc_ic_star_half_black_36dp = 0x7F08002A;
    public static final int abc_ic_star_half_black_48dp = 0x7F08002B;
    public static final int abc_ic_voice_search_api_material = 0x7F08002C;
    public static final int abc_item_background_holo_dark = 0x7F08002D;
    public static final int abc_item_background_holo_light = 0x7F08002E;
    /**
     * 0x7F08002F is skipped: abc_item_background_holo_light above is 0x7F08002E and this field is
     * 0x7F080030.
     */
    public static final int abc_list_divider_material = 0x7F080030;
    public static final int abc_list_divider_mtrl_alpha = 0x7F080031;
    public static final int abc_list_focused_holo = 0x7F080032;
    /**
     * 0x7F080033 is skipped between abc_list_focused_holo at 0x32 and this field at 0x34.
     */
    public static final int abc_list_longpressed_holo = 0x7F080034;
    /**
     * 0x7F080035 is skipped, so the dark and light pressed drawables start at 0x36.
     */
    public static final int abc_list_pressed_holo_dark = 0x7F080036;
    public static final int abc_list_pressed_holo_light = 0x7F080037;
    /**
     * 0x7F080038 is skipped between abc_list_pressed_holo_light at 0x37 and this field at 0x39.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080039;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F08003A;
    /**
     * 0x7F08003B is skipped, so the disabled pair starts at 0x3C.
     */
    public static final int abc_list_selector_disabled_holo_dark = 0x7F08003C;
    public static final int abc_list_selector_disabled_holo_light = 0x7F08003D;
    /**
     * 0x7F08003E is skipped, so the selector pair starts at 0x3F.
     */
    public static final int abc_list_selector_holo_dark = 0x7F08003F;
    public static final int abc_list_selector_holo_light = 0x7F080040;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F080041;
    public static final int abc_popup_background_mtrl_mult = 0x7F080042;
    public static final int abc_ratingbar_indicator_material = 0x7F080043;
    public static final int abc_ratingbar_material = 0x7F080044;
    public static final int abc_ratingbar_small_material = 0x7F080045;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080046;
    /**
     * The _000 and _005 suffixes again do not match the values 0x7F080047 and 0x7F080048, which
     * differ by one.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080047;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080048;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080049;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F08004A;
    public static final int abc_seekbar_thumb_material = 0x7F08004B;
    public static final int abc_seekbar_tick_mark_material = 0x7F08004C;
    public static final int abc_seekbar_track_material = 0x7F08004D;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F08004E;
    public static final int abc_spinner_textfield_background_material = 0x7F08004F;
    public static final int abc_switch_thumb_material = 0x7F080050;
    public static final int abc_switch_track_mtrl_alpha = 0x7F080051;
    public static final int abc_tab_indicator_material = 0x7F080052;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F080053;
    public static final int abc_text_cursor_material = 0x7F080054;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F080055;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F080056;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F080057;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F080058;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F080059;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F08005A;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F08005B;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F08005C;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F08005D;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F08005E;
    public static final int abc_textfield_search_material = 0x7F08005F;
    /**
     * abc_vector_test at 0x7F080060 ends the first range. The next field jumps to 0x7F0803DC, a
     * difference of 0x37C, or 892.
     */
    public static final int abc_vector_test = 0x7F080060;
    /**
     * These twelve notification IDs run 0x7F0803DC through 0x7F0803E7 with no skipped value.
     */
    public static final int notification_action_background = 0x7F0803DC;
    public static final int notification_bg = 0x7F0803DD;
    public static final int notification_bg_low = 0x7F0803DE;
    public static final int notification_bg_low_normal = 0x7F0803DF;
    public static final int notification_bg_low_pressed = 0x7F0803E0;
    public static final int notification_bg_normal = 0x7F0803E1;
    public static final int notification_bg_normal_pressed = 0x7F0803E2;
    public static final int notification_icon_background = 0x7F0803E3;
    public static final int notification_template_icon_bg = 0x7F0803E4;
    public static final int notification_template_icon_low_bg = 0x7F0803E5;
    public static final int notification_tile_bg = 0x7F0803E6;
    public static final int notify_panel_notification_icon_bg = 0x7F0803E7;
    /**
     * After a jump of 0xB5, or 181, from 0x7F0803E7, the tooltip pair follows.
     * tooltip_frame_light, 0x7F08049D or 2131231901, is the largest value here and still fits an
     * int.
     */
    public static final int tooltip_frame_dark = 0x7F08049C;
    public static final int tooltip_frame_light = 0x7F08049D;
}
