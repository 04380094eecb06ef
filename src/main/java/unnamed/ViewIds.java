/*
 * Exposes a flat set of public static final int values, each copied from the R.id field with the
 * identical name, so that other code can write ViewIds.name in place of R.id.name. There are no
 * methods, no instance state and no shared mutable data; every field is set once from its
 * initializer and never changes afterwards. Data flows one way only: from R.id into the matching
 * field here. If the referenced R.id field is a compile-time constant, javac copies its value
 * straight into callers; otherwise it is read once, when ViewIds is first initialized. The fields
 * are listed in character-code order of their names.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one. An instance made that way carries no state, because every member is
 * static. Java does not require any order of fields; the order below is the only thing that keeps
 * lookups by eye practical. To add a field, copy the pattern exactly: the field name and the R.id
 * member name are spelled the same, character for character, including case and underscores.
 */
public final class ViewIds {

    /**
     * A and B are copied from R.id.A and R.id.B. Uppercase names come before every lowercase name
     * because uppercase letters have lower character codes. That is why these two lead the list,
     * ahead of about.
     */
    public static final int A = R.id.A;

    /**
     * Copied from R.id.B. Nothing more can be read from the code about it. It sits between A and
     * CW270 because 'B' sorts before 'C'.
     */
    public static final int B = R.id.B;

    /**
     * CW270 comes before CW90 because names are compared character by character, not as numbers.
     * At the third character, '2' sorts below '9', so 270 precedes 90 even though 270 is the
     * larger number.
     */
    public static final int CW270 = R.id.CW270;

    public static final int CW90 = R.id.CW90;

    /**
     * This is the first lowercase name. All names that begin with a lowercase letter follow the
     * four uppercase-led fields above.
     */
    public static final int about = R.id.about;

    public static final int accept_search_text = R.id.accept_search_text;

    /**
     * accessibility_action_clickable_span sorts before the accessibility_custom_action_ series
     * because, after the shared prefix accessibility_, 'a' comes before 'c'.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    /**
     * The 32 accessibility_custom_action_ fields, suffixes 0 to 31, follow text order rather than
     * number order. Traced: 0, 1, 10 through 19, 2, 20 through 29, 3, 30, 31, then 4 through 9. To
     * find or insert suffix n, compare it as a string. For example, 12 goes after 11 and before
     * 13, but 3 goes after 29, not after 2.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    /**
     * Suffix 10 sits right after 1 and before 2. As a string, "10" starts with '1' and is longer
     * than "1", so it comes after "1". It still comes before "2", because '1' is lower than '2'.
     */
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    /**
     * Suffix 2 appears only after the whole 10 to 19 run. The first characters '2' and '1' decide
     * the order before any length is compared.
     */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    /**
     * Suffix 3 follows 29 and precedes 30: "3" is a prefix of "30", and a shorter prefix sorts
     * first.
     */
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    /**
     * Suffixes 4 to 9 are single digits with no two-digit partners in this series, so from here to
     * the end of the run, text order and number order agree.
     */
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    /**
     * action0 precedes action_bar because the digit '0' has a lower character code than the
     * underscore. Each name after it that begins with action_ therefore comes later.
     */
    public static final int action0 = R.id.action0;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    /**
     * action_container sorts after all the action_bar fields because 'b' is below 'c' at the first
     * character after action_.
     */
    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    /**
     * Within the action_menu and action_mode fields, ordering goes by the first differing
     * character. action_menu_divider precedes action_menu_presenter ('d' below 'p'), and
     * action_mode_bar precedes action_mode_bar_stub because the shorter name is a prefix of the
     * longer one.
     */
    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    /**
     * action_mode_lower and action_mode_lower_content are separate fields with separate R.id
     * sources. Picking the shorter name does not reach the other value.
     */
    public static final int action_mode_lower = R.id.action_mode_lower;

    public static final int action_mode_lower_content = R.id.action_mode_lower_content;

    public static final int action_mode_upper = R.id.action_mode_upper;

    public static final int action_mode_upper_divider = R.id.action_mode_upper_divider;

    public static final int action_more = R.id.action_more;

    public static final int action_text = R.id.action_text;

    /**
     * actions follows every action_ name because 's' has a higher character code than '_'.
     */
    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    /**
     * The ad_ fields run from ad_background_image_view to ad_unit. They all sort before add
     * because '_' is below 'd' at the third character.
     */
    public static final int ad_background_image_view = R.id.ad_background_image_view;

    public static final int ad_container = R.id.ad_container;

    public static final int ad_image_view = R.id.ad_image_view;

    public static final int ad_in_progress_label = R.id.ad_in_progress_label;

    public static final int ad_label = R.id.ad_label;

    public static final int ad_preference = R.id.ad_preference;

    public static final int ad_recommendation_container = R.id.ad_recommendation_container;

    public static final int ad_skip_button = R.id.ad_skip_button;

    public static final int ad_skip_text = R.id.ad_skip_text;

    public static final int ad_ui_layout = R.id.ad_ui_layout;

    public static final int ad_unit = R.id.ad_unit;

    /**
     * add is a prefix of add_2_playlist and add_server, so it is placed first. Between those two,
     * '2' sorts below 's'.
     */
    public static final int add = R.id.add;

    public static final int add_2_playlist = R.id.add_2_playlist;

    public static final int add_server = R.id.add_server;

    /**
     * adjust_height and adjust_width differ only after adjust_, and 'h' comes before 'w'.
     */
    public static final int adjust_height = R.id.adjust_height;

    public static final int adjust_width = R.id.adjust_width;

    /**
     * alertTitle precedes alignBounds because 'e' is below 'i'. Mixed-case names like these are
     * ordered by raw character code, not ignoring case.
     */
    public static final int alertTitle = R.id.alertTitle;

    public static final int alignBounds = R.id.alignBounds;

    public static final int alignMargins = R.id.alignMargins;

    /**
     * all is a prefix of all_folders, so the shorter name comes first. Likewise, alpha comes
     * before alpha_label.
     */
    public static final int all = R.id.all;

    public static final int all_folders = R.id.all_folders;

    public static final int alpha = R.id.alpha;

    public static final int alpha_label = R.id.alpha_label;

    public static final int always = R.id.always;

    /**
     * alwaysShowElapsedTime, alwaysShowStatusBar and alwaysShowStatusText share the prefix
     * alwaysShow. The last two are split at the final word, where 'B' is below 'T'.
     */
    public static final int alwaysShowElapsedTime = R.id.alwaysShowElapsedTime;

    public static final int alwaysShowStatusBar = R.id.alwaysShowStatusBar;

    public static final int alwaysShowStatusText = R.id.alwaysShowStatusText;

    /**
     * appCompatImageView and appCompatTextView2 come before app_bar_layout. The uppercase 'C' has
     * a lower character code than the underscore, so the camel-case names lead.
     */
    public static final int appCompatImageView = R.id.appCompatImageView;

    public static final int appCompatTextView2 = R.id.appCompatTextView2;

    public static final int app_bar_layout = R.id.app_bar_layout;

    public static final int app_image = R.id.app_image;

    public static final int app_settings = R.id.app_settings;

    /**
     * arrow is followed by arrow_iv1, arrow_iv2 and arrow_iv3, then arrow_more_iv. The numbered
     * names fit in single digits, so text order matches number order.
     */
    public static final int arrow = R.id.arrow;

    public static final int arrow_iv1 = R.id.arrow_iv1;

    public static final int arrow_iv2 = R.id.arrow_iv2;

    public static final int arrow_iv3 = R.id.arrow_iv3;

    public static final int arrow_more_iv = R.id.arrow_more_iv;

    public static final int ask_layout = R.id.ask_layout;

    public static final int aspect_ratio = R.id.aspect_ratio;

    public static final int assist_view_container = R.id.assist_view_container;

    public static final int async = R.id.async;

    /**
     * audio is a prefix of every audio_ name and so comes first. The run from
     * audio_effects_bass_boost_percent to audio_sync_bar is ordered segment by segment after each
     * underscore.
     */
    public static final int audio = R.id.audio;

    public static final int audio_effects_bass_boost_percent = R.id.audio_effects_bass_boost_percent;

    public static final int audio_effects_bass_boost_seekbar = R.id.audio_effects_bass_boost_seekbar;

    public static final int audio_effects_bass_boost_title = R.id.audio_effects_bass_boost_title;

    public static final int audio_effects_body = R.id.audio_effects_body;

    public static final int audio_effects_equalizer_pane = R.id.audio_effects_equalizer_pane;

    public static final int audio_effects_equalizer_preset_list = R.id.audio_effects_equalizer_preset_list;

    public static final int audio_effects_header = R.id.audio_effects_header;

    public static final int audio_effects_preset_reverb_spinner = R.id.audio_effects_preset_reverb_spinner;

    public static final int audio_effects_reverb_title = R.id.audio_effects_reverb_title;

    public static final int audio_effects_switch = R.id.audio_effects_switch;

    public static final int audio_effects_title = R.id.audio_effects_title;

    /**
     * audio_effects_virtualizer_seekbar and audio_effects_virtualizer_seekbar_percent are two
     * distinct fields. Appending _percent selects a different R.id member, not a derived value.
     */
    public static final int audio_effects_virtualizer_seekbar = R.id.audio_effects_virtualizer_seekbar;

    public static final int audio_effects_virtualizer_seekbar_percent = R.id.audio_effects_virtualizer_seekbar_percent;

    /**
     * audio_effects_virualizer_title is spelled differently from the neighbouring virtualizer
     * names. It keeps that exact spelling because it must match R.id character for character. It
     * sorts after them because 'r' is above 't' at the position where the spellings part.
     */
    public static final int audio_effects_virualizer_title = R.id.audio_effects_virualizer_title;

    public static final int audio_equalizer_preset_name = R.id.audio_equalizer_preset_name;

    public static final int audio_in_submenu = R.id.audio_in_submenu;

    public static final int audio_list_view = R.id.audio_list_view;

    public static final int audio_menu = R.id.audio_menu;

    /**
     * audio_sync and audio_sync_bar are separate fields. The same pairing of a name with a _bar
     * partner recurs in subtitle_sync, playback_speed and repeat_ab.
     */
    public static final int audio_sync = R.id.audio_sync;

    public static final int audio_sync_bar = R.id.audio_sync_bar;

    /**
     * auto precedes auto_reverse_stereo as its prefix. The unprefixed reverse_stereo further down
     * is a different field with its own R.id source.
     */
    public static final int auto = R.id.auto;

    public static final int auto_reverse_stereo = R.id.auto_reverse_stereo;

    public static final int aux_notifier = R.id.aux_notifier;

    public static final int av_sync = R.id.av_sync;

    /**
     * The back run is ordered as back, back_btn, back_btn1, back_title, back_to_top. back_btn1
     * follows back_btn as a longer name with the same start. back_title precedes back_to_top
     * because 'i' is below 'o'.
     */
    public static final int back = R.id.back;

    public static final int back_btn = R.id.back_btn;

    public static final int back_btn1 = R.id.back_btn1;

    public static final int back_title = R.id.back_title;

    public static final int back_to_top = R.id.back_to_top;

    /**
     * background_image_view and background_place_holder_image_view are placed after the back_
     * names. Here 'g' is compared with '_', and '_' is the lower of the two.
     */
    public static final int background_image_view = R.id.background_image_view;

    public static final int background_place_holder_image_view = R.id.background_place_holder_image_view;

    public static final int background_play = R.id.background_play;

    public static final int backspace = R.id.backspace;

    public static final int backward = R.id.backward;

    public static final int badge = R.id.badge;

    /**
     * banner, bar, bar2, bar_background and bar_progress illustrate prefix and digit rules
     * together. bar precedes bar2, which precedes bar_background, because '2' is below '_'.
     */
    public static final int banner = R.id.banner;

    public static final int bar = R.id.bar;

    public static final int bar2 = R.id.bar2;

    public static final int bar_background = R.id.bar_background;

    public static final int bar_progress = R.id.bar_progress;

    public static final int baseline = R.id.baseline;

    /**
     * batteryCharging comes before battery_clock_in_title_bar because 'C' sorts below '_'. The
     * separate clockBattery field sits much further on, under c.
     */
    public static final int batteryCharging = R.id.batteryCharging;

    public static final int battery_clock_in_title_bar = R.id.battery_clock_in_title_bar;

    public static final int beginning = R.id.beginning;

    /**
     * bg, bg_color, bg_color1 and bg_color2 are four separate fields. bg is two letters long and
     * is copied from R.id.bg; nothing beyond that can be read from the code.
     */
    public static final int bg = R.id.bg;

    public static final int bg_color = R.id.bg_color;

    public static final int bg_color1 = R.id.bg_color1;

    public static final int bg_color2 = R.id.bg_color2;

    public static final int blocking = R.id.blocking;

    public static final int blue = R.id.blue;

    /**
     * The bluetooth_ fields are ordered by the segment after bluetooth_: btn, contain, desc, icon,
     * layout, state, subdesc. The location_, net_ and setting_ runs later in the list use much the
     * same suffix pattern.
     */
    public static final int bluetooth_btn = R.id.bluetooth_btn;

    public static final int bluetooth_contain = R.id.bluetooth_contain;

    public static final int bluetooth_desc = R.id.bluetooth_desc;

    public static final int bluetooth_icon = R.id.bluetooth_icon;

    public static final int bluetooth_layout = R.id.bluetooth_layout;

    public static final int bluetooth_state = R.id.bluetooth_state;

    public static final int bluetooth_subdesc = R.id.bluetooth_subdesc;

    /**
     * blurred_background_image_view sorts after bluetooth_subdesc because, at the fourth
     * character, 'r' is above 'e'.
     */
    public static final int blurred_background_image_view = R.id.blurred_background_image_view;

    public static final int body = R.id.body;

    public static final int border_thickness = R.id.border_thickness;

    public static final int border_thickness_text = R.id.border_thickness_text;

    /**
     * bottom precedes bottomSheetLayout, which precedes bottom_layout, because 'S' is below '_'.
     * Pairs of camel-case and underscore names with a shared stem follow this pattern throughout.
     */
    public static final int bottom = R.id.bottom;

    public static final int bottomSheetLayout = R.id.bottomSheetLayout;

    public static final int bottom_layout = R.id.bottom_layout;

    public static final int bottom_space = R.id.bottom_space;

    public static final int bottom_tip_btn = R.id.bottom_tip_btn;

    public static final int bottom_tip_layout = R.id.bottom_tip_layout;

    public static final int bottom_toast_text = R.id.bottom_toast_text;

    /**
     * briage_container keeps its exact spelling, so code referring to it must use the same
     * characters. It sorts before brightness because 'a' is below 'g'.
     */
    public static final int briage_container = R.id.briage_container;

    /**
     * brightness, brightnessBar, brightnessEnable and brightnessText precede brightness_row
     * because every uppercase letter sorts below the underscore.
     */
    public static final int brightness = R.id.brightness;

    public static final int brightnessBar = R.id.brightnessBar;

    public static final int brightnessEnable = R.id.brightnessEnable;

    public static final int brightnessText = R.id.brightnessText;

    public static final int brightness_row = R.id.brightness_row;

    /**
     * The browser_actions_ fields are ordered by the segment after that prefix.
     * browser_actions_menu_item_icon precedes browser_actions_menu_item_text, and the plural
     * browser_actions_menu_items follows both because the shorter item_ form is compared first.
     */
    public static final int browser_actions_header_text = R.id.browser_actions_header_text;

    public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;

    public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;

    public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;

    public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;

    /**
     * The btn_ run, from btn_browse_download to btn_verify_contact_us, is ordered by the word
     * after btn_. To add a btn_ field, find its slot by that word.
     */
    public static final int btn_browse_download = R.id.btn_browse_download;

    public static final int btn_cancel = R.id.btn_cancel;

    public static final int btn_confirm_questions = R.id.btn_confirm_questions;

    public static final int btn_container = R.id.btn_container;

    public static final int btn_continue_code = R.id.btn_continue_code;

    public static final int btn_continue_email = R.id.btn_continue_email;

    public static final int btn_continue_pin = R.id.btn_continue_pin;

    public static final int btn_done = R.id.btn_done;

    public static final int btn_download_more_videos = R.id.btn_download_more_videos;

    public static final int btn_get_more = R.id.btn_get_more;

    public static final int btn_leave_feedback = R.id.btn_leave_feedback;

    public static final int btn_next = R.id.btn_next;

    public static final int btn_open_whats_app = R.id.btn_open_whats_app;

    public static final int btn_rate_us_now = R.id.btn_rate_us_now;

    public static final int btn_re_enter_pin = R.id.btn_re_enter_pin;

    public static final int btn_verify_contact_us = R.id.btn_verify_contact_us;

    /**
     * bubbleLayout and bublble_layout are two unrelated fields despite their similar names. Each
     * copies its own, differently spelled R.id member. setting_bublble_layout further down is a
     * third, separate field.
     */
    public static final int bubbleLayout = R.id.bubbleLayout;

    public static final int bublble_layout = R.id.bublble_layout;

    public static final int buffering = R.id.buffering;

    /**
     * bug_issue_title precedes the bug_report_ names because 'i' is below 'r'. Within bug_report_,
     * bug_report_button precedes bug_report_button_content as its prefix.
     */
    public static final int bug_issue_title = R.id.bug_issue_title;

    public static final int bug_report_button = R.id.bug_report_button;

    public static final int bug_report_button_content = R.id.bug_report_button_content;

    public static final int bug_report_local_player = R.id.bug_report_local_player;

    public static final int bug_report_mx_share = R.id.bug_report_mx_share;

    public static final int bug_report_note = R.id.bug_report_note;

    public static final int bug_report_other = R.id.bug_report_other;

    public static final int bug_report_save_path = R.id.bug_report_save_path;

    public static final int bug_report_save_tips = R.id.bug_report_save_tips;

    /**
     * button, buttonPanel, button_0 to button_3, then button_play_pause_toggle. buttonPanel comes
     * before button_0 because 'P' is below '_'. The digits come before 'p' in
     * button_play_pause_toggle.
     */
    public static final int button = R.id.button;

    public static final int buttonPanel = R.id.buttonPanel;

    public static final int button_0 = R.id.button_0;

    public static final int button_1 = R.id.button_1;

    public static final int button_2 = R.id.button_2;

    public static final int button_3 = R.id.button_3;

    public static final int button_play_pause_toggle = R.id.button_play_pause_toggle;

    /**
     * cancel, cancel_action and cancel_btn are distinct fields. The same word ending with _btn and
     * without it appears in several stems, such as close and clear.
     */
    public static final int cancel = R.id.cancel;

    public static final int cancel_action = R.id.cancel_action;

    public static final int cancel_btn = R.id.cancel_btn;

    public static final int capture_imageview_back = R.id.capture_imageview_back;

    public static final int caption = R.id.caption;

    public static final int card = R.id.card;

    public static final int card_view = R.id.card_view;

    /**
     * The cast_button_type_ fields run from closed_caption to skip_previous. forward_30_seconds
     * precedes mute_toggle only because 'f' is below 'm'; the embedded number plays no part.
     */
    public static final int cast_button_type_closed_caption = R.id.cast_button_type_closed_caption;

    public static final int cast_button_type_custom = R.id.cast_button_type_custom;

    public static final int cast_button_type_empty = R.id.cast_button_type_empty;

    public static final int cast_button_type_forward_30_seconds = R.id.cast_button_type_forward_30_seconds;

    public static final int cast_button_type_mute_toggle = R.id.cast_button_type_mute_toggle;

    public static final int cast_button_type_play_pause_toggle = R.id.cast_button_type_play_pause_toggle;

    public static final int cast_button_type_rewind_30_seconds = R.id.cast_button_type_rewind_30_seconds;

    public static final int cast_button_type_skip_next = R.id.cast_button_type_skip_next;

    public static final int cast_button_type_skip_previous = R.id.cast_button_type_skip_previous;

    /**
     * After the cast_button_type_ run come the other cast_ names, from cast_controller to
     * cast_toolbar. Each is copied from its own R.id member; cast_play and cast_playpause are
     * separate.
     */
    public static final int cast_controller = R.id.cast_controller;

    public static final int cast_featurehighlight_help_text_body_view = R.id.cast_featurehighlight_help_text_body_view;

    public static final int cast_featurehighlight_help_text_header_view = R.id.cast_featurehighlight_help_text_header_view;

    public static final int cast_featurehighlight_view = R.id.cast_featurehighlight_view;

    public static final int cast_layout = R.id.cast_layout;

    public static final int cast_mini_controller = R.id.cast_mini_controller;

    public static final int cast_next = R.id.cast_next;

    public static final int cast_notification_id = R.id.cast_notification_id;

    public static final int cast_pause = R.id.cast_pause;

    public static final int cast_play = R.id.cast_play;

    public static final int cast_playpause = R.id.cast_playpause;

    public static final int cast_prev = R.id.cast_prev;

    public static final int cast_seek_bar = R.id.cast_seek_bar;

    public static final int cast_toolbar = R.id.cast_toolbar;

    /**
     * cb is a two-letter name copied from R.id.cb. The cb_ fields that follow are ordered by their
     * suffix: container, delete, delete_container, select, select_all.
     */
    public static final int cb = R.id.cb;

    public static final int cb_container = R.id.cb_container;

    public static final int cb_delete = R.id.cb_delete;

    public static final int cb_delete_container = R.id.cb_delete_container;

    public static final int cb_select = R.id.cb_select;

    public static final int cb_select_all = R.id.cb_select_all;

    /**
     * center precedes centerFullScreen, which precedes center_layout, because 'F' is below '_'.
     */
    public static final int center = R.id.center;

    public static final int centerFullScreen = R.id.centerFullScreen;

    public static final int center_layout = R.id.center_layout;

    public static final int change = R.id.change;

    public static final int change_email = R.id.change_email;

    /**
     * checkVersion, check_box, checkbox and checkbox_layout are four fields whose order is checkV,
     * check_, checkb. The raw character codes run 'V' below '_' below 'b'. check_box and checkbox
     * are separate fields with separate R.id sources.
     */
    public static final int checkVersion = R.id.checkVersion;

    public static final int check_box = R.id.check_box;

    public static final int checkbox = R.id.checkbox;

    public static final int checkbox_layout = R.id.checkbox_layout;

    /**
     * The choose_ fields, from choose_file_bottom to choose_viewpager, are grouped by their middle
     * word. choose_file_empty precedes choose_file_empty_ll as its prefix.
     */
    public static final int choose_file_bottom = R.id.choose_file_bottom;

    public static final int choose_file_empty = R.id.choose_file_empty;

    public static final int choose_file_empty_ll = R.id.choose_file_empty_ll;

    public static final int choose_folder_path_viewstub = R.id.choose_folder_path_viewstub;

    public static final int choose_path = R.id.choose_path;

    public static final int choose_path_covered_layout = R.id.choose_path_covered_layout;

    public static final int choose_save_path_btn = R.id.choose_save_path_btn;

    public static final int choose_tv = R.id.choose_tv;

    public static final int choose_viewpager = R.id.choose_viewpager;

    public static final int chronometer = R.id.chronometer;

    public static final int circle = R.id.circle;

    public static final int circle_clip_tap_view = R.id.circle_clip_tap_view;

    public static final int circle_topbar = R.id.circle_topbar;

    /**
     * civ_code and civ_pin are copied from the R.id members of the same names. They sort after
     * circle_topbar because 'v' is above 'r'.
     */
    public static final int civ_code = R.id.civ_code;

    public static final int civ_pin = R.id.civ_pin;

    /**
     * The cl_ fields follow circle_ and civ_ names because 'l' is above 'i'. Their internal order
     * is delete_select, title, view.
     */
    public static final int cl_delete_select = R.id.cl_delete_select;

    public static final int cl_title = R.id.cl_title;

    public static final int cl_view = R.id.cl_view;

    public static final int clamp = R.id.clamp;

    /**
     * clear_btn and clearbtn are two different fields. The underscore version sorts first because
     * '_' is below 'b'.
     */
    public static final int clear_btn = R.id.clear_btn;

    public static final int clearbtn = R.id.clearbtn;

    /**
     * clockBattery is separate from batteryCharging and battery_clock_in_title_bar, which appear
     * earlier under b.
     */
    public static final int clockBattery = R.id.clockBattery;

    /**
     * close, closePlayer, close_btn and close_img follow the same rule: the bare word first, then
     * camel-case, then underscore forms.
     */
    public static final int close = R.id.close;

    public static final int closePlayer = R.id.closePlayer;

    public static final int close_btn = R.id.close_btn;

    public static final int close_img = R.id.close_img;

    public static final int collapseActionView = R.id.collapseActionView;

    public static final int collapsing_tool_bar_layout = R.id.collapsing_tool_bar_layout;

    /**
     * colorAccent, color_grid, color_preview and color_view are ordered as 'A' below '_'.
     * colorize_notification_bar comes after them because 'i' is above '_'.
     */
    public static final int colorAccent = R.id.colorAccent;

    public static final int color_grid = R.id.color_grid;

    public static final int color_preview = R.id.color_preview;

    public static final int color_view = R.id.color_view;

    public static final int colorize_notification_bar = R.id.colorize_notification_bar;

    /**
     * column and column_reverse form a pair. row with row_reverse and wrap with wrap_reverse,
     * further on, follow the same form, each a distinct field.
     */
    public static final int column = R.id.column;

    public static final int column_reverse = R.id.column_reverse;

    public static final int comment = R.id.comment;

    public static final int confirm = R.id.confirm;

    public static final int connect = R.id.connect;

    public static final int connect_btn = R.id.connect_btn;

    public static final int connect_dialog = R.id.connect_dialog;

    public static final int connect_pc = R.id.connect_pc;

    /**
     * container, container_all and container_current are three separate fields. The bare word does
     * not include the suffixed ones.
     */
    public static final int container = R.id.container;

    public static final int container_all = R.id.container_all;

    public static final int container_current = R.id.container_current;

    /**
     * content, contentPanel and content_holder follow the rule of bare word, then camel-case, then
     * underscore.
     */
    public static final int content = R.id.content;

    public static final int contentPanel = R.id.contentPanel;

    public static final int content_holder = R.id.content_holder;

    /**
     * controlBottomBar and controlTopBar precede control_highlight_color and control_normal_color,
     * because uppercase 'B' and 'T' are below '_'. controller and controllers then follow as
     * longer lowercase names.
     */
    public static final int controlBottomBar = R.id.controlBottomBar;

    public static final int controlTopBar = R.id.controlTopBar;

    public static final int control_highlight_color = R.id.control_highlight_color;

    public static final int control_normal_color = R.id.control_normal_color;

    public static final int controller = R.id.controller;

    public static final int controllers = R.id.controllers;

    public static final int coordinator = R.id.coordinator;

    public static final int copy = R.id.copy;

    /**
     * corner_offset, corner_offset_enable, corner_offset_row and corner_offset_text share a stem,
     * and each is its own field. The bare name sorts first as a prefix.
     */
    public static final int corner_offset = R.id.corner_offset;

    public static final int corner_offset_enable = R.id.corner_offset_enable;

    public static final int corner_offset_row = R.id.corner_offset_row;

    public static final int corner_offset_text = R.id.corner_offset_text;

    public static final int count = R.id.count;

    public static final int cover = R.id.cover;

    public static final int cover_view = R.id.cover_view;

    public static final int covered_setting_btn = R.id.covered_setting_btn;

    public static final int create_btn = R.id.create_btn;

    public static final int create_btn_layout = R.id.create_btn_layout;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int cv_icon = R.id.cv_icon;

    public static final int dark = R.id.dark;

    /**
     * dec sorts before declarepath_container and decode because "dec" is their shared prefix. The
     * field inc is listed under i.
     */
    public static final int dec = R.id.dec;

    public static final int declarepath_container = R.id.declarepath_container;

    /**
     * decode, decode_failed, decode_succeeded and decoder are four fields. decoder comes after
     * decode_succeeded because 'r' is above '_'.
     */
    public static final int decode = R.id.decode;

    public static final int decode_failed = R.id.decode_failed;

    public static final int decode_succeeded = R.id.decode_succeeded;

    public static final int decoder = R.id.decoder;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int default_overlay = R.id.default_overlay;

    public static final int default_shape = R.id.default_shape;

    /**
     * deinterlace precedes deinterlace_w3fdif and deinterlace_yadif, which follow text order of
     * their suffixes: 'w' is below 'y'.
     */
    public static final int deinterlace = R.id.deinterlace;

    public static final int deinterlace_w3fdif = R.id.deinterlace_w3fdif;

    public static final int deinterlace_yadif = R.id.deinterlace_yadif;

    public static final int delete = R.id.delete;

    public static final int delete_file_layout = R.id.delete_file_layout;

    public static final int delete_history_layout = R.id.delete_history_layout;

    public static final int desc = R.id.desc;

    /**
     * The design_ fields are ordered by the suffix after design_. design_menu_item_action_area
     * precedes design_menu_item_action_area_stub as its prefix.
     */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;

    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

    public static final int design_menu_item_text = R.id.design_menu_item_text;

    public static final int design_navigation_view = R.id.design_navigation_view;

    public static final int detail_info = R.id.detail_info;

    public static final int detect_language = R.id.detect_language;

    public static final int device_name = R.id.device_name;

    public static final int device_password = R.id.device_password;

    public static final int dialog_button = R.id.dialog_button;

    public static final int dialog_container = R.id.dialog_container;

    public static final int disableHome = R.id.disableHome;

    public static final int display_seeking_position = R.id.display_seeking_position;

    public static final int divider = R.id.divider;

    public static final int domain_layout = R.id.domain_layout;

    /**
     * The four double_tap_ fields are ordered by their suffix: ff_rw, play_pause, seek_container,
     * zoom.
     */
    public static final int double_tap_ff_rw = R.id.double_tap_ff_rw;

    public static final int double_tap_play_pause = R.id.double_tap_play_pause;

    public static final int double_tap_seek_container = R.id.double_tap_seek_container;

    public static final int double_tap_zoom = R.id.double_tap_zoom;

    public static final int down_arrow_iv = R.id.down_arrow_iv;

    public static final int download_list = R.id.download_list;

    public static final int download_progress_view = R.id.download_progress_view;

    public static final int download_size = R.id.download_size;

    public static final int downward = R.id.downward;

    public static final int dragPane = R.id.dragPane;

    public static final int dragTab = R.id.dragTab;

    public static final int drag_btn = R.id.drag_btn;

    public static final int drag_tv = R.id.drag_tv;

    public static final int dragupto_tv = R.id.dragupto_tv;

    public static final int draw_playtime_over_thumbnail = R.id.draw_playtime_over_thumbnail;

    public static final int drawer_layout = R.id.drawer_layout;

    /**
     * duration and durationText are separate fields. durationText is not derived from duration
     * here; each is a direct copy of its own R.id member.
     */
    public static final int duration = R.id.duration;

    public static final int durationText = R.id.durationText;

    public static final int edit = R.id.edit;

    public static final int edit_query = R.id.edit_query;

    public static final int edittext = R.id.edittext;

    public static final int edittext_container = R.id.edittext_container;

    /**
     * elapsedTime and elapsed_time are two distinct fields, ordered with 'T' below '_'. Code must
     * name the one it means exactly.
     */
    public static final int elapsedTime = R.id.elapsedTime;

    public static final int elapsed_time = R.id.elapsed_time;

    public static final int ellipsisTV = R.id.ellipsisTV;

    public static final int email_address = R.id.email_address;

    public static final int empty_layout = R.id.empty_layout;

    public static final int empty_view = R.id.empty_view;

    /**
     * end, end_padder, end_text and end_text_container mirror start, start_text and
     * start_text_container further on.
     */
    public static final int end = R.id.end;

    public static final int end_padder = R.id.end_padder;

    public static final int end_text = R.id.end_text;

    public static final int end_text_container = R.id.end_text_container;

    public static final int episode = R.id.episode;

    public static final int episodes = R.id.episodes;

    public static final int episodes_size_view = R.id.episodes_size_view;

    public static final int equalizer = R.id.equalizer;

    public static final int error_iv = R.id.error_iv;

    public static final int et_addi_info = R.id.et_addi_info;

    public static final int et_email = R.id.et_email;

    /**
     * et_number_1 to et_number_4 are four fields whose single-digit suffixes keep text order equal
     * to number order.
     */
    public static final int et_number_1 = R.id.et_number_1;

    public static final int et_number_2 = R.id.et_number_2;

    public static final int et_number_3 = R.id.et_number_3;

    public static final int et_number_4 = R.id.et_number_4;

    /**
     * The exo_ fields are ordered behind_check_text, behind_point, check_box, check_text. The
     * first two differ only after behind_, where 'c' is below 'p'.
     */
    public static final int exo_behind_check_text = R.id.exo_behind_check_text;

    public static final int exo_behind_point = R.id.exo_behind_point;

    public static final int exo_check_box = R.id.exo_check_box;

    public static final int exo_check_text = R.id.exo_check_text;

    public static final int expand_activities_button = R.id.expand_activities_button;

    /**
     * The expand_ fields run from expand_cast_status_btn to expand_video_total_duration.
     * expanded_controller_layout and expanded_menu come after all of them because 'e' in expanded
     * is above '_'.
     */
    public static final int expand_cast_status_btn = R.id.expand_cast_status_btn;

    public static final int expand_cast_title = R.id.expand_cast_title;

    public static final int expand_panel_down = R.id.expand_panel_down;

    public static final int expand_seek_next = R.id.expand_seek_next;

    public static final int expand_seek_previous = R.id.expand_seek_previous;

    public static final int expand_sub_title = R.id.expand_sub_title;

    public static final int expand_video_current_duration = R.id.expand_video_current_duration;

    public static final int expand_video_name = R.id.expand_video_name;

    public static final int expand_video_seek = R.id.expand_video_seek;

    public static final int expand_video_total_duration = R.id.expand_video_total_duration;

    public static final int expanded_controller_layout = R.id.expanded_controller_layout;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int ext = R.id.ext;

    public static final int fab_add = R.id.fab_add;

    public static final int faq = R.id.faq;

    public static final int fastscroll = R.id.fastscroll;

    public static final int features = R.id.features;

    public static final int fields = R.id.fields;

    /**
     * fileList and fileName precede file_info, file_list and file_name because uppercase sorts
     * below '_'. fileList and file_list, and fileName and file_name, are separate pairs of fields.
     */
    public static final int fileList = R.id.fileList;

    public static final int fileName = R.id.fileName;

    public static final int file_info = R.id.file_info;

    public static final int file_list = R.id.file_list;

    public static final int file_list_recycler_view = R.id.file_list_recycler_view;

    public static final int file_list_tv = R.id.file_list_tv;

    public static final int file_name = R.id.file_name;

    public static final int file_share = R.id.file_share;

    /**
     * fileinfo is a third field next to file_info and the earlier names. It follows file_share
     * because 'i' is above '_'. files, files_count and files_count_tv come after it.
     */
    public static final int fileinfo = R.id.fileinfo;

    public static final int files = R.id.files;

    public static final int files_count = R.id.files_count;

    public static final int files_count_tv = R.id.files_count_tv;

    /**
     * fill, fill_parent and filled are ordered so that the bare word comes first. fill_parent
     * comes before filled because '_' is below 'e'.
     */
    public static final int fill = R.id.fill;

    public static final int fill_parent = R.id.fill_parent;

    public static final int filled = R.id.filled;

    public static final int finish_last_media = R.id.finish_last_media;

    public static final int fit_original = R.id.fit_original;

    public static final int fit_parent = R.id.fit_parent;

    public static final int fit_subtitle_overlay_to_video = R.id.fit_subtitle_overlay_to_video;

    public static final int fix_broken_audio = R.id.fix_broken_audio;

    public static final int fixed = R.id.fixed;

    /**
     * The fl_ fields, headerImg, repeat and shuffle, come after fixed because "fl" is above "fi".
     * Within them, 'h' is below 'r', which is below 's'.
     */
    public static final int fl_headerImg = R.id.fl_headerImg;

    public static final int fl_repeat = R.id.fl_repeat;

    public static final int fl_shuffle = R.id.fl_shuffle;

    /**
     * flex_end precedes flex_start ('e' below 's'), and both come after the fl_ names because 'e'
     * is above '_'.
     */
    public static final int flex_end = R.id.flex_end;

    public static final int flex_start = R.id.flex_start;

    public static final int focus = R.id.focus;

    public static final int folder_iv = R.id.folder_iv;

    public static final int folder_name_tv = R.id.folder_name_tv;

    public static final int folders = R.id.folders;

    public static final int folders_layout = R.id.folders_layout;

    public static final int footer = R.id.footer;

    public static final int forever = R.id.forever;

    public static final int forward = R.id.forward;

    /**
     * fragment_container, fragment_container_add, fragment_container_file and fragment_welcome are
     * four fields. sub_fragment_container under s is separate from all of them.
     */
    public static final int fragment_container = R.id.fragment_container;

    public static final int fragment_container_add = R.id.fragment_container_add;

    public static final int fragment_container_file = R.id.fragment_container_file;

    public static final int fragment_welcome = R.id.fragment_welcome;

    public static final int frame_border = R.id.frame_border;

    public static final int frame_color = R.id.frame_color;

    public static final int frame_layout = R.id.frame_layout;

    public static final int fullscreen = R.id.fullscreen;

    public static final int fullscreen_row = R.id.fullscreen_row;

    /**
     * gesture_seek_speed, gesture_seek_speed_label and gesture_seek_speed_text share a stem.
     * gestures_group and gestures_text come after them because 's' is above '_'.
     */
    public static final int gesture_seek_speed = R.id.gesture_seek_speed;

    public static final int gesture_seek_speed_label = R.id.gesture_seek_speed_label;

    public static final int gesture_seek_speed_text = R.id.gesture_seek_speed_text;

    public static final int gestures_group = R.id.gestures_group;

    public static final int gestures_text = R.id.gestures_text;

    public static final int ghost_view = R.id.ghost_view;

    public static final int gone = R.id.gone;

    public static final int got_btn = R.id.got_btn;

    public static final int green = R.id.green;

    public static final int grid = R.id.grid;

    public static final int grid_inside = R.id.grid_inside;

    public static final int group_divider = R.id.group_divider;

    public static final int guide = R.id.guide;

    public static final int guide_dismiss = R.id.guide_dismiss;

    public static final int guide_drag = R.id.guide_drag;

    public static final int guide_drag_tip = R.id.guide_drag_tip;

    /**
     * gv is a two-letter name copied from R.id.gv. It sorts after guide_drag_tip because 'v' is
     * above 'u'.
     */
    public static final int gv = R.id.gv;

    public static final int hand_gesture = R.id.hand_gesture;

    public static final int header = R.id.header;

    public static final int heightRatio = R.id.heightRatio;

    public static final int help = R.id.help;

    public static final int help_layout_container = R.id.help_layout_container;

    public static final int hide = R.id.hide;

    public static final int high_light_view = R.id.high_light_view;

    public static final int highlight = R.id.highlight;

    public static final int history = R.id.history;

    public static final int history_icon = R.id.history_icon;

    public static final int history_layout = R.id.history_layout;

    public static final int history_list = R.id.history_list;

    public static final int history_text = R.id.history_text;

    public static final int home = R.id.home;

    public static final int homeAsUp = R.id.homeAsUp;

    public static final int horizontal = R.id.horizontal;

    public static final int hotspot_close_viewStub = R.id.hotspot_close_viewStub;

    public static final int hotspot_layout = R.id.hotspot_layout;

    public static final int hour = R.id.hour;

    public static final int how_to_reset = R.id.how_to_reset;

    /**
     * ic_arrow precedes icon because '_' is below 'o'. Then icon is followed by icon1 to icon4 and
     * icon_frame, with the digits below '_'.
     */
    public static final int ic_arrow = R.id.ic_arrow;

    public static final int icon = R.id.icon;

    public static final int icon1 = R.id.icon1;

    public static final int icon2 = R.id.icon2;

    public static final int icon3 = R.id.icon3;

    public static final int icon4 = R.id.icon4;

    public static final int icon_frame = R.id.icon_frame;

    public static final int icon_group = R.id.icon_group;

    public static final int icon_only = R.id.icon_only;

    public static final int icon_view = R.id.icon_view;

    public static final int icon_volume = R.id.icon_volume;

    public static final int ifRoom = R.id.ifRoom;

    public static final int ignore_broken_ssa_fonts = R.id.ignore_broken_ssa_fonts;

    public static final int ignore_ssa_fonts = R.id.ignore_ssa_fonts;

    public static final int image = R.id.image;

    public static final int imageView = R.id.imageView;

    public static final int image_card_view = R.id.image_card_view;

    public static final int image_gridview = R.id.image_gridview;

    public static final int improve_ssa_rendering = R.id.improve_ssa_rendering;

    public static final int improve_ssa_shaping = R.id.improve_ssa_shaping;

    public static final int improve_stroke_rendering = R.id.improve_stroke_rendering;

    /**
     * inc sorts before include_email because "inc" is a prefix of it. It is separate from dec,
     * listed under d.
     */
    public static final int inc = R.id.inc;

    public static final int include_email = R.id.include_email;

    public static final int include_pin = R.id.include_pin;

    public static final int include_private_folder = R.id.include_private_folder;

    public static final int include_send = R.id.include_send;

    public static final int include_success = R.id.include_success;

    public static final int include_verify_email = R.id.include_verify_email;

    public static final int indicator = R.id.indicator;

    public static final int indicator_container = R.id.indicator_container;

    public static final int info = R.id.info;

    public static final int info_normal = R.id.info_normal;

    public static final int info_opposite = R.id.info_opposite;

    public static final int install_btn = R.id.install_btn;

    public static final int interface_auto_hide = R.id.interface_auto_hide;

    public static final int interface_auto_hide_delay = R.id.interface_auto_hide_delay;

    public static final int interface_auto_hide_delay_text = R.id.interface_auto_hide_delay_text;

    public static final int invisible = R.id.invisible;

    public static final int invite = R.id.invite;

    public static final int invite_icon = R.id.invite_icon;

    public static final int invite_text = R.id.invite_text;

    public static final int issue_type_layout = R.id.issue_type_layout;

    public static final int italic = R.id.italic;

    public static final int item_layout = R.id.item_layout;

    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    /**
     * iv is a two-letter name copied from R.id.iv. The iv_ run, from iv_arrow to
     * iv_upload_photos_close, follows with the bare name first.
     */
    public static final int iv = R.id.iv;

    /**
     * iv_arrow precedes iv_arrow_down as its prefix. iv_background and iv_bg are ordered by 'a'
     * below 'g'.
     */
    public static final int iv_arrow = R.id.iv_arrow;

    public static final int iv_arrow_down = R.id.iv_arrow_down;

    public static final int iv_avatar = R.id.iv_avatar;

    public static final int iv_back = R.id.iv_back;

    public static final int iv_background = R.id.iv_background;

    public static final int iv_bg = R.id.iv_bg;

    public static final int iv_close = R.id.iv_close;

    public static final int iv_cover = R.id.iv_cover;

    public static final int iv_device = R.id.iv_device;

    public static final int iv_device_icon = R.id.iv_device_icon;

    public static final int iv_downloaded = R.id.iv_downloaded;

    public static final int iv_drawer = R.id.iv_drawer;

    public static final int iv_drawer_bg = R.id.iv_drawer_bg;

    public static final int iv_expend = R.id.iv_expend;

    public static final int iv_guide = R.id.iv_guide;

    public static final int iv_head_pic = R.id.iv_head_pic;

    public static final int iv_headerImg = R.id.iv_headerImg;

    public static final int iv_icon = R.id.iv_icon;

    public static final int iv_image = R.id.iv_image;

    public static final int iv_more = R.id.iv_more;

    public static final int iv_photo = R.id.iv_photo;

    public static final int iv_play = R.id.iv_play;

    public static final int iv_share = R.id.iv_share;

    public static final int iv_shortcut = R.id.iv_shortcut;

    /**
     * iv_upload_photos precedes iv_upload_photos_close. The second is a separate field, not a
     * state of the first.
     */
    public static final int iv_upload_photos = R.id.iv_upload_photos;

    public static final int iv_upload_photos_close = R.id.iv_upload_photos_close;

    /**
     * keepScreenOn precedes key_0 because "kee" is below "key". key_0 to key_9 then run in order,
     * since single digits sort the same as numbers. key_updown_action follows because 'u' is above
     * '9'.
     */
    public static final int keepScreenOn = R.id.keepScreenOn;

    public static final int key_0 = R.id.key_0;

    public static final int key_1 = R.id.key_1;

    public static final int key_2 = R.id.key_2;

    public static final int key_3 = R.id.key_3;

    public static final int key_4 = R.id.key_4;

    public static final int key_5 = R.id.key_5;

    public static final int key_6 = R.id.key_6;

    public static final int key_7 = R.id.key_7;

    public static final int key_8 = R.id.key_8;

    /**
     * key_9 is the last digit key. Adding a two-digit key_ suffix would place it between two
     * single-digit ones; for example, key_10 would sort between key_1 and key_2.
     */
    public static final int key_9 = R.id.key_9;

    public static final int key_updown_action = R.id.key_updown_action;

    public static final int keyboard_action_row = R.id.keyboard_action_row;

    public static final int labeled = R.id.labeled;

    public static final int largeLabel = R.id.largeLabel;

    public static final int last_media_italic_typeface = R.id.last_media_italic_typeface;

    public static final int launch_product_query = R.id.launch_product_query;

    /**
     * layout, layout1, layout2 and layout_browse_cards show digits sorting below '_'. The
     * remaining layout_ names follow by suffix.
     */
    public static final int layout = R.id.layout;

    public static final int layout1 = R.id.layout1;

    public static final int layout2 = R.id.layout2;

    public static final int layout_browse_cards = R.id.layout_browse_cards;

    public static final int layout_container = R.id.layout_container;

    public static final int layout_cover = R.id.layout_cover;

    public static final int layout_dark_layer = R.id.layout_dark_layer;

    public static final int left = R.id.left;

    public static final int leftTime_tv = R.id.leftTime_tv;

    public static final int light = R.id.light;

    /**
     * line, line1 and line3 are separate fields; no line2 appears. link sorts after them because
     * 'k' is above 'e'.
     */
    public static final int line = R.id.line;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int link = R.id.link;

    /**
     * list, listMode, list_item and list_top_layout follow the order bare word, camel-case,
     * underscore.
     */
    public static final int list = R.id.list;

    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    public static final int list_top_layout = R.id.list_top_layout;

    public static final int live_indicator_dot = R.id.live_indicator_dot;

    public static final int live_indicator_text = R.id.live_indicator_text;

    public static final int live_indicators = R.id.live_indicators;

    /**
     * The ll_ fields are ordered by suffix, from add_to_playlist to video_playlist.
     * ll_file_transfer and ll_local_network sit between ll_empty and ll_more by their first
     * letters.
     */
    public static final int ll_add_to_playlist = R.id.ll_add_to_playlist;

    public static final int ll_container = R.id.ll_container;

    public static final int ll_content = R.id.ll_content;

    public static final int ll_directory_path = R.id.ll_directory_path;

    public static final int ll_edit_text = R.id.ll_edit_text;

    public static final int ll_empty = R.id.ll_empty;

    public static final int ll_file_transfer = R.id.ll_file_transfer;

    public static final int ll_local_network = R.id.ll_local_network;

    public static final int ll_more = R.id.ll_more;

    public static final int ll_private_folder = R.id.ll_private_folder;

    public static final int ll_select = R.id.ll_select;

    public static final int ll_video_playlist = R.id.ll_video_playlist;

    public static final int loadSubtitle = R.id.loadSubtitle;

    public static final int loadingSplash = R.id.loadingSplash;

    public static final int loading_indicator = R.id.loading_indicator;

    public static final int local_overlay_container = R.id.local_overlay_container;

    public static final int local_recommend_menu = R.id.local_recommend_menu;

    public static final int local_route_menu_list = R.id.local_route_menu_list;

    /**
     * The location_ fields use the same suffix set as bluetooth_, net_ and setting_: btn, desc,
     * icon, layout, state, subdesc.
     */
    public static final int location_btn = R.id.location_btn;

    public static final int location_desc = R.id.location_desc;

    public static final int location_icon = R.id.location_icon;

    public static final int location_layout = R.id.location_layout;

    public static final int location_state = R.id.location_state;

    public static final int location_subdesc = R.id.location_subdesc;

    /**
     * lock, lock_btn, lock_mode, lock_mode_row and lock_show_interface share the stem lock.
     * un_lock and unlock_btn under u are separate fields.
     */
    public static final int lock = R.id.lock;

    public static final int lock_btn = R.id.lock_btn;

    public static final int lock_mode = R.id.lock_mode;

    public static final int lock_mode_row = R.id.lock_mode_row;

    public static final int lock_show_interface = R.id.lock_show_interface;

    /**
     * loop, loop_all and loop_one are three distinct fields, ordered with 'a' below 'o'.
     */
    public static final int loop = R.id.loop;

    public static final int loop_all = R.id.loop_all;

    public static final int loop_one = R.id.loop_one;

    public static final int magic_indicator = R.id.magic_indicator;

    public static final int mark_as = R.id.mark_as;

    public static final int masked = R.id.masked;

    public static final int match_parent = R.id.match_parent;

    public static final int media_actions = R.id.media_actions;

    public static final int media_route_button = R.id.media_route_button;

    public static final int media_scan = R.id.media_scan;

    public static final int menu_delete = R.id.menu_delete;

    public static final int menu_disclaimer = R.id.menu_disclaimer;

    public static final int menu_grid = R.id.menu_grid;

    public static final int menu_refresh = R.id.menu_refresh;

    public static final int menu_remote_refresh = R.id.menu_remote_refresh;

    /**
     * message and message2 are separate fields. message2 follows as the longer name with the same
     * start.
     */
    public static final int message = R.id.message;

    public static final int message2 = R.id.message2;

    public static final int middle = R.id.middle;

    public static final int mini = R.id.mini;

    /**
     * minute0 and minute1 are two fields with single-digit suffixes, so text and number order
     * agree.
     */
    public static final int minute0 = R.id.minute0;

    public static final int minute1 = R.id.minute1;

    public static final int mirror = R.id.mirror;

    public static final int mode = R.id.mode;

    public static final int mono = R.id.mono;

    public static final int more = R.id.more;

    /**
     * move, moveInterval, moveIntervalText and move_dialog follow the bare, camel-case, underscore
     * order.
     */
    public static final int move = R.id.move;

    public static final int moveInterval = R.id.moveInterval;

    public static final int moveIntervalText = R.id.moveIntervalText;

    public static final int move_dialog = R.id.move_dialog;

    /**
     * The mr_ fields run from mr_art to mr_volume_slider and are ordered segment by segment.
     * mr_cast_meta, mr_cast_meta_art, mr_cast_meta_subtitle and mr_cast_meta_title show the prefix
     * rule inside the run.
     */
    public static final int mr_art = R.id.mr_art;

    public static final int mr_cast_checkbox = R.id.mr_cast_checkbox;

    public static final int mr_cast_close_button = R.id.mr_cast_close_button;

    public static final int mr_cast_group_icon = R.id.mr_cast_group_icon;

    public static final int mr_cast_group_name = R.id.mr_cast_group_name;

    public static final int mr_cast_list = R.id.mr_cast_list;

    public static final int mr_cast_meta = R.id.mr_cast_meta;

    public static final int mr_cast_meta_art = R.id.mr_cast_meta_art;

    public static final int mr_cast_meta_subtitle = R.id.mr_cast_meta_subtitle;

    public static final int mr_cast_meta_title = R.id.mr_cast_meta_title;

    public static final int mr_cast_route_icon = R.id.mr_cast_route_icon;

    public static final int mr_cast_route_name = R.id.mr_cast_route_name;

    public static final int mr_cast_stop_button = R.id.mr_cast_stop_button;

    public static final int mr_cast_volume_layout = R.id.mr_cast_volume_layout;

    public static final int mr_cast_volume_slider = R.id.mr_cast_volume_slider;

    /**
     * The mr_chooser_ fields are ordered list, route_desc, route_icon, route_name, title. The
     * three route_ names split on their last word.
     */
    public static final int mr_chooser_list = R.id.mr_chooser_list;

    public static final int mr_chooser_route_desc = R.id.mr_chooser_route_desc;

    public static final int mr_chooser_route_icon = R.id.mr_chooser_route_icon;

    public static final int mr_chooser_route_name = R.id.mr_chooser_route_name;

    public static final int mr_chooser_title = R.id.mr_chooser_title;

    public static final int mr_close = R.id.mr_close;

    public static final int mr_control_divider = R.id.mr_control_divider;

    public static final int mr_control_playback_ctrl = R.id.mr_control_playback_ctrl;

    public static final int mr_control_subtitle = R.id.mr_control_subtitle;

    public static final int mr_control_title = R.id.mr_control_title;

    public static final int mr_control_title_container = R.id.mr_control_title_container;

    public static final int mr_custom_control = R.id.mr_custom_control;

    public static final int mr_default_control = R.id.mr_default_control;

    public static final int mr_dialog_area = R.id.mr_dialog_area;

    public static final int mr_dialog_header_name = R.id.mr_dialog_header_name;

    /**
     * mr_expandable_area precedes mr_group_expand_collapse because 'e' is below 'g'. The mr_group_
     * names follow by their next word.
     */
    public static final int mr_expandable_area = R.id.mr_expandable_area;

    public static final int mr_group_expand_collapse = R.id.mr_group_expand_collapse;

    public static final int mr_group_volume_route_name = R.id.mr_group_volume_route_name;

    public static final int mr_group_volume_slider = R.id.mr_group_volume_slider;

    public static final int mr_media_main_control = R.id.mr_media_main_control;

    public static final int mr_name = R.id.mr_name;

    public static final int mr_picker_close_button = R.id.mr_picker_close_button;

    /**
     * mr_picker_list, mr_picker_route_icon and mr_picker_route_name follow mr_picker_close_button,
     * ordered by the word after mr_picker_.
     */
    public static final int mr_picker_list = R.id.mr_picker_list;

    public static final int mr_picker_route_icon = R.id.mr_picker_route_icon;

    public static final int mr_picker_route_name = R.id.mr_picker_route_name;

    public static final int mr_playback_control = R.id.mr_playback_control;

    public static final int mr_title_bar = R.id.mr_title_bar;

    public static final int mr_volume_control = R.id.mr_volume_control;

    public static final int mr_volume_group_list = R.id.mr_volume_group_list;

    public static final int mr_volume_item_icon = R.id.mr_volume_item_icon;

    public static final int mr_volume_slider = R.id.mr_volume_slider;

    /**
     * mtrl_child_content_container and mtrl_internal_children_alpha_tag come after all mr_ names
     * because 't' is above '_'.
     */
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

    public static final int multi_type_tag = R.id.multi_type_tag;

    public static final int multiply = R.id.multiply;

    /**
     * mute, mx_image and mx_share are ordered by second letter: 'u' is below 'x'. mxshare_ names
     * follow mx_ because '_' is below 's'.
     */
    public static final int mute = R.id.mute;

    public static final int mx_image = R.id.mx_image;

    public static final int mx_share = R.id.mx_share;

    public static final int mxshare_desc = R.id.mxshare_desc;

    public static final int mxshare_icon = R.id.mxshare_icon;

    public static final int mxshare_subdesc = R.id.mxshare_subdesc;

    public static final int mxshare_title = R.id.mxshare_title;

    public static final int name = R.id.name;

    /**
     * The native_ad_ fields are ordered by suffix, from choice_container to title_tag.
     * native_ad_title, native_ad_title_container and native_ad_title_tag show the prefix rule.
     */
    public static final int native_ad_choice_container = R.id.native_ad_choice_container;

    public static final int native_ad_close_button = R.id.native_ad_close_button;

    public static final int native_ad_cover_image = R.id.native_ad_cover_image;

    public static final int native_ad_flow_bottom_container = R.id.native_ad_flow_bottom_container;

    public static final int native_ad_flow_top_container = R.id.native_ad_flow_top_container;

    public static final int native_ad_icon = R.id.native_ad_icon;

    public static final int native_ad_icon_container = R.id.native_ad_icon_container;

    public static final int native_ad_image = R.id.native_ad_image;

    public static final int native_ad_image_container = R.id.native_ad_image_container;

    public static final int native_ad_sub_title = R.id.native_ad_sub_title;

    public static final int native_ad_title = R.id.native_ad_title;

    public static final int native_ad_title_container = R.id.native_ad_title_container;

    public static final int native_ad_title_tag = R.id.native_ad_title_tag;

    /**
     * navigation, navigationPane, navigationTab and navigation_header_container follow the bare,
     * camel-case, underscore order.
     */
    public static final int navigation = R.id.navigation;

    public static final int navigationPane = R.id.navigationPane;

    public static final int navigationTab = R.id.navigationTab;

    public static final int navigation_header_container = R.id.navigation_header_container;

    /**
     * The net_ fields share the suffix pattern with bluetooth_ and location_. network_disconnect
     * follows them because 'w' is above '_'.
     */
    public static final int net_btn = R.id.net_btn;

    public static final int net_desc = R.id.net_desc;

    public static final int net_icon = R.id.net_icon;

    public static final int net_layout = R.id.net_layout;

    public static final int net_state = R.id.net_state;

    public static final int net_subdesc = R.id.net_subdesc;

    public static final int network_disconnect = R.id.network_disconnect;

    public static final int never = R.id.never;

    public static final int new_title = R.id.new_title;

    public static final int next = R.id.next;

    public static final int night_mode = R.id.night_mode;

    /**
     * nodata_iv, nodata_layout and nodata_tv are three fields for the same stem. none follows
     * because 'n' is above 'd'.
     */
    public static final int nodata_iv = R.id.nodata_iv;

    public static final int nodata_layout = R.id.nodata_layout;

    public static final int nodata_tv = R.id.nodata_tv;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int nowrap = R.id.nowrap;

    public static final int numpad = R.id.numpad;

    public static final int ok_btn = R.id.ok_btn;

    public static final int ok_img = R.id.ok_img;

    public static final int ok_tv = R.id.ok_tv;

    public static final int opacity_bar = R.id.opacity_bar;

    public static final int open_expand = R.id.open_expand;

    public static final int open_external_audio = R.id.open_external_audio;

    public static final int open_smb = R.id.open_smb;

    public static final int open_subtitle = R.id.open_subtitle;

    public static final int open_url = R.id.open_url;

    /**
     * opensubtitles precedes the opensubtitles_ fields as their prefix. Those fields are ordered
     * password, register, userinfo_layout, username, warning.
     */
    public static final int opensubtitles = R.id.opensubtitles;

    public static final int opensubtitles_password = R.id.opensubtitles_password;

    public static final int opensubtitles_register = R.id.opensubtitles_register;

    public static final int opensubtitles_userinfo_layout = R.id.opensubtitles_userinfo_layout;

    /**
     * opensubtitles_username comes after opensubtitles_userinfo_layout because, after "user", 'n'
     * is above 'i'.
     */
    public static final int opensubtitles_username = R.id.opensubtitles_username;

    public static final int opensubtitles_warning = R.id.opensubtitles_warning;

    public static final int opt_layout = R.id.opt_layout;

    public static final int option_private_folder = R.id.option_private_folder;

    public static final int options_menu = R.id.options_menu;

    public static final int options_menu_inside = R.id.options_menu_inside;

    public static final int orientation = R.id.orientation;

    public static final int orientation_row = R.id.orientation_row;

    public static final int origin_ui_container = R.id.origin_ui_container;

    /**
     * The osd_ fields are ordered back_color, background, bottom, text_color. back_color precedes
     * background because '_' is below 'g'.
     */
    public static final int osd_back_color = R.id.osd_back_color;

    public static final int osd_background = R.id.osd_background;

    public static final int osd_bottom = R.id.osd_bottom;

    public static final int osd_text_color = R.id.osd_text_color;

    public static final int outline = R.id.outline;

    public static final int oval = R.id.oval;

    public static final int overlay_view_stub = R.id.overlay_view_stub;

    public static final int packed = R.id.packed;

    public static final int pan = R.id.pan;

    public static final int parallax = R.id.parallax;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    public static final int parent_layout = R.id.parent_layout;

    public static final int parent_matrix = R.id.parent_matrix;

    public static final int password = R.id.password;

    public static final int password_et = R.id.password_et;

    public static final int password_layout = R.id.password_layout;

    public static final int path = R.id.path;

    public static final int path_layout = R.id.path_layout;

    public static final int path_title = R.id.path_title;

    public static final int path_tv = R.id.path_tv;

    public static final int pause_if_obscured = R.id.pause_if_obscured;

    public static final int pb = R.id.pb;

    public static final int pb_progress = R.id.pb_progress;

    public static final int percent = R.id.percent;

    public static final int photo_viewpager = R.id.photo_viewpager;

    public static final int picker = R.id.picker;

    public static final int pin = R.id.pin;

    public static final int pip = R.id.pip;

    public static final int place_progress_bar_below_buttons = R.id.place_progress_bar_below_buttons;

    /**
     * play, play_all, play_hw, play_icon, play_icon_layout and the other play_ names are separate
     * fields. playback_speed and the rest follow all play_ names because every lowercase letter is
     * above '_'.
     */
    public static final int play = R.id.play;

    public static final int play_all = R.id.play_all;

    public static final int play_hw = R.id.play_hw;

    public static final int play_icon = R.id.play_icon;

    public static final int play_icon_layout = R.id.play_icon_layout;

    public static final int play_last = R.id.play_last;

    public static final int play_menu_container = R.id.play_menu_container;

    public static final int play_omx = R.id.play_omx;

    public static final int play_pause = R.id.play_pause;

    public static final int play_speed = R.id.play_speed;

    public static final int play_sw = R.id.play_sw;

    public static final int play_using = R.id.play_using;

    /**
     * playback_speed precedes playback_speed_bar. player_controls and player_controls_view come
     * next, because 'r' in player is above 'b' in playback.
     */
    public static final int playback_speed = R.id.playback_speed;

    public static final int playback_speed_bar = R.id.playback_speed_bar;

    public static final int player_controls = R.id.player_controls;

    public static final int player_controls_view = R.id.player_controls_view;

    public static final int playlist = R.id.playlist;

    public static final int playpause = R.id.playpause;

    public static final int playservice_notification_big_layout = R.id.playservice_notification_big_layout;

    public static final int playservice_notification_layout = R.id.playservice_notification_layout;

    public static final int posText = R.id.posText;

    public static final int preference = R.id.preference;

    public static final int preset = R.id.preset;

    public static final int pressed_overlay = R.id.pressed_overlay;

    public static final int pressed_shape = R.id.pressed_shape;

    public static final int prev = R.id.prev;

    public static final int preview_view = R.id.preview_view;

    public static final int privacy_close = R.id.privacy_close;

    public static final int privacy_no = R.id.privacy_no;

    public static final int privacy_result = R.id.privacy_result;

    public static final int privacy_yes = R.id.privacy_yes;

    public static final int process_bar = R.id.process_bar;

    public static final int profile_scroll_view = R.id.profile_scroll_view;

    /**
     * progress, progressBar and progressPanel come before progress_bar and the other progress_
     * names. progressBar and progress_bar are distinct fields.
     */
    public static final int progress = R.id.progress;

    public static final int progressBar = R.id.progressBar;

    public static final int progressPanel = R.id.progressPanel;

    public static final int progress_bar = R.id.progress_bar;

    public static final int progress_bar_color = R.id.progress_bar_color;

    public static final int progress_bar_style = R.id.progress_bar_style;

    /**
     * progress_circular, progress_horizontal, progress_number and progress_percent are ordered by
     * their suffix letters: c, h, n, p.
     */
    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int progress_number = R.id.progress_number;

    public static final int progress_percent = R.id.progress_percent;

    public static final int properties = R.id.properties;

    public static final int property = R.id.property;

    /**
     * qrimg precedes qrimg_tip as its prefix. The two are separate fields.
     */
    public static final int qrimg = R.id.qrimg;

    public static final int qrimg_tip = R.id.qrimg_tip;

    public static final int quit = R.id.quit;

    public static final int quit_tv = R.id.quit_tv;

    public static final int radarLayout = R.id.radarLayout;

    public static final int radarView = R.id.radarView;

    public static final int radio = R.id.radio;

    public static final int rating = R.id.rating;

    public static final int rating_desc = R.id.rating_desc;

    public static final int rebuild_thumbnail = R.id.rebuild_thumbnail;

    public static final int receive_tv = R.id.receive_tv;

    public static final int receiver = R.id.receiver;

    public static final int receiver_layout = R.id.receiver_layout;

    public static final int recycler_view = R.id.recycler_view;

    public static final int recycler_view_ad = R.id.recycler_view_ad;

    public static final int red = R.id.red;

    public static final int refresh = R.id.refresh;

    public static final int refresh_icon = R.id.refresh_icon;

    public static final int refresh_layout = R.id.refresh_layout;

    public static final int remote_container = R.id.remote_container;

    public static final int remote_file_list_container = R.id.remote_file_list_container;

    /**
     * remove, rename, repeat, repeat_ab and repeat_ab_bar are ordered by character at each
     * position. repeat_ab_bar follows repeat_ab as the longer name.
     */
    public static final int remove = R.id.remove;

    public static final int rename = R.id.rename;

    public static final int repeat = R.id.repeat;

    public static final int repeat_ab = R.id.repeat_ab;

    public static final int repeat_ab_bar = R.id.repeat_ab_bar;

    public static final int reset = R.id.reset;

    public static final int restart_preview = R.id.restart_preview;

    public static final int resume_btn = R.id.resume_btn;

    public static final int return_scan_result = R.id.return_scan_result;

    /**
     * reverse_stereo is separate from auto_reverse_stereo, listed under a. Each copies its own
     * R.id member.
     */
    public static final int reverse_stereo = R.id.reverse_stereo;

    public static final int rgba_input = R.id.rgba_input;

    public static final int right = R.id.right;

    public static final int right_icon = R.id.right_icon;

    public static final int right_image = R.id.right_image;

    public static final int right_side = R.id.right_side;

    public static final int rl_empty = R.id.rl_empty;

    public static final int rl_local_music = R.id.rl_local_music;

    public static final int rl_status = R.id.rl_status;

    public static final int root = R.id.root;

    public static final int rotation = R.id.rotation;

    /**
     * row precedes row_reverse as its prefix. The pair mirrors column and column_reverse.
     */
    public static final int row = R.id.row;

    public static final int row_reverse = R.id.row_reverse;

    public static final int rv_content = R.id.rv_content;

    public static final int rv_upload_photos = R.id.rv_upload_photos;

    public static final int saturation_bar = R.id.saturation_bar;

    /**
     * save_image_matrix, save_non_transition_alpha and save_scale_type precede save_to_a_file and
     * save_to_file. save_to_a_file comes before save_to_file because 'a' is below 'f'.
     */
    public static final int save_image_matrix = R.id.save_image_matrix;

    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

    public static final int save_scale_type = R.id.save_scale_type;

    public static final int save_to_a_file = R.id.save_to_a_file;

    public static final int save_to_file = R.id.save_to_file;

    public static final int sccard = R.id.sccard;

    /**
     * screen, screenPane and screenTab come before screen_rotate and the other screen_ names,
     * because uppercase letters sort below '_'.
     */
    public static final int screen = R.id.screen;

    public static final int screenPane = R.id.screenPane;

    public static final int screenTab = R.id.screenTab;

    public static final int screen_rotate = R.id.screen_rotate;

    public static final int screen_rotation_button = R.id.screen_rotation_button;

    public static final int screen_route_menu = R.id.screen_route_menu;

    /**
     * The screen_shortcut_ fields are ordered background, img, list, show_as_new, text.
     */
    public static final int screen_shortcut_background = R.id.screen_shortcut_background;

    public static final int screen_shortcut_img = R.id.screen_shortcut_img;

    public static final int screen_shortcut_list = R.id.screen_shortcut_list;

    public static final int screen_shortcut_show_as_new = R.id.screen_shortcut_show_as_new;

    public static final int screen_shortcut_text = R.id.screen_shortcut_text;

    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView precede scroll_view, then scrollable
     * and scroller. scrollView and scroll_view are distinct fields.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int scroll_view = R.id.scroll_view;

    public static final int scrollable = R.id.scrollable;

    public static final int scroller = R.id.scroller;

    /**
     * search precedes every search_ name. The run from search_badge to search_voice_btn is ordered
     * by the word after search_.
     */
    public static final int search = R.id.search;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    /**
     * search_edit precedes search_edit_frame as its prefix. The two name separate R.id members.
     */
    public static final int search_edit = R.id.search_edit;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    /**
     * search_text precedes search_text_group. search_title follows both because 'i' is above 'e'.
     */
    public static final int search_text = R.id.search_text;

    public static final int search_text_group = R.id.search_text_group;

    public static final int search_title = R.id.search_title;

    public static final int search_view = R.id.search_view;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int season = R.id.season;

    public static final int season_name = R.id.season_name;

    /**
     * seek_bar and seek_bar_indicators are distinct fields. select and its longer forms come after
     * because 'l' is above 'e'.
     */
    public static final int seek_bar = R.id.seek_bar;

    public static final int seek_bar_indicators = R.id.seek_bar_indicators;

    public static final int select = R.id.select;

    public static final int select_all = R.id.select_all;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int selected = R.id.selected;

    public static final int selected_list = R.id.selected_list;

    public static final int self_device_name = R.id.self_device_name;

    /**
     * sendSize_tv, send_bug_report, send_tv and sender are ordered with 'S' below '_' below 'e'.
     */
    public static final int sendSize_tv = R.id.sendSize_tv;

    public static final int send_bug_report = R.id.send_bug_report;

    public static final int send_tv = R.id.send_tv;

    public static final int sender = R.id.sender;

    /**
     * servicePlayNext, servicePlayPause and servicePlayPrev split at the last word.
     * serviceSceenView comes after them because 'S' is above 'P'.
     */
    public static final int servicePlayNext = R.id.servicePlayNext;

    public static final int servicePlayPause = R.id.servicePlayPause;

    public static final int servicePlayPrev = R.id.servicePlayPrev;

    public static final int serviceSceenView = R.id.serviceSceenView;

    /**
     * The setting_ fields share the suffix pattern of the bluetooth_, location_ and net_ runs,
     * plus btn_layout and bublble_layout.
     */
    public static final int setting_btn = R.id.setting_btn;

    public static final int setting_btn_layout = R.id.setting_btn_layout;

    public static final int setting_bublble_layout = R.id.setting_bublble_layout;

    public static final int setting_desc = R.id.setting_desc;

    public static final int setting_icon = R.id.setting_icon;

    public static final int setting_layout = R.id.setting_layout;

    public static final int setting_state = R.id.setting_state;

    public static final int setting_subdesc = R.id.setting_subdesc;

    public static final int shadow = R.id.shadow;

    public static final int share = R.id.share;

    public static final int share_more_btn = R.id.share_more_btn;

    public static final int share_toolbar = R.id.share_toolbar;

    public static final int sharenow_btn = R.id.sharenow_btn;

    /**
     * shortcut, shortcuts, shortcuts_group and shortcuts_text are four fields. shortcut is a
     * prefix of all the others.
     */
    public static final int shortcut = R.id.shortcut;

    public static final int shortcuts = R.id.shortcuts;

    public static final int shortcuts_group = R.id.shortcuts_group;

    public static final int shortcuts_text = R.id.shortcuts_text;

    /**
     * showCustom, showHome, showLeftTime, showMoveButtons and showTitle precede
     * show_interface_at_the_startup and show_prev_next, because uppercase sorts below '_'.
     */
    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showLeftTime = R.id.showLeftTime;

    public static final int showMoveButtons = R.id.showMoveButtons;

    public static final int showTitle = R.id.showTitle;

    public static final int show_interface_at_the_startup = R.id.show_interface_at_the_startup;

    public static final int show_prev_next = R.id.show_prev_next;

    public static final int shuffle = R.id.shuffle;

    public static final int size = R.id.size;

    public static final int sleep_timer = R.id.sleep_timer;

    public static final int smallLabel = R.id.smallLabel;

    /**
     * The smb_ run goes from smb_connect_anonymously to smb_server_username_edit. The smb_server_
     * names are ordered by the field word: cancel, check_box, connect, domain_edit, host_edit and
     * so on.
     */
    public static final int smb_connect_anonymously = R.id.smb_connect_anonymously;

    public static final int smb_dialog_title = R.id.smb_dialog_title;

    public static final int smb_edit_server = R.id.smb_edit_server;

    public static final int smb_edit_tv = R.id.smb_edit_tv;

    public static final int smb_error_msg = R.id.smb_error_msg;

    public static final int smb_more = R.id.smb_more;

    public static final int smb_remove_des = R.id.smb_remove_des;

    public static final int smb_remove_tv = R.id.smb_remove_tv;

    public static final int smb_server_cancel = R.id.smb_server_cancel;

    public static final int smb_server_check_box = R.id.smb_server_check_box;

    public static final int smb_server_connect = R.id.smb_server_connect;

    public static final int smb_server_domain_edit = R.id.smb_server_domain_edit;

    public static final int smb_server_host_edit = R.id.smb_server_host_edit;

    public static final int smb_server_name_edit = R.id.smb_server_name_edit;

    public static final int smb_server_password_edit = R.id.smb_server_password_edit;

    public static final int smb_server_remove = R.id.smb_server_remove;

    public static final int smb_server_share_edit = R.id.smb_server_share_edit;

    public static final int smb_server_username_edit = R.id.smb_server_username_edit;

    public static final int snackbar_action = R.id.snackbar_action;

    public static final int snackbar_text = R.id.snackbar_text;

    /**
     * softButtons, soft_buttons and soft_buttons_row are three fields. softButtons and
     * soft_buttons are not the same member.
     */
    public static final int softButtons = R.id.softButtons;

    public static final int soft_buttons = R.id.soft_buttons;

    public static final int soft_buttons_row = R.id.soft_buttons_row;

    public static final int solid = R.id.solid;

    public static final int sort_by = R.id.sort_by;

    public static final int soundBar = R.id.soundBar;

    public static final int sound_layout = R.id.sound_layout;

    public static final int space_around = R.id.space_around;

    public static final int space_between = R.id.space_between;

    public static final int spacer = R.id.spacer;

    public static final int span_line = R.id.span_line;

    public static final int spin = R.id.spin;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int split_bottom = R.id.split_bottom;

    public static final int splitbar = R.id.splitbar;

    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    /**
     * src_atop, src_in and src_over are ordered by their suffixes: a, i, o.
     */
    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int standard = R.id.standard;

    /**
     * start, start_text and start_text_container mirror end, end_text and end_text_container under
     * e.
     */
    public static final int start = R.id.start;

    public static final int start_text = R.id.start_text;

    public static final int start_text_container = R.id.start_text_container;

    /**
     * statusLayout and statusText precede status_bar_latest_event_content and status_text.
     * statusText and status_text are separate fields.
     */
    public static final int statusLayout = R.id.statusLayout;

    public static final int statusText = R.id.statusText;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int status_text = R.id.status_text;

    public static final int statusbarutil_translucent_view = R.id.statusbarutil_translucent_view;

    public static final int stay_tv = R.id.stay_tv;

    public static final int stereo = R.id.stereo;

    public static final int stereo_mode = R.id.stereo_mode;

    public static final int sticky = R.id.sticky;

    public static final int stop_btn = R.id.stop_btn;

    public static final int stretch = R.id.stretch;

    public static final int stylePane = R.id.stylePane;

    public static final int styleTab = R.id.styleTab;

    /**
     * subNaviBar is followed by subNaviBarBottomPadder, subNaviBarButtonContainer,
     * subNaviBarLeftSpace, subNaviBarRightSpace and subNaviBarTopPadder. The shared stem is the
     * prefix, and the next capital letter decides the order.
     */
    public static final int subNaviBar = R.id.subNaviBar;

    public static final int subNaviBarBottomPadder = R.id.subNaviBarBottomPadder;

    public static final int subNaviBarButtonContainer = R.id.subNaviBarButtonContainer;

    public static final int subNaviBarLeftSpace = R.id.subNaviBarLeftSpace;

    public static final int subNaviBarRightSpace = R.id.subNaviBarRightSpace;

    public static final int subNaviBarTopPadder = R.id.subNaviBarTopPadder;

    public static final int sub_fragment_container = R.id.sub_fragment_container;

    public static final int submenu_display = R.id.submenu_display;

    public static final int submenu_tools = R.id.submenu_tools;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    /**
     * subtitle is a prefix of every subtitle name that follows. The camel-case forms,
     * subtitleAlignment to subtitleView, all come before subtitle_container and the other
     * underscore forms.
     */
    public static final int subtitle = R.id.subtitle;

    public static final int subtitleAlignment = R.id.subtitleAlignment;

    public static final int subtitleBackground = R.id.subtitleBackground;

    public static final int subtitleBackgroundColor = R.id.subtitleBackgroundColor;

    public static final int subtitleBold = R.id.subtitleBold;

    public static final int subtitleBorder = R.id.subtitleBorder;

    public static final int subtitleBorderColor = R.id.subtitleBorderColor;

    public static final int subtitleBottomPadding = R.id.subtitleBottomPadding;

    public static final int subtitleBottomPaddingText = R.id.subtitleBottomPaddingText;

    public static final int subtitleContainer = R.id.subtitleContainer;

    public static final int subtitleLayoutPane = R.id.subtitleLayoutPane;

    public static final int subtitleLayoutTab = R.id.subtitleLayoutTab;

    public static final int subtitleShadow = R.id.subtitleShadow;

    public static final int subtitleTextBackground = R.id.subtitleTextBackground;

    public static final int subtitleTextBackgroundColor = R.id.subtitleTextBackgroundColor;

    public static final int subtitleTextColor = R.id.subtitleTextColor;

    public static final int subtitleTextPane = R.id.subtitleTextPane;

    public static final int subtitleTextSize = R.id.subtitleTextSize;

    public static final int subtitleTextSizeText = R.id.subtitleTextSizeText;

    public static final int subtitleTextTab = R.id.subtitleTextTab;

    public static final int subtitleTypeface = R.id.subtitleTypeface;

    /**
     * subtitleView is a separate field from subtitle_view, listed later. The same applies to
     * subtitleContainer and subtitle_container.
     */
    public static final int subtitleView = R.id.subtitleView;

    public static final int subtitle_container = R.id.subtitle_container;

    public static final int subtitle_fadeout = R.id.subtitle_fadeout;

    public static final int subtitle_panel = R.id.subtitle_panel;

    /**
     * subtitle_rate, subtitle_scale, subtitle_scale_text, subtitle_scroll and subtitle_search are
     * ordered by character: scale before scroll before search, since 'c' then 'e' decide.
     */
    public static final int subtitle_rate = R.id.subtitle_rate;

    public static final int subtitle_scale = R.id.subtitle_scale;

    public static final int subtitle_scale_text = R.id.subtitle_scale_text;

    public static final int subtitle_scroll = R.id.subtitle_scroll;

    public static final int subtitle_search = R.id.subtitle_search;

    public static final int subtitle_settings = R.id.subtitle_settings;

    /**
     * subtitle_speed, subtitle_speed_bar, subtitle_sync and subtitle_sync_bar pair each name with
     * a _bar partner. Each is a distinct field.
     */
    public static final int subtitle_speed = R.id.subtitle_speed;

    public static final int subtitle_speed_bar = R.id.subtitle_speed_bar;

    public static final int subtitle_sync = R.id.subtitle_sync;

    public static final int subtitle_sync_bar = R.id.subtitle_sync_bar;

    public static final int subtitle_updown = R.id.subtitle_updown;

    public static final int subtitle_upload = R.id.subtitle_upload;

    public static final int subtitle_view = R.id.subtitle_view;

    public static final int subtitle_zoom = R.id.subtitle_zoom;

    public static final int super_controller_layout = R.id.super_controller_layout;

    public static final int supremeContainer = R.id.supremeContainer;

    public static final int supremeImage = R.id.supremeImage;

    public static final int supremeText = R.id.supremeText;

    /**
     * surfaceView sorts after supremeText because 'r' is above 'p'. swipeRefresher precedes
     * swipe_refresh_layout because 'R' is below '_'.
     */
    public static final int surfaceView = R.id.surfaceView;

    public static final int swipeRefresher = R.id.swipeRefresher;

    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;

    /**
     * switch_down, switch_down_text, switch_scan, switch_up and switch_up_text are ordered by the
     * word after switch_.
     */
    public static final int switch_down = R.id.switch_down;

    public static final int switch_down_text = R.id.switch_down_text;

    public static final int switch_scan = R.id.switch_scan;

    public static final int switch_up = R.id.switch_up;

    public static final int switch_up_text = R.id.switch_up_text;

    public static final int sys_log = R.id.sys_log;

    public static final int sys_settings = R.id.sys_settings;

    public static final int systemWindowFittable = R.id.systemWindowFittable;

    public static final int tabMode = R.id.tabMode;

    public static final int tab_edit_icon = R.id.tab_edit_icon;

    public static final int tab_host = R.id.tab_host;

    public static final int tab_pager_text_view = R.id.tab_pager_text_view;

    public static final int tab_text = R.id.tab_text;

    /**
     * tag precedes the eight tag_ fields, which are ordered by suffix from accessibility_actions
     * to unhandled_key_listeners.
     */
    public static final int tag = R.id.tag;

    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    /**
     * The tap_ fields group into left, middle and right by their second word. tap_seek_view_stub
     * comes last because 's' is above 'r'.
     */
    public static final int tap_left_seek_iv = R.id.tap_left_seek_iv;

    public static final int tap_left_seek_time = R.id.tap_left_seek_time;

    public static final int tap_left_view = R.id.tap_left_view;

    public static final int tap_middle_view = R.id.tap_middle_view;

    public static final int tap_right_seek_iv = R.id.tap_right_seek_iv;

    public static final int tap_right_seek_time = R.id.tap_right_seek_time;

    public static final int tap_right_view = R.id.tap_right_view;

    public static final int tap_seek_view_stub = R.id.tap_seek_view_stub;

    public static final int terms = R.id.terms;

    /**
     * text and text2 come before textArea, textSpacerNoButtons, textSpacerNoTitle, textTitle,
     * textView and textView2, because '2' is below every uppercase letter. The underscore forms
     * and textinput_ follow.
     */
    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textArea = R.id.textArea;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int textTitle = R.id.textTitle;

    /**
     * textView and textView2 are distinct from text_view, which appears a few fields later. Each
     * copies its own R.id member.
     */
    public static final int textView = R.id.textView;

    public static final int textView2 = R.id.textView2;

    public static final int text_input_password_toggle = R.id.text_input_password_toggle;

    public static final int text_list_view = R.id.text_list_view;

    public static final int text_view = R.id.text_view;

    /**
     * The textinput_ fields come after every text_ name because 'i' is above '_'.
     */
    public static final int textinput_counter = R.id.textinput_counter;

    public static final int textinput_error = R.id.textinput_error;

    public static final int textinput_helper_text = R.id.textinput_helper_text;

    public static final int thumb = R.id.thumb;

    public static final int thumbnail = R.id.thumbnail;

    public static final int time = R.id.time;

    public static final int time_bottom_line = R.id.time_bottom_line;

    public static final int time_tv = R.id.time_tv;

    public static final int tip = R.id.tip;

    public static final int tip_text = R.id.tip_text;

    public static final int tip_turnon_slowly = R.id.tip_turnon_slowly;

    public static final int tipcontent = R.id.tipcontent;

    /**
     * title, title1 to title4, titleDividerNoCustom, then title_ names. The digits sort below 'D',
     * which sorts below '_'.
     */
    public static final int title = R.id.title;

    public static final int title1 = R.id.title1;

    public static final int title2 = R.id.title2;

    public static final int title3 = R.id.title3;

    public static final int title4 = R.id.title4;

    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_container = R.id.title_container;

    public static final int title_layout = R.id.title_layout;

    public static final int title_template = R.id.title_template;

    /**
     * title_tv1, title_tv2 and title_tv3 have single-digit suffixes, so text order matches number
     * order. title_view follows because 'v' is above 't'.
     */
    public static final int title_tv1 = R.id.title_tv1;

    public static final int title_tv2 = R.id.title_tv2;

    public static final int title_tv3 = R.id.title_tv3;

    public static final int title_view = R.id.title_view;

    /**
     * tool_bar_layout precedes toolbar because '_' is below 'b'. toolbar, toolbar1,
     * toolbar_activity_layout and toolbar_shadow follow in that order.
     */
    public static final int tool_bar_layout = R.id.tool_bar_layout;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbar1 = R.id.toolbar1;

    public static final int toolbar_activity_layout = R.id.toolbar_activity_layout;

    public static final int toolbar_shadow = R.id.toolbar_shadow;

    public static final int tooltip = R.id.tooltip;

    public static final int tooltip_container = R.id.tooltip_container;

    /**
     * top, topLayout and topPanel come before top_info_layout, top_layout, top_layout_service and
     * top_space. topbar is last, because 'b' is above '_'. topLayout and top_layout are distinct
     * fields.
     */
    public static final int top = R.id.top;

    public static final int topLayout = R.id.topLayout;

    public static final int topPanel = R.id.topPanel;

    public static final int top_info_layout = R.id.top_info_layout;

    public static final int top_layout = R.id.top_layout;

    public static final int top_layout_service = R.id.top_layout_service;

    public static final int top_space = R.id.top_space;

    public static final int topbar = R.id.topbar;

    /**
     * touch_action and touch_action_row are two fields. touch_outside follows because 'o' is above
     * 'a'.
     */
    public static final int touch_action = R.id.touch_action;

    public static final int touch_action_row = R.id.touch_action_row;

    public static final int touch_outside = R.id.touch_outside;

    /**
     * transfer_derection_icon is used exactly as spelled. The transfer_ run is ordered by its
     * second word: derection, file_count, share, state, title, tv_name, tv_size.
     */
    public static final int transfer_derection_icon = R.id.transfer_derection_icon;

    public static final int transfer_file_count_tv = R.id.transfer_file_count_tv;

    public static final int transfer_share = R.id.transfer_share;

    public static final int transfer_state_tv = R.id.transfer_state_tv;

    public static final int transfer_title_tv_size = R.id.transfer_title_tv_size;

    public static final int transfer_tv_name = R.id.transfer_tv_name;

    public static final int transfer_tv_size = R.id.transfer_tv_size;

    /**
     * The transition_ fields sort after transfer_ because "transi" is above "transf". Inside the
     * run, current_scene, layout_save, position, scene_layoutid_cache and transform are ordered by
     * their first differing letter.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;

    public static final int transition_layout_save = R.id.transition_layout_save;

    public static final int transition_position = R.id.transition_position;

    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

    public static final int transition_transform = R.id.transition_transform;

    /**
     * trnsfer_file_itme_layout and trnsfer_image_item_layout keep their spellings so they match
     * their R.id members. They come after every transition_ name because 'r' in the second
     * position of trnsfer is above 'r' then 'a' in transition. The two are ordered with 'f' below
     * 'i'.
     */
    public static final int trnsfer_file_itme_layout = R.id.trnsfer_file_itme_layout;

    public static final int trnsfer_image_item_layout = R.id.trnsfer_image_item_layout;

    public static final int tune_display = R.id.tune_display;

    public static final int turnon_bluetooth_btn = R.id.turnon_bluetooth_btn;

    /**
     * tv1 and tv2 precede the tv_ run because digits sort below '_'. The tv_ run is ordered by the
     * word after tv_, from add_now to whats_app_status.
     */
    public static final int tv1 = R.id.tv1;

    public static final int tv2 = R.id.tv2;

    public static final int tv_add_now = R.id.tv_add_now;

    public static final int tv_add_to_playlist_new = R.id.tv_add_to_playlist_new;

    public static final int tv_add_video = R.id.tv_add_video;

    public static final int tv_addi_info = R.id.tv_addi_info;

    public static final int tv_answer = R.id.tv_answer;

    public static final int tv_app_language = R.id.tv_app_language;

    public static final int tv_app_theme = R.id.tv_app_theme;

    public static final int tv_bug_report_tips = R.id.tv_bug_report_tips;

    public static final int tv_cancel = R.id.tv_cancel;

    public static final int tv_cast_des = R.id.tv_cast_des;

    public static final int tv_change = R.id.tv_change;

    public static final int tv_change_email_title = R.id.tv_change_email_title;

    public static final int tv_checkbox = R.id.tv_checkbox;

    public static final int tv_choice = R.id.tv_choice;

    public static final int tv_close_ad = R.id.tv_close_ad;

    public static final int tv_content = R.id.tv_content;

    public static final int tv_count = R.id.tv_count;

    public static final int tv_count_down_resend = R.id.tv_count_down_resend;

    public static final int tv_count_item = R.id.tv_count_item;

    public static final int tv_create = R.id.tv_create;

    public static final int tv_desc = R.id.tv_desc;

    public static final int tv_dir_name = R.id.tv_dir_name;

    public static final int tv_do = R.id.tv_do;

    public static final int tv_duration = R.id.tv_duration;

    public static final int tv_email_title = R.id.tv_email_title;

    public static final int tv_empty = R.id.tv_empty;

    public static final int tv_enter_email_title = R.id.tv_enter_email_title;

    public static final int tv_equalizer = R.id.tv_equalizer;

    /**
     * tv_file_transfer and tv_file_transfer_new are separate fields. The same holds for
     * tv_local_music and tv_local_music_new, tv_local_network and tv_local_network_new,
     * tv_private_folder and tv_private_folder_new, and tv_video_playlist and
     * tv_video_playlist_new.
     */
    public static final int tv_file_transfer = R.id.tv_file_transfer;

    public static final int tv_file_transfer_new = R.id.tv_file_transfer_new;

    public static final int tv_forgot_email = R.id.tv_forgot_email;

    public static final int tv_forgot_pin = R.id.tv_forgot_pin;

    public static final int tv_help = R.id.tv_help;

    public static final int tv_local_music = R.id.tv_local_music;

    public static final int tv_local_music_new = R.id.tv_local_music_new;

    public static final int tv_local_network = R.id.tv_local_network;

    public static final int tv_local_network_new = R.id.tv_local_network_new;

    public static final int tv_local_settings = R.id.tv_local_settings;

    public static final int tv_message = R.id.tv_message;

    public static final int tv_name = R.id.tv_name;

    public static final int tv_negative = R.id.tv_negative;

    public static final int tv_new = R.id.tv_new;

    public static final int tv_not_get = R.id.tv_not_get;

    public static final int tv_not_get_note = R.id.tv_not_get_note;

    public static final int tv_ok = R.id.tv_ok;

    public static final int tv_openurl = R.id.tv_openurl;

    public static final int tv_playlist = R.id.tv_playlist;

    public static final int tv_playlist_desc = R.id.tv_playlist_desc;

    public static final int tv_positive = R.id.tv_positive;

    public static final int tv_private_folder = R.id.tv_private_folder;

    public static final int tv_private_folder_new = R.id.tv_private_folder_new;

    public static final int tv_progress = R.id.tv_progress;

    public static final int tv_question = R.id.tv_question;

    public static final int tv_receive_name = R.id.tv_receive_name;

    public static final int tv_remove = R.id.tv_remove;

    public static final int tv_resend = R.id.tv_resend;

    public static final int tv_select_app_language = R.id.tv_select_app_language;

    public static final int tv_select_report_type = R.id.tv_select_report_type;

    public static final int tv_send_name = R.id.tv_send_name;

    public static final int tv_send_title = R.id.tv_send_title;

    public static final int tv_show_hidden_files = R.id.tv_show_hidden_files;

    public static final int tv_show_name = R.id.tv_show_name;

    public static final int tv_size = R.id.tv_size;

    public static final int tv_status = R.id.tv_status;

    public static final int tv_sub_title = R.id.tv_sub_title;

    /**
     * tv_switch_to_new_player_landscape and tv_switch_to_new_player_portrait differ only in their
     * last word, where 'l' is below 'p'.
     */
    public static final int tv_switch_to_new_player_landscape = R.id.tv_switch_to_new_player_landscape;

    public static final int tv_switch_to_new_player_portrait = R.id.tv_switch_to_new_player_portrait;

    public static final int tv_tab = R.id.tv_tab;

    public static final int tv_title = R.id.tv_title;

    public static final int tv_tool_bar_title = R.id.tv_tool_bar_title;

    public static final int tv_upload_photos = R.id.tv_upload_photos;

    public static final int tv_verify_email_sub_title = R.id.tv_verify_email_sub_title;

    public static final int tv_video_playlist = R.id.tv_video_playlist;

    public static final int tv_video_playlist_new = R.id.tv_video_playlist_new;

    public static final int tv_whats_app_status = R.id.tv_whats_app_status;

    public static final int ui_layout = R.id.ui_layout;

    /**
     * un_lock and unlock_btn are two separate fields, ordered with '_' below 'l'. Neither is the
     * lock field under l.
     */
    public static final int un_lock = R.id.un_lock;

    public static final int uniform = R.id.uniform;

    public static final int unlabeled = R.id.unlabeled;

    public static final int unlock_btn = R.id.unlock_btn;

    /**
     * up is a two-letter name copied from R.id.up. up_arrow_iv, upper_divider and upward follow
     * with '_' below 'p' below 'w'.
     */
    public static final int up = R.id.up;

    public static final int up_arrow_iv = R.id.up_arrow_iv;

    public static final int upper_divider = R.id.upper_divider;

    public static final int upward = R.id.upward;

    /**
     * useLogo precedes use_by_default and use_speedup_tricks because 'L' is below '_'.
     * user_container follows because 'r' is above '_'.
     */
    public static final int useLogo = R.id.useLogo;

    public static final int use_by_default = R.id.use_by_default;

    public static final int use_speedup_tricks = R.id.use_speedup_tricks;

    public static final int user_container = R.id.user_container;

    public static final int username = R.id.username;

    public static final int username_layout = R.id.username_layout;

    /**
     * The v_ fields, disable, divider, line, report_type and shadow, come before value because '_'
     * is below 'a'.
     */
    public static final int v_disable = R.id.v_disable;

    public static final int v_divider = R.id.v_divider;

    public static final int v_line = R.id.v_line;

    public static final int v_report_type = R.id.v_report_type;

    public static final int v_shadow = R.id.v_shadow;

    /**
     * value precedes value_bar as its prefix. vertical follows because 'e' is above 'a'.
     */
    public static final int value = R.id.value;

    public static final int value_bar = R.id.value_bar;

    public static final int vertical = R.id.vertical;

    public static final int video = R.id.video;

    public static final int video_name = R.id.video_name;

    public static final int video_seeking = R.id.video_seeking;

    /**
     * view precedes view_all_layout and the other view_ names. view_switcher precedes
     * view_switcher_second, and viewfinder_view follows all of them because 'f' is above '_'.
     */
    public static final int view = R.id.view;

    public static final int view_all_layout = R.id.view_all_layout;

    public static final int view_fields = R.id.view_fields;

    public static final int view_flipper = R.id.view_flipper;

    public static final int view_more_tv = R.id.view_more_tv;

    public static final int view_offset_helper = R.id.view_offset_helper;

    public static final int view_pager = R.id.view_pager;

    public static final int view_switcher = R.id.view_switcher;

    public static final int view_switcher_second = R.id.view_switcher_second;

    public static final int viewfinder_view = R.id.viewfinder_view;

    /**
     * visible, invisible under i and gone under g are three separate fields. Each copies its own
     * R.id member.
     */
    public static final int visible = R.id.visible;

    /**
     * volume, volume_bar and volume_item_container are ordered as prefix first, then 'b' below
     * 'i'. vs_choose_folder_path_empty and vs_create_pin follow because 's' is above 'o'.
     */
    public static final int volume = R.id.volume;

    public static final int volume_bar = R.id.volume_bar;

    public static final int volume_item_container = R.id.volume_item_container;

    public static final int vs_choose_folder_path_empty = R.id.vs_choose_folder_path_empty;

    public static final int vs_create_pin = R.id.vs_create_pin;

    public static final int warning = R.id.warning;

    public static final int whats_new = R.id.whats_new;

    /**
     * wheel_action and wheel_action_row pair in the same way as touch_action and touch_action_row.
     */
    public static final int wheel_action = R.id.wheel_action;

    public static final int wheel_action_row = R.id.wheel_action_row;

    public static final int white_layout = R.id.white_layout;

    public static final int wide = R.id.wide;

    public static final int widthRatio = R.id.widthRatio;

    public static final int withText = R.id.withText;

    /**
     * wrap, wrap_content and wrap_reverse are three fields. wrap_content is separate from
     * match_parent and fill_parent elsewhere in the list.
     */
    public static final int wrap = R.id.wrap;

    public static final int wrap_content = R.id.wrap_content;

    public static final int wrap_reverse = R.id.wrap_reverse;

    public static final int year = R.id.year;

    public static final int yellow_icon = R.id.yellow_icon;

    /**
     * zoom, zoom_and_pan and zoom_bar end the list. zoom_and_pan precedes zoom_bar because 'a' is
     * below 'b', and pan under p is a separate field. The class closes after this field; a name
     * that sorts after zoom_bar would be added below it.
     */
    public static final int zoom = R.id.zoom;

    public static final int zoom_and_pan = R.id.zoom_and_pan;

    public static final int zoom_bar = R.id.zoom_bar;

}
