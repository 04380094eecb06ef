/*
 * Holds named int constants for drawable resources, listed in ascending order of value.
 */
package unnamed;

/**
 * Every field is a static final int with a constant initializer, so the compiler copies each value
 * into the code that uses it. Changing a value here therefore has no effect on callers until they
 * are recompiled.
 */
public final class DrawableIds2 {
    /**
     * The values rise strictly from each field to the next, with gaps between some neighbours, and
     * no two fields share a value. A new entry keeps that order only if it is placed by value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;

    /**
     * This cab group continues the ascending sequence directly from the button entries above it.
     */
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;

    public static final int abc_edit_text_material = 2131230745;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;

    /**
     * The holo entries stay in the same ascending run as the mtrl entries around them, so the
     * listing order follows value rather than style.
     */
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;

    public static final int abc_list_divider_mtrl_alpha = 2131230769;
    public static final int abc_list_focused_holo = 2131230770;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230774;
    public static final int abc_list_pressed_holo_light = 2131230775;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230777;
    public static final int abc_list_selector_background_transition_holo_light = 2131230778;

    public static final int abc_list_selector_disabled_holo_dark = 2131230780;
    public static final int abc_list_selector_disabled_holo_light = 2131230781;

    public static final int abc_list_selector_holo_dark = 2131230783;
    public static final int abc_list_selector_holo_light = 2131230784;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230785;
    public static final int abc_popup_background_mtrl_mult = 2131230786;

    public static final int abc_spinner_mtrl_am_alpha = 2131230798;
    public static final int abc_spinner_textfield_background_material = 2131230799;
    public static final int abc_switch_thumb_material = 2131230800;
    public static final int abc_switch_track_mtrl_alpha = 2131230801;
    public static final int abc_tab_indicator_material = 2131230802;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230811;
    public static final int abc_textfield_default_mtrl_alpha = 2131230812;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230813;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230814;
    public static final int abc_textfield_search_material = 2131230815;

    /**
     * This entry and the next one sit far above the abc_ range, yet they keep the ascending order.
     */
    public static final int met_ic_clear = 2131231472;

    public static final int notification_template_icon_bg = 2131231716;
}
