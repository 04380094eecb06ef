/*
 * Gives names to fixed int values through public static final fields; the class has no state or
 * logic, and reading a field just yields its literal. Names are listed in ascending character-code
 * order and values rise strictly down the list, so the two orders match and no two names share a
 * value. Some stretches rise by exactly one per line while others skip values, so the table is not
 * one contiguous range.
 */
package unnamed;

/**
 * Android string resource IDs.
 */
public final class StringResourceIds {

    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it; a changed number takes effect in those classes only after they are recompiled, and the
     * fields can serve as switch case labels.
     */
    public static final int abc_action_bar_home_description = 2131886082;
    public static final int abc_action_bar_up_description = 2131886083;
    public static final int abc_action_menu_overflow_description = 2131886084;
    public static final int abc_action_mode_done = 2131886085;
    public static final int abc_activity_chooser_view_see_all = 2131886086;
    public static final int abc_activitychooserview_choose_application = 2131886087;
    public static final int abc_capital_off = 2131886088;
    public static final int abc_capital_on = 2131886089;
    public static final int abc_font_family_body_1_material = 2131886090;
    public static final int abc_font_family_body_2_material = 2131886091;
    public static final int abc_font_family_button_material = 2131886092;
    public static final int abc_font_family_caption_material = 2131886093;
    public static final int abc_font_family_display_1_material = 2131886094;
    public static final int abc_font_family_display_2_material = 2131886095;
    public static final int abc_font_family_display_3_material = 2131886096;
    public static final int abc_font_family_display_4_material = 2131886097;
    public static final int abc_font_family_headline_material = 2131886098;
    public static final int abc_font_family_menu_material = 2131886099;
    public static final int abc_font_family_subhead_material = 2131886100;
    public static final int abc_font_family_title_material = 2131886101;
    public static final int abc_menu_alt_shortcut_label = 2131886102;
    public static final int abc_menu_ctrl_shortcut_label = 2131886103;
    public static final int abc_menu_delete_shortcut_label = 2131886104;
    public static final int abc_menu_enter_shortcut_label = 2131886105;
    public static final int abc_menu_function_shortcut_label = 2131886106;
    public static final int abc_menu_meta_shortcut_label = 2131886107;
    public static final int abc_menu_shift_shortcut_label = 2131886108;
    public static final int abc_menu_space_shortcut_label = 2131886109;
    public static final int abc_menu_sym_shortcut_label = 2131886110;
    public static final int abc_prepend_shortcut_label = 2131886111;
    public static final int abc_search_hint = 2131886112;
    public static final int abc_searchview_description_clear = 2131886113;
    public static final int abc_searchview_description_query = 2131886114;
    public static final int abc_searchview_description_search = 2131886115;
    public static final int abc_searchview_description_submit = 2131886116;
    public static final int abc_searchview_description_voice = 2131886117;
    public static final int abc_shareactionprovider_share_with = 2131886118;
    public static final int abc_shareactionprovider_share_with_application = 2131886119;
    /**
     * Ends the abc_ run: thirty-nine names on 2131886082 through 2131886120, each one above the
     * line before, and the next listed value, 2131886122, leaves 2131886121 without a name here.
     */
    public static final int abc_toolbar_collapse_description = 2131886120;

    /**
     * A new entry keeps the table's pattern only when it goes where its name sorts and takes a
     * value between its neighbours; placing it elsewhere breaks the parallel rise of names and
     * values.
     */
    public static final int account_creation_notify = 2131886122;
    public static final int action_histroy = 2131886123;
    public static final int action_invite = 2131886124;
    public static final int action_receiver = 2131886125;
    public static final int action_sender = 2131886126;
    public static final int alphaSliderText = 2131886146;
    public static final int amazon = 2131886147;
    public static final int amazon_appstore = 2131886148;
    public static final int android_market = 2131886152;
    public static final int app_bluetooth_btn = 2131886153;
    public static final int app_bluetooth_tip = 2131886154;
    public static final int app_bluetooth_title = 2131886155;
    public static final int app_name = 2131886157;
    public static final int app_name_universal = 2131886160;
    public static final int app_qrcode_tip = 2131886161;
    public static final int appbar_scrolling_view_behavior = 2131886164;
    public static final int bluetooth_chooser_title = 2131886220;
    public static final int bottom_sheet_behavior = 2131886223;
    public static final int button_cancel = 2131886252;
    public static final int button_install = 2131886253;
    public static final int button_ok = 2131886254;
    public static final int button_open = 2131886255;
    public static final int button_play = 2131886256;
    public static final int button_update = 2131886258;
    public static final int byteText = 2131886260;
    public static final int can_not_right_permission_tip = 2131886265;
    public static final int cannot_open_downloader = 2131886267;
    /**
     * The cast_ names, forty of them, cover 2131886270 to 2131886319, a span of fifty, so ten
     * values inside it have no name here, for example 2131886271 between cast_ad_label and
     * cast_casting_to_device.
     */
    public static final int cast_ad_label = 2131886270;
    public static final int cast_casting_to_device = 2131886272;
    public static final int cast_closed_captions = 2131886273;
    public static final int cast_closed_captions_unavailable = 2131886274;
    public static final int cast_connecting_to_device = 2131886277;
    public static final int cast_disconnect = 2131886278;
    public static final int cast_expanded_controller_ad_image_description = 2131886280;
    public static final int cast_expanded_controller_ad_in_progress = 2131886281;
    public static final int cast_expanded_controller_background_image = 2131886282;
    public static final int cast_expanded_controller_live_stream_indicator = 2131886284;
    public static final int cast_expanded_controller_loading = 2131886285;
    public static final int cast_expanded_controller_skip_ad_label = 2131886286;
    public static final int cast_forward = 2131886288;
    public static final int cast_forward_10 = 2131886289;
    public static final int cast_forward_30 = 2131886290;
    public static final int cast_intro_overlay_button_text = 2131886291;
    public static final int cast_invalid_stream_duration_text = 2131886292;
    public static final int cast_invalid_stream_position_text = 2131886293;
    public static final int cast_mute = 2131886295;
    public static final int cast_notification_connected_message = 2131886296;
    public static final int cast_notification_connecting_message = 2131886297;
    public static final int cast_notification_disconnect = 2131886299;
    public static final int cast_pause = 2131886300;
    public static final int cast_play = 2131886301;
    public static final int cast_rewind = 2131886303;
    public static final int cast_rewind_10 = 2131886304;
    public static final int cast_rewind_30 = 2131886305;
    public static final int cast_seek_bar = 2131886306;
    public static final int cast_skip_next = 2131886307;
    public static final int cast_skip_prev = 2131886308;
    public static final int cast_stop = 2131886309;
    public static final int cast_stop_live_stream = 2131886310;
    public static final int cast_tracks_chooser_dialog_audio = 2131886312;
    public static final int cast_tracks_chooser_dialog_cancel = 2131886313;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2131886314;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2131886315;
    public static final int cast_tracks_chooser_dialog_none = 2131886316;
    public static final int cast_tracks_chooser_dialog_ok = 2131886317;
    public static final int cast_tracks_chooser_dialog_subtitles = 2131886318;
    public static final int cast_unmute = 2131886319;
    public static final int cfg_home = 2131886332;
    public static final int cfg_home_summary = 2131886333;
    public static final int cfg_info = 2131886334;
    public static final int cfg_open_source_license = 2131886345;
    public static final int cfg_products = 2131886349;
    public static final int cfg_whatsnew = 2131886373;
    public static final int character_counter_content_description = 2131886390;
    public static final int character_counter_pattern = 2131886391;
    public static final int choose_file_empty_app_tip = 2131886396;
    public static final int choose_file_empty_audio_tip = 2131886397;
    public static final int choose_file_empty_photo_tip = 2131886398;
    public static final int choose_file_empty_video_tip = 2131886399;
    public static final int choose_folder_external_sdcard = 2131886400;
    public static final int choose_folder_internal_storage = 2131886401;
    public static final int choose_folder_path_cancle = 2131886402;
    public static final int choose_folder_path_empty = 2131886403;
    public static final int choose_folder_path_success = 2131886404;
    public static final int choose_folder_path_sure = 2131886405;
    public static final int choose_no_folder = 2131886407;
    public static final int choose_receiver_folder_path = 2131886408;
    public static final int clear = 2131886411;
    public static final int close = 2131886419;
    /**
     * From here through common_signin_button_text_long the run is unbroken: eighteen names on
     * 2131886430 to 2131886447, each exactly one more than the line above.
     */
    public static final int common_google_play_services_enable_button = 2131886430;
    public static final int common_google_play_services_enable_text = 2131886431;
    public static final int common_google_play_services_enable_title = 2131886432;
    public static final int common_google_play_services_install_button = 2131886433;
    public static final int common_google_play_services_install_text = 2131886434;
    public static final int common_google_play_services_install_title = 2131886435;
    public static final int common_google_play_services_notification_channel_name = 2131886436;
    public static final int common_google_play_services_notification_ticker = 2131886437;
    public static final int common_google_play_services_unknown_issue = 2131886438;
    public static final int common_google_play_services_unsupported_text = 2131886439;
    public static final int common_google_play_services_update_button = 2131886440;
    public static final int common_google_play_services_update_text = 2131886441;
    public static final int common_google_play_services_update_title = 2131886442;
    public static final int common_google_play_services_updating_text = 2131886443;
    public static final int common_google_play_services_wear_update_text = 2131886444;
    public static final int common_open_on_phone = 2131886445;
    public static final int common_signin_button_text = 2131886446;
    public static final int common_signin_button_text_long = 2131886447;
    public static final int confirm_app_bluetooth_cancel_btn = 2131886450;
    public static final int confirm_app_bluetooth_ok_btn = 2131886451;
    public static final int confirm_app_bluetooth_tipcontent = 2131886452;
    public static final int confirm_app_bluetooth_title = 2131886453;
    public static final int connect_password_error = 2131886455;
    public static final int connectting = 2131886458;
    public static final int connectting1 = 2131886459;
    public static final int create_folder_path_empty = 2131886479;
    public static final int create_folder_path_exist = 2131886480;
    public static final int create_new_folder_fail = 2131886481;
    public static final int create_new_folder_path = 2131886482;
    public static final int create_new_folder_success = 2131886483;
    public static final int create_new_folder_tip = 2131886484;
    public static final int create_sdcard_folder_permission_tip = 2131886488;
    public static final int delete_file_item = 2131886526;
    public static final int delete_history_item = 2131886527;
    public static final int dialog_choose_path_choose = 2131886577;
    public static final int dialog_choose_path_ok = 2131886578;
    public static final int dialog_choose_path_title = 2131886579;
    public static final int dialog_choose_path_tv1 = 2131886580;
    public static final int dialog_choose_path_tv2 = 2131886581;
    public static final int disable = 2131886583;
    public static final int download_file_size_b = 2131886598;
    public static final int download_file_size_gb = 2131886599;
    public static final int download_file_size_kb = 2131886600;
    public static final int download_file_size_mb = 2131886601;
    public static final int ellipsis1 = 2131886613;
    public static final int ellipsis2 = 2131886614;
    public static final int ellipsis3 = 2131886615;

    /**
     * The blank line above marks no break in the numbering: ellipsis3 is 2131886615 and
     * email_address is 2131886616.
     */
    public static final int email_address = 2131886616;
    public static final int email_already_used = 2131886617;
    public static final int email_invalid = 2131886619;
    public static final int episodes_download_status = 2131886632;
    public static final int error_fatal_io_error = 2131886655;
    public static final int error_io_error = 2131886661;
    /**
     * The nine error_media_ names sit on 2131886663 through 2131886671 with no gaps, between
     * error_io_error at 2131886661 and error_unknown at 2131886693.
     */
    public static final int error_media_bad_removal = 2131886663;
    public static final int error_media_checking = 2131886664;
    public static final int error_media_general = 2131886665;
    public static final int error_media_mounted_read_only = 2131886666;
    public static final int error_media_nofs = 2131886667;
    public static final int error_media_removed = 2131886668;
    public static final int error_media_shared = 2131886669;
    public static final int error_media_unmountable = 2131886670;
    public static final int error_media_unmounted = 2131886671;
    public static final int error_unknown = 2131886693;
    public static final int fab_transformation_scrim_behavior = 2131886706;
    public static final int fab_transformation_sheet_behavior = 2131886707;
    public static final int field_empty = 2131886717;
    public static final int field_too_short = 2131886718;
    public static final int file_detete_cancle = 2131886724;
    public static final int file_detete_sure = 2131886725;
    public static final int file_detete_title = 2131886726;
    public static final int file_name = 2131886728;
    public static final int file_not_support = 2131886729;
    public static final int folder_download = 2131886738;
    public static final int folder_tab_all = 2131886739;
    public static final int folder_tab_app = 2131886740;
    public static final int folder_tab_audio = 2131886741;
    public static final int folder_tab_image = 2131886742;
    public static final int folder_tab_media = 2131886743;
    public static final int got_it_btn = 2131886774;
    public static final int guide_title = 2131886776;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886786;
    public static final int history_nodata = 2131886788;
    public static final int history_view_less = 2131886789;
    public static final int history_view_more = 2131886790;
    public static final int hotspot_close = 2131886797;
    public static final int hotspot_turnon_slowly = 2131886798;
    public static final int initializing = 2131886816;
    public static final int inquire_update_deny = 2131886821;
    public static final int inquire_update_later = 2131886822;
    public static final int inquire_update_text = 2131886823;
    public static final int inquire_update_title = 2131886824;
    public static final int insufficient_msg = 2131886828;
    public static final int license_not_verified = 2131886870;
    public static final int license_verified = 2131886871;
    public static final int main_page_receive_tip1 = 2131886897;
    public static final int main_page_receive_tip2 = 2131886898;
    public static final int main_page_send_tip1 = 2131886899;
    public static final int main_page_send_tip2 = 2131886900;
    public static final int market_not_found = 2131886913;
    public static final int more_desc = 2131886946;
    public static final int msg_camera_framework_bug = 2131886979;
    public static final int mtrl_chip_close_icon_content_description = 2131886980;
    public static final int mx_skin_view_inflater = 2131886984;
    /**
     * The sixteen mxshare_ names cover 2131886988 to 2131887005, a span of eighteen, skipping
     * 2131886989 and 2131886991.
     */
    public static final int mxshare_choose_folder_title = 2131886988;
    public static final int mxshare_connect_manual = 2131886990;
    public static final int mxshare_received_completed = 2131886992;
    public static final int mxshare_received_success = 2131886993;
    public static final int mxshare_share_completed = 2131886994;
    public static final int mxshare_share_dialog_content = 2131886995;
    public static final int mxshare_share_dialog_content_all_files = 2131886996;
    public static final int mxshare_share_files_pb_title_receive = 2131886997;
    public static final int mxshare_share_files_pb_title_send = 2131886998;
    public static final int mxshare_share_results = 2131886999;
    public static final int mxshare_share_success = 2131887000;
    public static final int mxshare_share_to_pc = 2131887001;
    public static final int mxshare_time_hour = 2131887002;
    public static final int mxshare_time_miniter = 2131887003;
    public static final int mxshare_time_sec = 2131887004;
    public static final int mxshare_title = 2131887005;
    public static final int need_email_verification = 2131887010;
    public static final int no_bluetooth = 2131887021;
    public static final int no_create_folder_path_in_root = 2131887022;
    public static final int nokia_apps = 2131887033;
    public static final int notonline_cannot_play_msg = 2131887047;
    public static final int nullpassword = 2131887049;
    public static final int other_colors = 2131887085;
    public static final int other_to_connect_subtitle = 2131887086;
    public static final int other_to_connect_title = 2131887087;
    public static final int parent_folder = 2131887091;
    public static final int password = 2131887092;
    public static final int password_btn = 2131887093;
    public static final int password_edittext_tip = 2131887094;
    public static final int password_tip = 2131887095;
    public static final int password_toggle_content_description = 2131887096;
    public static final int path_password_eye = 2131887097;
    public static final int path_password_eye_mask_strike_through = 2131887098;
    public static final int path_password_eye_mask_visible = 2131887099;
    public static final int path_password_strike_through = 2131887100;
    /**
     * The fifteen permission_ names run without a gap from 2131887106 to 2131887120, and
     * permissonBottomTip takes the next value, 2131887121.
     */
    public static final int permission_allow_btn = 2131887106;
    public static final int permission_bluetooth_subtitle = 2131887107;
    public static final int permission_bluetooth_title = 2131887108;
    public static final int permission_hotspot_disable_subtitle = 2131887109;
    public static final int permission_hotspot_disable_title = 2131887110;
    public static final int permission_hotspot_subtitle = 2131887111;
    public static final int permission_hotspot_title = 2131887112;
    public static final int permission_icon_desc = 2131887113;
    public static final int permission_icon_subdesc = 2131887114;
    public static final int permission_location_subtitle = 2131887115;
    public static final int permission_location_title = 2131887116;
    public static final int permission_setting_subtitle = 2131887117;
    public static final int permission_setting_title = 2131887118;
    public static final int permission_wifi_subtitle = 2131887119;
    public static final int permission_wifi_title = 2131887120;
    /**
     * Sorts after permission_wifi_title because the two names first differ at their eighth
     * character, where 'i' comes before 'o'.
     */
    public static final int permissonBottomTip = 2131887121;
    public static final int please_selecte_files = 2131887151;
    public static final int preparingtoshare = 2131887159;
    public static final int primary_storage = 2131887173;
    public static final int qrcode_bottom = 2131887248;
    public static final int qrcode_tip = 2131887249;
    /**
     * Precedes receiver_folder because, in character-code order, the uppercase 'N' (78) comes
     * before '_' (95); the values follow, 2131887278 before 2131887279.
     */
    public static final int receiverNotFindSender = 2131887278;
    public static final int receiver_folder = 2131887279;
    public static final int receiver_qrcode_scan = 2131887280;
    public static final int receiver_qrcode_show = 2131887281;
    public static final int resume_btn = 2131887304;
    public static final int samsung_apps = 2131887319;
    public static final int save_to_a_file = 2131887320;
    public static final int save_to_fail_failure = 2131887321;
    public static final int save_to_fail_success = 2131887322;
    public static final int scan_bottom = 2131887326;
    public static final int scan_title = 2131887327;
    public static final int search_menu_title = 2131887338;
    public static final int select_app_language = 2131887355;
    public static final int select_app_tab = 2131887356;
    public static final int select_audio_tab = 2131887357;
    public static final int select_clear = 2131887360;
    public static final int select_image_tab = 2131887361;
    public static final int select_media_tab = 2131887362;
    public static final int sender_scan_bottom_tip = 2131887367;
    public static final int sender_scaned_bottom_tip = 2131887368;
    public static final int sender_title = 2131887369;
    public static final int setting_choose_file_path = 2131887373;
    public static final int setting_choose_file_path1 = 2131887374;
    public static final int share_error_msg = 2131887377;
    public static final int share_now_btn = 2131887378;
    public static final int show_hidden_files = 2131887381;
    public static final int sign_up_for = 2131887388;
    public static final int space_not_enouth = 2131887431;
    public static final int status_bar_notification_info_overflow = 2131887440;
    public static final int stop_btn = 2131887452;
    public static final int stop_transport_info_text = 2131887453;
    public static final int stop_transport_info_title = 2131887454;
    public static final int str_desc = 2131887460;
    public static final int str_device_name = 2131887461;
    public static final int target_market = 2131887526;
    public static final int tip_has_no_media_files = 2131887541;
    public static final int title_delete = 2131887542;
    public static final int title_notice = 2131887546;
    public static final int to_setting_close_hotspot = 2131887549;
    /**
     * The seventeen transfer_ names run without a gap from 2131887560 to 2131887576.
     */
    public static final int transfer_continue_toast = 2131887560;
    public static final int transfer_history_page_me = 2131887561;
    public static final int transfer_history_title = 2131887562;
    public static final int transfer_page_quit_dialog_message = 2131887563;
    public static final int transfer_page_quit_dialog_quit = 2131887564;
    public static final int transfer_page_quit_dialog_stay = 2131887565;
    public static final int transfer_page_title_files = 2131887566;
    public static final int transfer_page_title_files_complete = 2131887567;
    public static final int transfer_page_title_receiver = 2131887568;
    public static final int transfer_page_title_send = 2131887569;
    public static final int transfer_page_title_time_left = 2131887570;
    public static final int transfer_page_title_time_userd = 2131887571;
    public static final int transfer_progress_down_complete_str = 2131887572;
    public static final int transfer_progress_down_str = 2131887573;
    public static final int transfer_progress_receive_up_str = 2131887574;
    public static final int transfer_progress_send_up_str = 2131887575;
    public static final int transfer_unconnection = 2131887576;
    public static final int tv_show_episodes = 2131887614;
    public static final int username = 2131887641;
    public static final int username_already_exist = 2131887642;
    public static final int view_all_episode = 2131887659;
    public static final int view_go_to_live_page = 2131887660;
    /**
     * This last and largest value, 2131887706, is still below Integer.MAX_VALUE (2147483647), so
     * every literal in the table fits in int without a long suffix, and all values are positive.
     */
    public static final int wifi_disconnected = 2131887706;
}
