/*
 * Holds a flat table of named int identifiers for colors, one public static final field per name,
 * with no methods, no instance state and no lookup or conversion logic. Most fields get their
 * number inline, which makes them constant variables that Java inlines into any class compiled
 * against them. The rest are declared blank and assigned exactly once in the static initializer at
 * the end, so readers fetch them from this class at run time, and the first such read runs that
 * initializer. Taken in declaration order, every value across both groups is larger than the one
 * before, so no two names share a number, though the sequence skips many numbers.
 */
package unnamed;

/**
 * Final, so the table cannot be extended by subclassing; every field is static and is read as
 * ColorRes.name. Changing an inline value here only reaches other classes once they are
 * recompiled, because they hold a copied literal. A blank field assigned in the static block is
 * picked up without recompiling them.
 */
public final class ColorRes {
    /**
     * Lowest value in the class, 2131099648. Every later field, inline or assigned in the static
     * block, holds a larger number, so a new entry keeps the rising order only if its value falls
     * between those of its neighbours.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099653;
    public static final int abc_hint_foreground_material_light = 2131099654;
    public static final int abc_input_method_navigation_guard = 2131099655;
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    /**
     * The step here is 2, not 1: 2131099656 to 2131099658, and the next three fields continue
     * 2131099660, 2131099662, 2131099664. The skipped odd numbers belong to no field in this
     * class, so code mapping a number back to a name cannot assume that every number in the range
     * has one.
     */
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099662;
    public static final int abc_search_url_text = 2131099664;
    public static final int abc_search_url_text_normal = 2131099665;
    public static final int abc_search_url_text_pressed = 2131099666;
    public static final int abc_search_url_text_selected = 2131099667;
    public static final int abc_secondary_text_material_dark = 2131099668;
    public static final int abc_secondary_text_material_light = 2131099670;
    public static final int abc_tint_btn_checkable = 2131099672;
    public static final int abc_tint_default = 2131099673;
    public static final int abc_tint_edittext = 2131099674;
    public static final int abc_tint_seek_thumb = 2131099675;
    public static final int abc_tint_spinner = 2131099676;
    public static final int abc_tint_switch_track = 2131099677;
    /**
     * The dark and light accent entries sit on adjacent numbers, 2131099678 and 2131099679. That
     * spacing is not a rule here: the material background pair just below is 2131099693 and
     * 2131099695, two apart.
     */
    public static final int accent_material_dark = 2131099678;
    public static final int accent_material_light = 2131099679;
    public static final int alltype_tab_selector = 2131099685;
    public static final int app_bluetooth_confirm__light = 2131099688;
    public static final int background_floating_material_dark = 2131099691;
    public static final int background_floating_material_light = 2131099692;
    public static final int background_material_dark = 2131099693;
    public static final int background_material_light = 2131099695;
    /**
     * black (2131099697) is followed by a jump of 17 to 2131099714. Gaps of any size occur
     * throughout, so the spacing between two fields carries no meaning that the class relies on.
     */
    public static final int black = 2131099697;
    public static final int bright_foreground_disabled_material_dark = 2131099714;
    public static final int bright_foreground_disabled_material_light = 2131099716;
    public static final int bright_foreground_inverse_material_dark = 2131099718;
    public static final int bright_foreground_inverse_material_light = 2131099719;
    public static final int bright_foreground_material_dark = 2131099720;
    public static final int bright_foreground_material_light = 2131099722;
    public static final int browser_actions_bg_grey = 2131099727;
    public static final int browser_actions_divider_color = 2131099728;
    public static final int browser_actions_text_color = 2131099729;
    public static final int browser_actions_title_color = 2131099730;
    public static final int button_material_dark = 2131099733;
    public static final int button_material_light = 2131099734;
    public static final int cardview_dark_background = 2131099735;
    public static final int cardview_light_background = 2131099736;
    public static final int cardview_shadow_end_color = 2131099737;
    public static final int cardview_shadow_start_color = 2131099738;
    public static final int cast_expanded_controller_ad_container_white_stripe_color = 2131099741;
    public static final int cast_expanded_controller_ad_label_background_color = 2131099743;
    public static final int cast_expanded_controller_background_color = 2131099745;
    public static final int cast_expanded_controller_progress_text_color = 2131099748;
    public static final int cast_expanded_controller_seek_bar_progress_background_tint_color = 2131099749;
    public static final int cast_expanded_controller_text_color = 2131099750;
    public static final int cast_intro_overlay_background_color = 2131099751;
    public static final int cast_intro_overlay_button_background_color = 2131099752;
    public static final int cast_libraries_material_featurehighlight_outer_highlight_default_color = 2131099753;
    public static final int cast_libraries_material_featurehighlight_text_body_color = 2131099754;
    public static final int cast_libraries_material_featurehighlight_text_header_color = 2131099755;
    public static final int choose_folder_path_hor_split = 2131099763;
    /**
     * camelCase names such as colorAccent sit among snake_case ones. In this stretch the numbers
     * follow name order: colorAccent, colorPrimary and colorPrimaryDark (2131099764–2131099766)
     * come before color_dark_sky_blue_background (2131099767), since 'A' and 'P' sort before '_'.
     */
    public static final int colorAccent = 2131099764;
    public static final int colorPrimary = 2131099765;
    public static final int colorPrimaryDark = 2131099766;
    /**
     * First blank final. It gets 2131099767 in the static block, which fits between
     * colorPrimaryDark (2131099766) and the next inline field (2131099768). Because it is not a
     * constant variable, it cannot serve as a switch case label or as an annotation element value,
     * whereas an inline field such as black can.
     */
    public static final int color_dark_sky_blue_background;
    public static final int color_dark_theme_blue_background = 2131099768;
    public static final int color_dark_theme_cornor_color = 2131099769;
    public static final int color_default_bg = 2131099770;
    public static final int color_device = 2131099771;
    public static final int color_file = 2131099772;
    public static final int color_gray_line = 2131099773;
    public static final int color_normal_theme_cornor_color = 2131099774;
    public static final int color_pane_view_default_border_color = 2131099775;
    public static final int color_storage = 2131099776;
    public static final int common_google_signin_btn_text_dark = 2131099779;
    public static final int common_google_signin_btn_text_dark_default = 2131099780;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099781;
    public static final int common_google_signin_btn_text_dark_focused = 2131099782;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099783;
    public static final int common_google_signin_btn_text_light = 2131099784;
    public static final int common_google_signin_btn_text_light_default = 2131099785;
    public static final int common_google_signin_btn_text_light_disabled = 2131099786;
    public static final int common_google_signin_btn_text_light_focused = 2131099787;
    public static final int common_google_signin_btn_text_light_pressed = 2131099788;
    public static final int common_google_signin_btn_tint = 2131099789;
    public static final int connect_btn = 2131099790;
    public static final int contents_text = 2131099791;
    /**
     * Blank final, assigned 2131099798 below. That leaves a gap after contents_text (2131099791),
     * and darker_gray follows at 2131099799.
     */
    public static final int dark_sky_blue;
    public static final int darker_gray = 2131099799;
    public static final int design_bottom_navigation_shadow_color = 2131099811;
    public static final int design_default_color_primary = 2131099812;
    public static final int design_default_color_primary_dark = 2131099813;
    public static final int design_error = 2131099814;
    public static final int design_fab_shadow_end_color = 2131099815;
    public static final int design_fab_shadow_mid_color = 2131099816;
    public static final int design_fab_shadow_start_color = 2131099817;
    public static final int design_fab_stroke_end_inner_color = 2131099818;
    public static final int design_fab_stroke_end_outer_color = 2131099819;
    public static final int design_fab_stroke_top_inner_color = 2131099820;
    public static final int design_fab_stroke_top_outer_color = 2131099821;
    public static final int design_snackbar_background_color = 2131099822;
    public static final int design_tint_password_toggle = 2131099823;
    public static final int dialog_negative_common_color = 2131099825;
    public static final int dialog_positive_common_color = 2131099827;
    public static final int dim_foreground_disabled_material_dark = 2131099828;
    public static final int dim_foreground_disabled_material_light = 2131099829;
    public static final int dim_foreground_material_dark = 2131099830;
    public static final int dim_foreground_material_light = 2131099831;
    public static final int download_item_play_count_bg = 2131099832;
    public static final int download_item_white_color = 2131099833;
    /**
     * This field and the next are both blank finals, assigned the adjacent values 2131099834 and
     * 2131099835 in the static block. The inline download_item_white_color (2131099833) comes just
     * before them and encode_view (2131099837) just after.
     */
    public static final int download_progress_bar_bg_color;
    public static final int download_progress_bar_color;
    public static final int encode_view = 2131099837;
    public static final int error_color_material_dark = 2131099842;
    public static final int error_color_material_light = 2131099843;
    public static final int error_cover = 2131099844;
    public static final int folder_tab_bg = 2131099852;
    /**
     * Blank final paired by name with folder_tab_bg: the inline field holds 2131099852 and this
     * one gets 2131099853 in the static block. Code that compares the two reads one value as an
     * inlined literal and the other from this class at run time.
     */
    public static final int folder_tab_text;
    public static final int foreground_material_dark = 2131099855;
    public static final int foreground_material_light = 2131099856;
    public static final int gray_background = 2131099857;
    public static final int guide_bg = 2131099881;
    public static final int highlighted_text_material_dark = 2131099883;
    public static final int highlighted_text_material_light = 2131099884;
    public static final int hole_gray_blue = 2131099885;
    public static final int holo_blue_light = 2131099886;
    public static final int image_cb_bg = 2131099887;
    public static final int item_download_view_all_episode_color = 2131099890;
    public static final int material_blue_grey_800 = 2131099913;
    public static final int material_blue_grey_900 = 2131099914;
    public static final int material_blue_grey_950 = 2131099915;
    public static final int material_deep_teal_200 = 2131099916;
    public static final int material_deep_teal_500 = 2131099917;
    public static final int material_grey_100 = 2131099918;
    public static final int material_grey_300 = 2131099919;
    public static final int material_grey_50 = 2131099920;
    public static final int material_grey_600 = 2131099921;
    public static final int material_grey_800 = 2131099922;
    public static final int material_grey_850 = 2131099923;
    public static final int material_grey_900 = 2131099924;
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099925;
    public static final int mtrl_bottom_nav_item_tint = 2131099926;
    public static final int mtrl_btn_bg_color_disabled = 2131099927;
    public static final int mtrl_btn_bg_color_selector = 2131099928;
    public static final int mtrl_btn_ripple_color = 2131099929;
    public static final int mtrl_btn_stroke_color_selector = 2131099930;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099931;
    public static final int mtrl_btn_text_color_disabled = 2131099932;
    public static final int mtrl_btn_text_color_selector = 2131099933;
    public static final int mtrl_btn_transparent_bg_color = 2131099934;
    public static final int mtrl_chip_background_color = 2131099935;
    public static final int mtrl_chip_close_icon_tint = 2131099936;
    public static final int mtrl_chip_ripple_color = 2131099937;
    public static final int mtrl_chip_text_color = 2131099938;
    public static final int mtrl_fab_ripple_color = 2131099939;
    public static final int mtrl_scrim_color = 2131099940;
    public static final int mtrl_tabs_colored_ripple_color = 2131099941;
    public static final int mtrl_tabs_icon_color_selector = 2131099942;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099943;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099944;
    public static final int mtrl_tabs_ripple_color = 2131099945;
    public static final int mtrl_text_btn_text_color_selector = 2131099946;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099947;
    public static final int mtrl_textinput_disabled_color = 2131099948;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099949;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099950;
    /**
     * The double underscore before dark or light follows the same layout as the mxskin__ block
     * below. The two values are adjacent: 2131099958 and 2131099959.
     */
    public static final int mx_navigation_text_color__dark = 2131099958;
    public static final int mx_navigation_text_color__light = 2131099959;
    /**
     * Unlike the __dark/__light pairs, the base name here carries no suffix while its partner ends
     * in a single-underscore _dark. The values are 2131099960 and 2131099961, and no
     * light-suffixed name exists for this entry.
     */
    public static final int mx_profile_item_divider_color = 2131099960;
    public static final int mx_profile_item_divider_color_dark = 2131099961;
    /**
     * Start of the mxskin__ block. Each name ending in __dark is followed by the same name ending
     * in __light, holding exactly one more: 2131099966 and 2131099967 here. Checked pair by pair,
     * this holds for every mxskin__ pair in the class, including pairs where one or both halves
     * are set in the static block. The class itself never computes one value from the other.
     */
    public static final int mxskin__action_bottom_bg__dark = 2131099966;
    public static final int mxskin__action_bottom_bg__light = 2131099967;
    public static final int mxskin__action_bottom_item__dark = 2131099968;
    public static final int mxskin__action_bottom_item__light = 2131099969;
    public static final int mxskin__action_bottom_item_img__dark = 2131099970;
    public static final int mxskin__action_bottom_item_img__light = 2131099971;
    public static final int mxskin__action_bottom_item_text__dark = 2131099972;
    public static final int mxskin__action_bottom_item_text__light = 2131099973;
    public static final int mxskin__action_drag_bg__dark = 2131099974;
    public static final int mxskin__action_drag_bg__light = 2131099975;
    public static final int mxskin__action_drag_img__dark = 2131099976;
    public static final int mxskin__action_drag_img__light = 2131099977;
    public static final int mxskin__action_user_contain__dark = 2131099978;
    public static final int mxskin__action_user_contain__light = 2131099979;
    /**
     * The dark half is inline (2131099980) while its light partner on the next line is blank and
     * gets 2131099981 in the static block. Within one pair, one field is a constant variable and
     * the other is not.
     */
    public static final int mxskin__action_user_inner__dark = 2131099980;
    public static final int mxskin__action_user_inner__light;
    public static final int mxskin__action_user_outer__dark = 2131099982;
    public static final int mxskin__action_user_outer__light;
    /**
     * Same split as the pair above: the dark text entry is inline at 2131099984, and its light
     * partner is assigned 2131099985 in the static block.
     */
    public static final int mxskin__action_user_text__dark = 2131099984;
    public static final int mxskin__action_user_text__light;
    public static final int mxskin__app_bluetooth_confirm_cancel__dark = 2131099986;
    public static final int mxskin__app_bluetooth_confirm_cancel__light = 2131099987;
    public static final int mxskin__app_bluetooth_confirm_tipcontent__dark = 2131099988;
    public static final int mxskin__app_bluetooth_confirm_tipcontent__light = 2131099989;
    public static final int mxskin__app_bluetooth_tip__dark = 2131099990;
    public static final int mxskin__app_bluetooth_tip__light = 2131099991;
    /**
     * The numbers jump from 2131099991 to 2131100000, a step of 9 inside the mxskin__ block. The
     * +1 spacing holds within each pair, not between one pair and the next.
     */
    public static final int mxskin__choose_file_empty_bottom__dark = 2131100000;
    public static final int mxskin__choose_file_empty_bottom__light = 2131100001;
    public static final int mxskin__choose_file_empty_tip__dark = 2131100002;
    public static final int mxskin__choose_file_empty_tip__light = 2131100003;
    public static final int mxskin__choose_file_empty_top__dark = 2131100004;
    public static final int mxskin__choose_file_empty_top__light = 2131100005;
    /**
     * The dark half is inline at 2131100006 and the light half is blank (2131100007). The
     * disenable pair after it repeats the split, at 2131100008 and 2131100009.
     */
    public static final int mxskin__choose_folder_path_bottom_btn__dark = 2131100006;
    public static final int mxskin__choose_folder_path_bottom_btn__light;
    public static final int mxskin__choose_folder_path_bottom_btn_disenable__dark = 2131100008;
    public static final int mxskin__choose_folder_path_bottom_btn_disenable__light;
    /**
     * Here the roles flip: the dark half is the blank one, assigned 2131100010 in the static
     * block, while the light half on the next line is inline at 2131100011.
     */
    public static final int mxskin__choose_folder_path_btn__dark;
    public static final int mxskin__choose_folder_path_btn__light = 2131100011;
    public static final int mxskin__choose_folder_path_btn_split__dark = 2131100012;
    public static final int mxskin__choose_folder_path_btn_split__light = 2131100013;
    public static final int mxskin__choose_folder_path_empty_tip__dark = 2131100014;
    public static final int mxskin__choose_folder_path_empty_tip__light = 2131100015;
    public static final int mxskin__choose_folder_path_text__dark = 2131100016;
    public static final int mxskin__choose_folder_path_text__light = 2131100017;
    public static final int mxskin__choose_path_text__dark = 2131100018;
    public static final int mxskin__choose_path_text__light = 2131100019;
    /**
     * The light partner is blank and is given 2131100021, one above this inline 2131100020.
     */
    public static final int mxskin__color_activity_background__dark = 2131100020;
    public static final int mxskin__color_activity_background__light;
    public static final int mxskin__color_corner_color__dark = 2131100022;
    public static final int mxskin__color_corner_color__light = 2131100023;
    public static final int mxskin__color_gray_line__dark = 2131100024;
    public static final int mxskin__color_gray_line__light = 2131100025;
    public static final int mxskin__color_setting_path_bubble__dark = 2131100026;
    public static final int mxskin__color_setting_path_bubble__light = 2131100027;
    public static final int mxskin__color_setting_path_text__dark = 2131100028;
    public static final int mxskin__color_setting_path_text__light = 2131100029;
    public static final int mxskin__create_new_folder_btn_border__dark = 2131100030;
    public static final int mxskin__create_new_folder_btn_border__light = 2131100031;
    public static final int mxskin__create_new_folder_dialog_ok__dark = 2131100032;
    public static final int mxskin__create_new_folder_dialog_ok__light = 2131100033;
    public static final int mxskin__create_new_folder_path__dark = 2131100034;
    public static final int mxskin__create_new_folder_path__light = 2131100035;
    public static final int mxskin__create_new_folder_path_in__dark = 2131100036;
    public static final int mxskin__create_new_folder_path_in__light = 2131100037;
    public static final int mxskin__create_new_folder_tip__dark = 2131100038;
    public static final int mxskin__create_new_folder_tip__light = 2131100039;
    public static final int mxskin__dialog_bg_color__dark = 2131100042;
    public static final int mxskin__dialog_bg_color__light = 2131100043;
    public static final int mxskin__dialog_common_content_color__dark = 2131100044;
    public static final int mxskin__dialog_common_content_color__light = 2131100045;
    public static final int mxskin__dialog_common_message_color__dark = 2131100046;
    public static final int mxskin__dialog_common_message_color__light = 2131100047;
    public static final int mxskin__dialog_common_title_color__dark = 2131100048;
    public static final int mxskin__dialog_common_title_color__light = 2131100049;
    /**
     * The step from the previous pair is 11 (2131100049 to 2131100060). The divider pair itself
     * stays adjacent at 2131100060 and 2131100061.
     */
    public static final int mxskin__divider_line__dark = 2131100060;
    public static final int mxskin__divider_line__light = 2131100061;
    public static final int mxskin__download_item_white_color__dark = 2131100062;
    public static final int mxskin__download_item_white_color__light = 2131100063;
    public static final int mxskin__equalizer_spinner_textcolor__dark = 2131100070;
    public static final int mxskin__equalizer_spinner_textcolor__light = 2131100071;
    public static final int mxskin__file_list_bottom_layout__dark = 2131100084;
    public static final int mxskin__file_list_bottom_layout__light = 2131100085;
    public static final int mxskin__file_list_last_folder__dark = 2131100086;
    public static final int mxskin__file_list_last_folder__light = 2131100087;
    public static final int mxskin__folder_list_text_down__dark = 2131100088;
    public static final int mxskin__folder_list_text_down__light = 2131100089;
    public static final int mxskin__folder_list_text_up__dark = 2131100090;
    public static final int mxskin__folder_list_text_up__light = 2131100091;
    public static final int mxskin__guide_title_bg__dark = 2131100104;
    public static final int mxskin__guide_title_bg__light = 2131100105;
    public static final int mxskin__history_list_date__dark = 2131100106;
    public static final int mxskin__history_list_date__light = 2131100107;
    public static final int mxskin__history_list_more__dark = 2131100108;
    public static final int mxskin__history_list_more__light = 2131100109;
    public static final int mxskin__history_nodata_text__dark = 2131100110;
    public static final int mxskin__history_nodata_text__light = 2131100111;
    public static final int mxskin__history_record_background__dark = 2131100112;
    public static final int mxskin__history_record_background__light = 2131100113;
    public static final int mxskin__history_record_date_splid_line__dark = 2131100114;
    public static final int mxskin__history_record_date_splid_line__light = 2131100115;
    public static final int mxskin__history_record_file_size__dark = 2131100116;
    public static final int mxskin__history_record_file_size__light = 2131100117;
    public static final int mxskin__invite_bg__dark = 2131100118;
    public static final int mxskin__invite_bg__light = 2131100119;
    public static final int mxskin__invite_bluetooth_bg__dark = 2131100120;
    public static final int mxskin__invite_bluetooth_bg__light = 2131100121;
    /**
     * Both halves of this pair are blank finals, assigned 2131100122 and 2131100123 in the static
     * block. That places them between the bluetooth pair (2131100120–2131100121) and the
     * episode-number pair (2131100124–2131100125).
     */
    public static final int mxskin__invite_title_bg__dark;
    public static final int mxskin__invite_title_bg__light;
    public static final int mxskin__item_download_episode_num_color__dark = 2131100124;
    public static final int mxskin__item_download_episode_num_color__light = 2131100125;
    public static final int mxskin__item_download_video_name_color__dark = 2131100126;
    public static final int mxskin__item_download_video_name_color__light = 2131100127;
    /**
     * The dark half is inline at 2131100128; the light half is blank and set to 2131100129 below.
     * The title-color pair a few lines down follows the same split, at 2131100134 and 2131100135.
     */
    public static final int mxskin__item_download_video_size_color__dark = 2131100128;
    public static final int mxskin__item_download_video_size_color__light;
    public static final int mxskin__item_download_video_status_download_color__dark = 2131100130;
    public static final int mxskin__item_download_video_status_download_color__light = 2131100131;
    public static final int mxskin__item_download_video_status_normal_color__dark = 2131100132;
    public static final int mxskin__item_download_video_status_normal_color__light = 2131100133;
    public static final int mxskin__item_download_video_title_color__dark = 2131100134;
    public static final int mxskin__item_download_video_title_color__light;
    public static final int mxskin__manual_connect_scan_tip__dark = 2131100142;
    public static final int mxskin__manual_connect_scan_tip__light = 2131100143;
    public static final int mxskin__manual_connect_tip__dark = 2131100144;
    public static final int mxskin__manual_connect_tip__light = 2131100145;
    /**
     * The dark half is inline at 2131100160 and the light half is blank at 2131100161. The next
     * pair starts at 2131100172, a gap of 11.
     */
    public static final int mxskin__mx_title_text_color__dark = 2131100160;
    public static final int mxskin__mx_title_text_color__light;
    public static final int mxskin__permission_bottom_background__dark = 2131100172;
    public static final int mxskin__permission_bottom_background__light = 2131100173;
    public static final int mxskin__permission_bottom_text_color__dark = 2131100174;
    public static final int mxskin__permission_bottom_text_color__light = 2131100175;
    public static final int mxskin__play_button_ghost__dark = 2131100176;
    public static final int mxskin__play_button_ghost__light = 2131100177;
    /**
     * The qrcode pair starts at 2131100208, 31 above the preceding play_button_ghost light value
     * (2131100177).
     */
    public static final int mxskin__qrcode_tip__dark = 2131100208;
    public static final int mxskin__qrcode_tip__light = 2131100209;
    public static final int mxskin__setting_bg_color__dark = 2131100218;
    public static final int mxskin__setting_bg_color__light = 2131100219;
    public static final int mxskin__share_download_bg__dark = 2131100220;
    public static final int mxskin__share_download_bg__light = 2131100221;
    public static final int mxskin__share_select_bg__dark = 2131100222;
    public static final int mxskin__share_select_bg__light = 2131100223;
    public static final int mxskin__share_select_del__dark = 2131100224;
    public static final int mxskin__share_select_del__light = 2131100225;
    public static final int mxskin__share_select_text_color__dark = 2131100226;
    public static final int mxskin__share_select_text_color__light = 2131100227;
    public static final int mxskin__share_select_text_size_color__dark = 2131100228;
    public static final int mxskin__share_select_text_size_color__light = 2131100229;
    public static final int mxskin__share_text_color__dark = 2131100230;
    public static final int mxskin__share_text_color__light = 2131100231;
    public static final int mxskin__stop_transfer_resume_tip__dark = 2131100250;
    public static final int mxskin__stop_transfer_resume_tip__light = 2131100251;
    public static final int mxskin__stop_transfer_subtitle_tip__dark = 2131100252;
    public static final int mxskin__stop_transfer_subtitle_tip__light = 2131100253;
    public static final int mxskin__stop_transfer_title_tip__dark = 2131100254;
    public static final int mxskin__stop_transfer_title_tip__light = 2131100255;
    public static final int mxskin__transfer_activity_background__dark = 2131100258;
    public static final int mxskin__transfer_activity_background__light = 2131100259;
    public static final int mxskin__transfer_activity_background_end__dark = 2131100260;
    public static final int mxskin__transfer_activity_background_end__light = 2131100261;
    public static final int mxskin__transfer_activity_background_start__dark = 2131100262;
    public static final int mxskin__transfer_activity_background_start__light = 2131100263;
    /**
     * The dark half is inline at 2131100264; the blank light half is set to 2131100265 in the
     * static block.
     */
    public static final int mxskin__transfer_bar_text_color__dark = 2131100264;
    public static final int mxskin__transfer_bar_text_color__light;
    public static final int mxskin__transfer_file_close_btn_tint_color__dark = 2131100266;
    public static final int mxskin__transfer_file_close_btn_tint_color__light = 2131100267;
    public static final int mxskin__transfer_file_item_background__dark = 2131100268;
    public static final int mxskin__transfer_file_item_background__light = 2131100269;
    public static final int mxskin__transfer_file_text_down__dark = 2131100270;
    public static final int mxskin__transfer_file_text_down__light = 2131100271;
    public static final int mxskin__transfer_file_text_up__dark = 2131100272;
    public static final int mxskin__transfer_file_text_up__light = 2131100273;
    public static final int mxskin__transfer_folder__dark = 2131100274;
    public static final int mxskin__transfer_folder__light = 2131100275;
    /**
     * The dark half is inline at 2131100276; the light half is blank at 2131100277. The view_all
     * pair that closes the mxskin__ block continues at 2131100278 and 2131100279.
     */
    public static final int mxskin__transfer_not_all_success_background__dark = 2131100276;
    public static final int mxskin__transfer_not_all_success_background__light;
    public static final int mxskin__view_all_horizontal_color__dark = 2131100278;
    public static final int mxskin__view_all_horizontal_color__light = 2131100279;
    public static final int notification_action_color_filter = 2131100286;
    public static final int notification_icon_bg_color = 2131100289;
    public static final int password_bg_dark = 2131100294;
    public static final int password_bord_dark = 2131100295;
    /**
     * Blank final, assigned 2131100296. The next field, also blank, gets 2131100304, and the
     * inline primary_dark_material_dark follows at 2131100305.
     */
    public static final int permisson_allow_disable;
    public static final int possible_result_points;
    public static final int primary_dark_material_dark = 2131100305;
    public static final int primary_dark_material_light = 2131100306;
    public static final int primary_material_dark = 2131100307;
    public static final int primary_material_light = 2131100308;
    public static final int primary_text_default_material_dark = 2131100309;
    public static final int primary_text_default_material_light = 2131100311;
    public static final int primary_text_disabled_material_dark = 2131100313;
    public static final int primary_text_disabled_material_light = 2131100315;
    public static final int receiver_bottom_line = 2131100327;
    public static final int red_alert = 2131100331;
    public static final int result_minor_text = 2131100333;
    public static final int result_points = 2131100334;
    public static final int result_text = 2131100335;
    /**
     * Blank final set to 2131100336, directly after the inline result_text (2131100335). The next
     * inline value is 2131100339.
     */
    public static final int result_view;
    public static final int ripple_material_dark = 2131100339;
    public static final int ripple_material_light = 2131100340;
    public static final int secondary_text_default_material_dark = 2131100342;
    public static final int secondary_text_default_material_light = 2131100343;
    public static final int secondary_text_disabled_material_dark = 2131100344;
    public static final int secondary_text_disabled_material_light = 2131100345;
    public static final int sony_live_future_item_foreground_color = 2131100347;
    public static final int sony_live_item_foreground_color = 2131100348;
    /**
     * Blank final set to 2131100349. It sits between sony_live_item_foreground_color (2131100348)
     * and switch_thumb_disabled_material_dark (2131100350).
     */
    public static final int status_text;
    public static final int switch_thumb_disabled_material_dark = 2131100350;
    public static final int switch_thumb_disabled_material_light = 2131100351;
    public static final int switch_thumb_material_dark = 2131100352;
    public static final int switch_thumb_material_light = 2131100353;
    public static final int switch_thumb_normal_material_dark = 2131100354;
    public static final int switch_thumb_normal_material_light = 2131100355;
    public static final int tag_red = 2131100359;
    public static final int tooltip_background_dark = 2131100376;
    public static final int tooltip_background_light = 2131100377;
    /**
     * Start of a run of five blank finals that receive the consecutive values 2131100378 through
     * 2131100382 in the static block. The inline transfer_complete_color then continues at
     * 2131100383.
     */
    public static final int transfer_bar_error_background;
    public static final int transfer_bar_text_down_color;
    public static final int transfer_bar_text_up_color;
    public static final int transfer_bar_total_size_background;
    public static final int transfer_bar_transfered_size_background;
    public static final int transfer_complete_color = 2131100383;
    public static final int transfer_disable_color = 2131100384;
    public static final int transfer_error_color = 2131100385;
    /**
     * Two more blank finals, 2131100386 and 2131100387, sit between the inline
     * transfer_error_color (2131100385) and transfer_success_color (2131100388).
     */
    public static final int transfer_pb_background;
    public static final int transfer_success_background;
    public static final int transfer_success_color = 2131100388;
    /**
     * Four consecutive blank finals, assigned 2131100389 through 2131100392. The inline
     * video_detail_whatsapp_text_color resumes at 2131100395.
     */
    public static final int transparent;
    public static final int transparent_end_white;
    public static final int transparent_start_white;
    public static final int transparent_white;
    public static final int video_detail_whatsapp_text_color = 2131100395;
    /**
     * This field and the next are blank, receiving 2131100398 and 2131100399.
     */
    public static final int viewfinder_laser;
    public static final int viewfinder_mask;
    /**
     * Blank final, assigned 2131100425, the last value set in the static block.
     */
    public static final int white;
    /**
     * The largest value in the class, 2131100426, one above white. Like every other value here, it
     * is positive and well below the int maximum of 2147483647, so none of the literals overflow.
     */
    public static final int white70 = 2131100426;

    static {
        // Runs once, when ColorRes is first initialized, for example on the first read of any
        // blank field. Reading an inline constant from another class does not trigger it, because
        // that value was inlined. Java requires each blank final above to be assigned here exactly
        // once: deleting a line, or also giving the field an inline value, is a compile error. No
        // assignment reads another field, so their order does not matter.
        color_dark_sky_blue_background = 2131099767;
        dark_sky_blue = 2131099798;
        download_progress_bar_bg_color = 2131099834;
        download_progress_bar_color = 2131099835;
        folder_tab_text = 2131099853;
        // These three assignments fill in the light halves whose dark partners are inline. Each
        // gets its partner's value plus one: 2131099980 becomes 2131099981, 2131099982 becomes
        // 2131099983, and 2131099984 becomes 2131099985.
        mxskin__action_user_inner__light = 2131099981;
        mxskin__action_user_outer__light = 2131099983;
        mxskin__action_user_text__light = 2131099985;
        mxskin__choose_folder_path_bottom_btn__light = 2131100007;
        mxskin__choose_folder_path_bottom_btn_disenable__light = 2131100009;
        // The only mxskin__ dark half assigned here. It gets 2131100010, one below its inline
        // light partner at 2131100011.
        mxskin__choose_folder_path_btn__dark = 2131100010;
        mxskin__color_activity_background__light = 2131100021;
        // Both halves of the invite title pair are set here, at 2131100122 and 2131100123.
        mxskin__invite_title_bg__dark = 2131100122;
        mxskin__invite_title_bg__light = 2131100123;
        mxskin__item_download_video_size_color__light = 2131100129;
        mxskin__item_download_video_title_color__light = 2131100135;
        mxskin__mx_title_text_color__light = 2131100161;
        mxskin__transfer_bar_text_color__light = 2131100265;
        mxskin__transfer_not_all_success_background__light = 2131100277;
        // From here on, the assignments cover names outside the mxskin__ block. Every value still
        // lands between the numbers of its neighbouring declarations, keeping the class-wide
        // rising order.
        permisson_allow_disable = 2131100296;
        possible_result_points = 2131100304;
        result_view = 2131100336;
        status_text = 2131100349;
        // Consecutive values for the five transfer_bar fields, in the same order as their
        // declarations.
        transfer_bar_error_background = 2131100378;
        transfer_bar_text_down_color = 2131100379;
        transfer_bar_text_up_color = 2131100380;
        transfer_bar_total_size_background = 2131100381;
        transfer_bar_transfered_size_background = 2131100382;
        transfer_pb_background = 2131100386;
        transfer_success_background = 2131100387;
        // The four transparent-related fields get consecutive numbers, 2131100389 to 2131100392.
        transparent = 2131100389;
        transparent_end_white = 2131100390;
        transparent_start_white = 2131100391;
        transparent_white = 2131100392;
        viewfinder_laser = 2131100398;
        viewfinder_mask = 2131100399;
        // Final assignment. Once it completes, every blank field holds its value and class
        // initialization ends.
        white = 2131100425;
    }
}
