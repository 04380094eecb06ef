/*
 * Supplies fixed int identifier values under names that other code reads through the class. The
 * class has no methods and no mutable state. The fields come in three kinds, and they differ in
 * when their value is settled. Most have a literal initializer, so each is a compile-time constant
 * that the compiler copies into every class that reads it. A second set are blank finals that the
 * static block assigns once, during class initialization. The last six copy their values from
 * like-named fields of R.id at that same time.
 */
package unnamed;

/**
 * Every member is a public static final int and no field belongs to an instance, so callers read
 * each value through the class name alone. Because the class is final, no subclass can declare
 * fields with these names that would hide them. Whether a particular name is a compile-time
 * constant depends on its own declaration, not on the class.
 */
public final class ViewIds2 {
    /**
     * A static final int with a literal initializer is a constant variable. The compiler copies
     * 2131361838 into each class that reads action0, so such a read does not initialize this
     * class. If the number changes here, readers built earlier keep the old value until they are
     * recompiled. Only names of this kind are constant expressions, so only they can be switch
     * case labels or annotation element values.
     */
    public static final int action0 = 2131361838;
    public static final int action_bar = 2131361839;
    public static final int action_bar_activity_content = 2131361840;
    public static final int action_bar_container = 2131361841;
    public static final int action_bar_root = 2131361842;
    public static final int action_bar_spinner = 2131361843;
    public static final int action_bar_subtitle = 2131361844;
    public static final int action_bar_title = 2131361845;
    public static final int action_container = 2131361846;
    public static final int action_context_bar = 2131361847;
    public static final int action_divider = 2131361848;
    public static final int action_image = 2131361849;
    public static final int action_menu_divider = 2131361850;
    public static final int action_menu_presenter = 2131361851;
    public static final int action_mode_bar = 2131361852;
    public static final int action_mode_bar_stub = 2131361853;
    public static final int action_mode_close_button = 2131361854;
    /**
     * The values are not contiguous across the class. action_mode_close_button is 2131361854 and
     * the next field, action_text, is 2131361860, a jump of six. No id can therefore be worked out
     * by adding an offset to its neighbour. Each must be read from its own field.
     */
    public static final int action_text = 2131361860;
    public static final int actions = 2131361861;
    public static final int activity_chooser_view_content = 2131361862;
    public static final int ad_container = 2131361864;
    public static final int ad_image_view = 2131361865;
    public static final int ad_in_progress_label = 2131361866;
    public static final int ad_label = 2131361867;
    public static final int add = 2131361874;
    public static final int adjust_height = 2131361877;
    public static final int adjust_width = 2131361878;
    public static final int alertTitle = 2131361879;
    public static final int alignBounds = 2131361880;
    public static final int alignMargins = 2131361881;
    public static final int all = 2131361882;
    public static final int alpha = 2131361884;
    public static final int alpha_label = 2131361885;
    public static final int always = 2131361886;
    public static final int app_image = 2131361893;
    /**
     * arrow_iv1 has no initializer, so it is a blank final. The static block gives it 2131361896.
     * A read from another class goes through the field at run time and triggers initialization of
     * this class if it has not yet happened. The name is not a constant expression, so a switch
     * over ids cannot use it as a case label.
     */
    public static final int arrow_iv1;
    public static final int arrow_iv2;
    public static final int arrow_iv3;
    public static final int arrow_more_iv;
    public static final int ask_layout = 2131361900;
    public static final int async = 2131361903;
    public static final int audio_list_view = 2131361921;
    public static final int auto = 2131361925;
    /**
     * back_btn and back_btn1 are separate ids: the static block sets them to 2131361930 and
     * 2131361931. The trailing digit selects a different value, not an alias of back_btn. Code
     * that compares ids with == treats the two as unrelated.
     */
    public static final int back_btn;
    public static final int back_btn1;
    public static final int back_title;
    public static final int background_image_view = 2131361936;
    public static final int background_place_holder_image_view = 2131361937;
    public static final int beginning = 2131361951;
    public static final int bg_color = 2131361954;
    public static final int bg_color1 = 2131361955;
    public static final int bg_color2 = 2131361956;
    public static final int blocking = 2131361957;
    public static final int blue = 2131361958;
    /**
     * The bluetooth_ group spans one consecutive run of values but mixes both kinds of field.
     * bluetooth_btn (2131361959), bluetooth_layout and bluetooth_state are blank finals.
     * bluetooth_contain (2131361960), bluetooth_desc, bluetooth_icon and bluetooth_subdesc carry
     * literals. Whether a name in this group can be a case label or gets inlined therefore depends
     * on the single field, never on its prefix.
     */
    public static final int bluetooth_btn;
    public static final int bluetooth_contain = 2131361960;
    public static final int bluetooth_desc = 2131361961;
    public static final int bluetooth_icon = 2131361962;
    public static final int bluetooth_layout;
    public static final int bluetooth_state;
    public static final int bluetooth_subdesc = 2131361965;
    public static final int blurred_background_image_view = 2131361966;
    public static final int body = 2131361967;
    public static final int bottom = 2131361970;
    public static final int bottom_layout;
    public static final int bottom_space = 2131361973;
    public static final int bottom_tip_btn;
    public static final int bottom_tip_layout;
    public static final int briage_container;
    public static final int browser_actions_header_text = 2131361983;
    public static final int browser_actions_menu_item_icon = 2131361984;
    public static final int browser_actions_menu_item_text = 2131361985;
    public static final int browser_actions_menu_items = 2131361986;
    public static final int browser_actions_menu_view = 2131361987;
    public static final int btn_next;
    /**
     * bublble_layout has the literal 2131362005. setting_bublble_layout, declared further down, is
     * a blank final set to 2131362809 in the static block. The shared word in the names does not
     * link the values. Changing one leaves the other as it is.
     */
    public static final int bublble_layout = 2131362005;
    public static final int button = 2131362016;
    public static final int buttonPanel = 2131362017;
    /**
     * button_0 through button_3 hold four consecutive values, 2131362019 to 2131362022.
     * button_play_pause_toggle carries on the run at 2131362023. Indexing from button_0 by adding
     * n happens to match only for n from 0 to 3, and nothing in this class keeps even that true if
     * a value is edited.
     */
    public static final int button_0 = 2131362019;
    public static final int button_1 = 2131362020;
    public static final int button_2 = 2131362021;
    public static final int button_3 = 2131362022;
    public static final int button_play_pause_toggle = 2131362023;
    public static final int cancel_action = 2131362025;
    public static final int cancel_btn;
    public static final int capture_imageview_back;
    /**
     * The nine cast_button_type_ fields run without gaps from 2131362033 (closed_caption) to
     * 2131362041 (skip_previous). The next field, cast_featurehighlight_help_text_body_view, jumps
     * to 2131362043, so a loop over the run must stop at skip_previous.
     */
    public static final int cast_button_type_closed_caption = 2131362033;
    public static final int cast_button_type_custom = 2131362034;
    public static final int cast_button_type_empty = 2131362035;
    public static final int cast_button_type_forward_30_seconds = 2131362036;
    public static final int cast_button_type_mute_toggle = 2131362037;
    public static final int cast_button_type_play_pause_toggle = 2131362038;
    public static final int cast_button_type_rewind_30_seconds = 2131362039;
    public static final int cast_button_type_skip_next = 2131362040;
    public static final int cast_button_type_skip_previous = 2131362041;
    public static final int cast_featurehighlight_help_text_body_view = 2131362043;
    public static final int cast_featurehighlight_help_text_header_view = 2131362044;
    public static final int cast_featurehighlight_view = 2131362045;
    public static final int cast_notification_id = 2131362049;
    public static final int cb;
    public static final int center = 2131362062;
    public static final int checkbox;
    public static final int checkbox_layout;
    public static final int choose_file_bottom;
    public static final int choose_file_empty;
    /**
     * choose_file_empty_ll is a literal, 2131362076. choose_file_empty, declared just before it,
     * is a blank final set to 2131362075 in the static block. The two are adjacent in value but
     * not in kind. Only the _ll field is inlined into its readers.
     */
    public static final int choose_file_empty_ll = 2131362076;
    public static final int choose_folder_path_viewstub;
    public static final int choose_path;
    public static final int choose_path_covered_layout;
    public static final int choose_save_path_btn;
    public static final int choose_tv;
    public static final int choose_viewpager;
    public static final int chronometer = 2131362083;
    public static final int circle = 2131362084;
    public static final int circle_topbar = 2131362086;
    public static final int clearbtn;
    public static final int close;
    public static final int close_btn;
    public static final int collapseActionView = 2131362102;
    public static final int color_grid = 2131362105;
    public static final int color_preview = 2131362106;
    public static final int color_view = 2131362107;
    public static final int connect = 2131362115;
    public static final int connect_btn;
    public static final int connect_dialog = 2131362117;
    public static final int connect_pc;
    public static final int container = 2131362119;
    public static final int container_all = 2131362120;
    public static final int container_current = 2131362121;
    public static final int content = 2131362122;
    public static final int contentPanel = 2131362123;
    public static final int content_holder = 2131362124;
    public static final int controllers = 2131362130;
    public static final int coordinator = 2131362131;
    public static final int cover_view;
    public static final int covered_setting_btn;
    /**
     * create_btn has the literal 2131362141. create_btn_layout is a blank final that the static
     * block sets to 2131362142. A switch can match create_btn directly but must compare
     * create_btn_layout by value at run time.
     */
    public static final int create_btn = 2131362141;
    public static final int create_btn_layout;
    public static final int custom = 2131362143;
    public static final int customPanel = 2131362144;
    public static final int dark = 2131362146;
    public static final int declarepath_container;
    /**
     * decode carries the literal 2131362149. decode_failed and decode_succeeded, which follow, are
     * blank finals set to 2131362150 and 2131362151. A reader of decode alone never causes this
     * class to initialize, while a reader of either of the other two does.
     */
    public static final int decode = 2131362149;
    public static final int decode_failed;
    public static final int decode_succeeded;
    public static final int decor_content_parent = 2131362153;
    public static final int default_activity_button = 2131362154;
    public static final int default_overlay = 2131362155;
    public static final int default_shape = 2131362156;
    public static final int delete_file_layout;
    public static final int delete_history_layout;
    public static final int desc = 2131362163;
    public static final int design_bottom_sheet = 2131362164;
    public static final int design_menu_item_action_area = 2131362165;
    public static final int design_menu_item_action_area_stub = 2131362166;
    public static final int design_menu_item_text = 2131362167;
    public static final int design_navigation_view = 2131362168;
    public static final int device_name;
    public static final int device_password;
    public static final int disableHome = 2131362177;
    public static final int divider;
    public static final int down_arrow_iv;
    public static final int download_list;
    public static final int download_size;
    public static final int drag_btn;
    public static final int drag_tv;
    public static final int dragupto_tv;
    public static final int edit;
    public static final int edit_query = 2131362202;
    public static final int edittext_container = 2131362204;
    public static final int ellipsisTV;
    public static final int email_address = 2131362208;
    public static final int empty_view;
    public static final int end = 2131362211;
    public static final int end_padder = 2131362212;
    public static final int end_text = 2131362213;
    public static final int episodes;
    public static final int episodes_size_view;
    public static final int error_iv;
    public static final int expand_activities_button = 2131362233;
    public static final int expanded_controller_layout = 2131362244;
    public static final int expanded_menu = 2131362245;
    /**
     * fileList (2131362252), fileName (2131362253), file_list (blank final, 2131362255) and
     * file_name (2131362258) are four distinct ids. Only their case and underscores separate the
     * names. Picking the wrong spelling yields a different number with no compile error.
     */
    public static final int fileList = 2131362252;
    public static final int fileName = 2131362253;
    public static final int file_list;
    public static final int file_list_tv = 2131362257;
    public static final int file_name = 2131362258;
    public static final int fileinfo;
    public static final int files_count = 2131362262;
    public static final int files_count_tv;
    public static final int fill = 2131362264;
    public static final int filled = 2131362268;
    public static final int fit_original = 2131362270;
    public static final int fit_parent = 2131362271;
    public static final int fixed = 2131362274;
    public static final int folder_iv;
    public static final int folder_name_tv;
    public static final int folders_layout = 2131362285;
    public static final int footer = 2131362286;
    public static final int forever = 2131362288;
    public static final int fragment_container;
    public static final int frame_layout;
    public static final int ghost_view = 2131362304;
    public static final int gone = 2131362305;
    public static final int got_btn;
    public static final int green = 2131362307;
    public static final int group_divider = 2131362310;
    public static final int guide;
    public static final int guide_drag;
    public static final int guide_drag_tip;
    public static final int gv;
    public static final int hand_gesture;
    public static final int header = 2131362318;
    public static final int highlight = 2131362324;
    public static final int history;
    public static final int history_icon = 2131362326;
    public static final int history_layout;
    public static final int history_list;
    public static final int history_text = 2131362329;
    public static final int home = 2131362330;
    public static final int homeAsUp = 2131362331;
    public static final int horizontal = 2131362332;
    public static final int hotspot_close_viewStub;
    public static final int hotspot_layout;
    public static final int icon = 2131362338;
    public static final int icon_group = 2131362344;
    public static final int icon_only = 2131362345;
    public static final int icon_view = 2131362346;
    public static final int ifRoom = 2131362348;
    public static final int image = 2131362351;
    public static final int image_card_view = 2131362353;
    public static final int image_gridview;
    public static final int indicator_container = 2131362366;
    public static final int info = 2131362367;
    public static final int install_btn;
    public static final int invisible = 2131362374;
    public static final int invite;
    public static final int invite_icon = 2131362376;
    public static final int invite_text = 2131362377;
    public static final int italic = 2131362379;
    public static final int item_layout;
    public static final int item_touch_helper_previous_elevation = 2131362381;
    public static final int iv = 2131362382;
    public static final int iv_close = 2131362389;
    public static final int iv_device;
    public static final int iv_device_icon = 2131362392;
    public static final int iv_guide;
    public static final int iv_head_pic;
    public static final int iv_photo;
    public static final int iv_shortcut;
    public static final int labeled = 2131362422;
    public static final int largeLabel = 2131362423;
    public static final int launch_product_query = 2131362425;
    public static final int layout = 2131362426;
    public static final int layout1 = 2131362427;
    public static final int layout2 = 2131362428;
    public static final int left = 2131362434;
    public static final int leftTime_tv;
    public static final int light = 2131362436;
    public static final int line1 = 2131362438;
    public static final int line3 = 2131362439;
    public static final int list;
    public static final int listMode = 2131362442;
    public static final int list_item = 2131362443;
    public static final int list_top_layout = 2131362444;
    public static final int loading_indicator = 2131362462;
    /**
     * The location_ group follows the same split as bluetooth_ across 2131362466 to 2131362471.
     * location_btn, location_layout and location_state are blank finals. location_desc,
     * location_icon and location_subdesc are literals.
     */
    public static final int location_btn;
    public static final int location_desc = 2131362467;
    public static final int location_icon = 2131362468;
    public static final int location_layout;
    public static final int location_state;
    public static final int location_subdesc = 2131362471;
    public static final int magic_indicator;
    public static final int masked = 2131362482;
    public static final int match_parent = 2131362483;
    public static final int media_actions = 2131362485;
    public static final int message = 2131362493;
    public static final int middle = 2131362495;
    public static final int mini = 2131362496;
    public static final int mtrl_child_content_container = 2131362553;
    public static final int mtrl_internal_children_alpha_tag = 2131362554;
    public static final int multi_type_tag = 2131362555;
    public static final int multiply = 2131362556;
    public static final int mxshare_desc = 2131362560;
    public static final int mxshare_icon = 2131362561;
    public static final int mxshare_subdesc = 2131362562;
    /**
     * mxshare_title is the only blank final among the mxshare_ fields, and the static block sets
     * it to 2131362563. mxshare_desc, mxshare_icon and mxshare_subdesc are literals from
     * 2131362560 to 2131362562.
     */
    public static final int mxshare_title;
    public static final int name = 2131362564;
    public static final int navigation_header_container = 2131362581;
    /**
     * All six net_ fields, from net_btn to net_subdesc, are blank finals. The static block sets
     * them to 2131362582 through 2131362587. Unlike the bluetooth_ and location_ groups, no name
     * in this group is inlined into callers, and none can be a case label.
     */
    public static final int net_btn;
    public static final int net_desc;
    public static final int net_icon;
    public static final int net_layout;
    public static final int net_state;
    public static final int net_subdesc;
    public static final int never = 2131362589;
    public static final int new_title = 2131362590;
    public static final int nodata_iv = 2131362593;
    /**
     * nodata_layout is a blank final set to 2131362594. Its neighbours in value, nodata_iv
     * (2131362593) and nodata_tv (2131362595), are literals.
     */
    public static final int nodata_layout;
    public static final int nodata_tv = 2131362595;
    public static final int none = 2131362596;
    public static final int normal = 2131362597;
    public static final int notification_background = 2131362598;
    public static final int notification_main_column = 2131362599;
    public static final int notification_main_column_container = 2131362600;
    public static final int ok_btn;
    public static final int ok_tv;
    public static final int opacity_bar = 2131362606;
    public static final int opt_layout = 2131362618;
    public static final int outline = 2131362629;
    public static final int oval = 2131362630;
    public static final int packed = 2131362632;
    public static final int parallax = 2131362634;
    public static final int parent = 2131362635;
    public static final int parentPanel = 2131362636;
    public static final int parent_layout;
    public static final int parent_matrix = 2131362638;
    public static final int password = 2131362639;
    public static final int password_et;
    public static final int path = 2131362642;
    public static final int path_layout = 2131362643;
    public static final int path_title = 2131362644;
    public static final int path_tv;
    public static final int pb;
    public static final int percent = 2131362649;
    public static final int photo_viewpager;
    public static final int picker = 2131362651;
    public static final int pin = 2131362652;
    public static final int play_icon = 2131362658;
    public static final int play_icon_layout;
    public static final int pressed_overlay = 2131362678;
    public static final int pressed_shape = 2131362679;
    public static final int preview_view;
    public static final int process_bar;
    public static final int progressBar = 2131362692;
    public static final int progress_circular = 2131362697;
    public static final int progress_horizontal = 2131362698;
    public static final int progress_number = 2131362699;
    public static final int progress_percent = 2131362700;
    public static final int qrimg;
    public static final int qrimg_tip = 2131362704;
    public static final int quit = 2131362705;
    public static final int quit_tv;
    public static final int radarLayout;
    public static final int radarView;
    public static final int radio = 2131362709;
    public static final int receive_tv;
    public static final int receiver;
    public static final int receiver_layout;
    public static final int red = 2131362718;
    public static final int refresh = 2131362719;
    public static final int refresh_icon;
    public static final int restart_preview = 2131362730;
    public static final int resume_btn;
    public static final int return_scan_result = 2131362732;
    public static final int rgba_input = 2131362734;
    public static final int right = 2131362735;
    public static final int right_icon = 2131362736;
    public static final int right_side = 2131362738;
    public static final int saturation_bar = 2131362748;
    public static final int save_image_matrix = 2131362749;
    public static final int save_non_transition_alpha = 2131362750;
    public static final int save_scale_type = 2131362751;
    public static final int sccard = 2131362754;
    public static final int screen = 2131362755;
    public static final int scrollIndicatorDown = 2131362767;
    public static final int scrollIndicatorUp = 2131362768;
    /**
     * scrollView (2131362769) and scroll_view (2131362770) are separate ids that differ only in
     * spelling style. The same holds for the scrollIndicatorUp and scrollIndicatorDown pair beside
     * them.
     */
    public static final int scrollView = 2131362769;
    public static final int scroll_view = 2131362770;
    public static final int scrollable = 2131362771;
    public static final int search_badge = 2131362774;
    public static final int search_bar = 2131362775;
    public static final int search_button = 2131362776;
    public static final int search_close_btn = 2131362777;
    public static final int search_edit_frame = 2131362779;
    public static final int search_go_btn = 2131362780;
    public static final int search_mag_icon = 2131362781;
    public static final int search_plate = 2131362782;
    public static final int search_src_text = 2131362783;
    public static final int search_voice_btn = 2131362788;
    public static final int season_name;
    public static final int seek_bar = 2131362791;
    public static final int select_dialog_listview = 2131362795;
    public static final int selected = 2131362796;
    public static final int selected_list;
    public static final int self_device_name;
    public static final int sendSize_tv;
    public static final int send_tv;
    public static final int sender;
    /**
     * In the setting_ group, setting_btn, setting_btn_layout, setting_bublble_layout,
     * setting_layout and setting_state are blank finals. setting_desc, setting_icon and
     * setting_subdesc are literals. Together they fill 2131362807 to 2131362814.
     */
    public static final int setting_btn;
    public static final int setting_btn_layout;
    public static final int setting_bublble_layout;
    public static final int setting_desc = 2131362810;
    public static final int setting_icon = 2131362811;
    public static final int setting_layout;
    public static final int setting_state;
    public static final int setting_subdesc = 2131362814;
    public static final int share_more_btn;
    public static final int share_toolbar = 2131362818;
    public static final int sharenow_btn;
    public static final int shortcut = 2131362820;
    public static final int showCustom = 2131362824;
    public static final int showHome = 2131362825;
    public static final int showTitle = 2131362828;
    public static final int size;
    public static final int smallLabel = 2131362834;
    public static final int snackbar_action = 2131362853;
    public static final int snackbar_text = 2131362854;
    public static final int spacer = 2131362866;
    public static final int span_line = 2131362867;
    public static final int spin = 2131362868;
    public static final int split_action_bar = 2131362869;
    public static final int split_bottom = 2131362870;
    public static final int splitbar = 2131362871;
    public static final int spread = 2131362872;
    public static final int spread_inside = 2131362873;
    public static final int src_atop = 2131362875;
    public static final int src_in = 2131362876;
    public static final int src_over = 2131362877;
    public static final int standard = 2131362878;
    public static final int start = 2131362879;
    public static final int start_text = 2131362880;
    public static final int status_bar_latest_event_content = 2131362884;
    public static final int status_text = 2131362885;
    public static final int stay_tv;
    public static final int stop_btn;
    public static final int stretch = 2131362897;
    public static final int submenuarrow = 2131362909;
    public static final int submit_area = 2131362910;
    public static final int subtitle_view = 2131362948;
    /**
     * switch_down is a blank final set to 2131362959, but switch_down_text has the literal
     * 2131362960. On the up side both switch_up (2131362962) and switch_up_text (2131362963) are
     * blank finals. The two halves of this pair therefore differ in which names are constant
     * expressions.
     */
    public static final int switch_down;
    public static final int switch_down_text = 2131362960;
    public static final int switch_up;
    public static final int switch_up_text;
    public static final int tabMode = 2131362967;
    public static final int tab_edit_icon;
    public static final int tab_host = 2131362969;
    public static final int tab_pager_text_view;
    public static final int tab_text;
    public static final int tag_transition_group = 2131362978;
    public static final int tag_unhandled_key_event_manager = 2131362979;
    public static final int tag_unhandled_key_listeners = 2131362980;
    public static final int text = 2131362990;
    public static final int text2 = 2131362991;
    public static final int textSpacerNoButtons = 2131362995;
    public static final int textSpacerNoTitle = 2131362996;
    public static final int textTitle = 2131362998;
    public static final int text_input_password_toggle = 2131363001;
    public static final int text_list_view = 2131363002;
    public static final int textinput_counter = 2131363004;
    public static final int textinput_error = 2131363005;
    public static final int textinput_helper_text = 2131363006;
    public static final int thumbnail;
    public static final int time = 2131363009;
    public static final int time_tv;
    public static final int tip;
    public static final int tip_turnon_slowly;
    public static final int tipcontent;
    /**
     * title is a blank final that the static block sets to 2131363017. title_view is a literal,
     * 2131363029, and title_tv1 to title_tv3 sit between them at 2131363026 to 2131363028. All
     * five are distinct ids.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131363022;
    public static final int title_container = 2131363023;
    public static final int title_layout = 2131363024;
    public static final int title_template = 2131363025;
    public static final int title_tv1;
    public static final int title_tv2;
    public static final int title_tv3;
    public static final int title_view = 2131363029;
    public static final int toolbar = 2131363031;
    public static final int toolbar1 = 2131363032;
    public static final int toolbar_activity_layout = 2131363034;
    public static final int toolbar_shadow = 2131363035;
    public static final int top = 2131363038;
    public static final int topPanel = 2131363040;
    public static final int top_info_layout = 2131363041;
    public static final int top_space = 2131363044;
    public static final int topbar;
    public static final int touch_outside = 2131363048;
    public static final int transfer_derection_icon;
    public static final int transfer_file_count_tv;
    public static final int transfer_state_tv;
    public static final int transfer_title_tv_size;
    public static final int transfer_tv_name;
    public static final int transfer_tv_size;
    public static final int transition_current_scene = 2131363057;
    public static final int transition_layout_save = 2131363058;
    public static final int transition_position = 2131363059;
    public static final int transition_scene_layoutid_cache = 2131363060;
    public static final int transition_transform = 2131363061;
    /**
     * trnsfer_file_itme_layout is a blank final set to 2131363062. trnsfer_image_item_layout, a
     * literal, is 2131363063. The names must be typed exactly as declared, since nothing else
     * links them to the transfer_ fields.
     */
    public static final int trnsfer_file_itme_layout;
    public static final int trnsfer_image_item_layout = 2131363063;
    public static final int turnon_bluetooth_btn;
    public static final int tv1;
    public static final int tv2;
    /**
     * tv_message is the only literal among the nearby tv_ fields, at 2131363107. tv_name,
     * tv_negative and tv_positive follow as blank finals at 2131363108, 2131363109 and 2131363117.
     */
    public static final int tv_message = 2131363107;
    public static final int tv_name;
    public static final int tv_negative;
    public static final int tv_positive;
    public static final int tv_receive_name;
    public static final int tv_select_app_language;
    public static final int tv_send_name;
    public static final int tv_show_hidden_files;
    public static final int tv_show_name;
    public static final int tv_size;
    public static final int tv_tab = 2131363137;
    public static final int tv_title;
    public static final int uniform = 2131363147;
    public static final int unlabeled = 2131363148;
    public static final int up = 2131363150;
    public static final int up_arrow_iv;
    public static final int useLogo = 2131363154;
    public static final int user_container;
    public static final int username = 2131363158;
    public static final int value = 2131363165;
    public static final int value_bar = 2131363166;
    public static final int vertical = 2131363167;
    public static final int video_name;
    public static final int view_all_layout = 2131363172;
    public static final int view_more_tv;
    public static final int view_offset_helper = 2131363176;
    public static final int viewfinder_view;
    public static final int visible = 2131363181;
    public static final int vs_choose_folder_path_empty;
    public static final int warning = 2131363187;
    public static final int white_layout;
    public static final int wide = 2131363192;
    public static final int withText = 2131363194;
    public static final int wrap = 2131363195;
    public static final int wrap_content = 2131363196;
    public static final int yellow_icon = 2131363199;

    // Assigned here rather than inline so these are not compile-time constants.
    static {
        // This block runs once, when the class is initialized. By then the literal-initialized
        // constants already hold their values. Java requires each blank final above to be assigned
        // exactly once on every path through the block. Dropping or repeating an assignment is a
        // compile error, and each new blank field needs its own line here.
        arrow_iv1 = 2131361896;
        arrow_iv2 = 2131361897;
        arrow_iv3 = 2131361898;
        arrow_more_iv = 2131361899;
        back_btn = 2131361930;
        back_btn1 = 2131361931;
        back_title = 2131361932;
        bluetooth_btn = 2131361959;
        bluetooth_layout = 2131361963;
        bluetooth_state = 2131361964;
        bottom_layout = 2131361972;
        bottom_tip_btn = 2131361974;
        bottom_tip_layout = 2131361975;
        briage_container = 2131361977;
        btn_next = 2131361999;
        cancel_btn = 2131362026;
        capture_imageview_back = 2131362029;
        cb = 2131362056;
        checkbox = 2131362072;
        checkbox_layout = 2131362073;
        choose_file_bottom = 2131362074;
        choose_file_empty = 2131362075;
        choose_folder_path_viewstub = 2131362077;
        choose_path = 2131362078;
        choose_path_covered_layout = 2131362079;
        choose_save_path_btn = 2131362080;
        choose_tv = 2131362081;
        choose_viewpager = 2131362082;
        clearbtn = 2131362094;
        close = 2131362098;
        close_btn = 2131362100;
        connect_btn = 2131362116;
        connect_pc = 2131362118;
        cover_view = 2131362139;
        covered_setting_btn = 2131362140;
        create_btn_layout = 2131362142;
        declarepath_container = 2131362148;
        decode_failed = 2131362150;
        decode_succeeded = 2131362151;
        delete_file_layout = 2131362161;
        delete_history_layout = 2131362162;
        device_name = 2131362171;
        device_password = 2131362172;
        // Code run during this class's own initialization, such as another class's static
        // initializer reached through a cycle, can read a field here before its assignment has
        // run. It then sees the int default 0 instead of the id.
        divider = 2131362179;
        down_arrow_iv = 2131362185;
        download_list = 2131362186;
        download_size = 2131362188;
        drag_btn = 2131362192;
        drag_tv = 2131362193;
        dragupto_tv = 2131362194;
        edit = 2131362201;
        ellipsisTV = 2131362207;
        empty_view = 2131362210;
        episodes = 2131362218;
        episodes_size_view = 2131362219;
        error_iv = 2131362221;
        file_list = 2131362255;
        fileinfo = 2131362260;
        files_count_tv = 2131362263;
        folder_iv = 2131362282;
        folder_name_tv = 2131362283;
        fragment_container = 2131362290;
        frame_layout = 2131362296;
        got_btn = 2131362306;
        guide = 2131362312;
        guide_drag = 2131362314;
        guide_drag_tip = 2131362315;
        gv = 2131362316;
        hand_gesture = 2131362317;
        history = 2131362325;
        history_layout = 2131362327;
        history_list = 2131362328;
        hotspot_close_viewStub = 2131362333;
        hotspot_layout = 2131362334;
        image_gridview = 2131362354;
        install_btn = 2131362370;
        invite = 2131362375;
        item_layout = 2131362380;
        iv_device = 2131362391;
        iv_guide = 2131362397;
        iv_head_pic = 2131362398;
        iv_photo = 2131362403;
        iv_shortcut = 2131362406;
        leftTime_tv = 2131362435;
        // list is set to 2131362441. listMode and list_item are literals at 2131362442 and
        // 2131362443, so list is not a constant expression even though its neighbours in value
        // are.
        list = 2131362441;
        location_btn = 2131362466;
        location_layout = 2131362469;
        location_state = 2131362470;
        magic_indicator = 2131362480;
        mxshare_title = 2131362563;
        net_btn = 2131362582;
        net_desc = 2131362583;
        net_icon = 2131362584;
        net_layout = 2131362585;
        net_state = 2131362586;
        net_subdesc = 2131362587;
        nodata_layout = 2131362594;
        ok_btn = 2131362603;
        ok_tv = 2131362605;
        parent_layout = 2131362637;
        password_et = 2131362640;
        path_tv = 2131362645;
        pb = 2131362647;
        photo_viewpager = 2131362650;
        play_icon_layout = 2131362659;
        preview_view = 2131362681;
        process_bar = 2131362689;
        qrimg = 2131362703;
        quit_tv = 2131362706;
        radarLayout = 2131362707;
        radarView = 2131362708;
        receive_tv = 2131362713;
        receiver = 2131362714;
        receiver_layout = 2131362715;
        refresh_icon = 2131362720;
        resume_btn = 2131362731;
        season_name = 2131362790;
        selected_list = 2131362797;
        self_device_name = 2131362798;
        sendSize_tv = 2131362799;
        send_tv = 2131362801;
        sender = 2131362802;
        setting_btn = 2131362807;
        setting_btn_layout = 2131362808;
        setting_bublble_layout = 2131362809;
        setting_layout = 2131362812;
        setting_state = 2131362813;
        share_more_btn = 2131362817;
        sharenow_btn = 2131362819;
        size = 2131362832;
        stay_tv = 2131362887;
        stop_btn = 2131362891;
        switch_down = 2131362959;
        switch_up = 2131362962;
        switch_up_text = 2131362963;
        tab_edit_icon = 2131362968;
        tab_pager_text_view = 2131362970;
        tab_text = 2131362971;
        thumbnail = 2131363008;
        time_tv = 2131363011;
        tip = 2131363013;
        tip_turnon_slowly = 2131363015;
        tipcontent = 2131363016;
        // title is assigned 2131363017 here. Callers that compare against title_view, 2131363029,
        // will not match this value.
        title = 2131363017;
        title_tv1 = 2131363026;
        title_tv2 = 2131363027;
        title_tv3 = 2131363028;
        topbar = 2131363045;
        transfer_derection_icon = 2131363050;
        transfer_file_count_tv = 2131363051;
        transfer_state_tv = 2131363053;
        transfer_title_tv_size = 2131363054;
        transfer_tv_name = 2131363055;
        transfer_tv_size = 2131363056;
        trnsfer_file_itme_layout = 2131363062;
        turnon_bluetooth_btn = 2131363065;
        // tv1 and tv2 get adjacent values, 2131363067 and 2131363068. Each is its own assignment,
        // so editing one never moves the other.
        tv1 = 2131363067;
        tv2 = 2131363068;
        tv_name = 2131363108;
        tv_negative = 2131363109;
        tv_positive = 2131363117;
        tv_receive_name = 2131363122;
        tv_select_app_language = 2131363125;
        tv_send_name = 2131363127;
        tv_show_hidden_files = 2131363129;
        tv_show_name = 2131363130;
        tv_size = 2131363131;
        tv_title = 2131363138;
        up_arrow_iv = 2131363151;
        user_container = 2131363157;
        video_name = 2131363169;
        view_more_tv = 2131363175;
        viewfinder_view = 2131363180;
        vs_choose_folder_path_empty = 2131363185;
        // This is the final assignment in the block. The field initializers below run next, in
        // textual order.
        white_layout = 2131363191;
    }
    /**
     * bottom_view is initialized after the static block, from R.id.bottom_view. This class holds
     * no literal for it, so its number is set where R.id declares it. By the language rules it
     * becomes a compile-time constant only if R.id.bottom_view is itself a constant variable.
     * Otherwise it is read at run time like the blank finals.
     */
    public static final int bottom_view = R.id.bottom_view;
    /**
     * clear_icon receives its value from R.id.clear_icon when this class initializes. Because an
     * int is copied, both names then hold the same number and either can be used in comparisons.
     */
    public static final int clear_icon = R.id.clear_icon;
    public static final int contain_more_choose_receiver = R.id.contain_more_choose_receiver;
    /**
     * selected_count_tv is taken from R.id.selected_count_tv by the same rule. A value that needs
     * changing must be changed on the R.id side, since nothing here overrides it.
     */
    public static final int selected_count_tv = R.id.selected_count_tv;
    public static final int send_btn = R.id.send_btn;
    /**
     * view_pager is the last field initialized, from R.id.view_pager. Once it is assigned,
     * initialization of this class is complete and every field holds its id.
     */
    public static final int view_pager = R.id.view_pager;
}
