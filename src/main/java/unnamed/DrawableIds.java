package unnamed;

/**
 * Drawable resource ids, each set to the R.drawable field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class DrawableIds {
    /**
     * The __light and __dark suffixes are part of the resource names, and each variant is its own
     * id.
     */
    public static final int mxskin__ic_cast_connected__light = R.drawable.mxskin__ic_cast_connected__light;
    public static final int mxskin__ic_cast_disconnected__light = R.drawable.mxskin__ic_cast_disconnected__light;
    /**
     * Play and pause come in dark and light pairs; each of the four is a separate resource.
     */
    public static final int mxskin__ic_cast_pause__dark = R.drawable.mxskin__ic_cast_pause__dark;
    public static final int mxskin__ic_cast_play__dark = R.drawable.mxskin__ic_cast_play__dark;
    public static final int mxskin__ic_cast_pause__light = R.drawable.mxskin__ic_cast_pause__light;
    public static final int mxskin__ic_cast_play__light = R.drawable.mxskin__ic_cast_play__light;
    public static final int cast_logo_bg = R.drawable.cast_logo_bg;
    public static final int supreme_volume = R.drawable.supreme_volume;
    public static final int supreme_volume_mute = R.drawable.supreme_volume_mute;
    public static final int ic_grid = R.drawable.ic_grid;
    public static final int ic_row = R.drawable.ic_row;
    /**
     * The same R field as DrawableRes.icn_back__light, so both fields hold the same value.
     */
    public static final int icn_back__light = R.drawable.icn_back__light;
    public static final int ic_remote_folder = R.drawable.ic_remote_folder;
    public static final int ic_remote_video = R.drawable.ic_remote_video;
    public static final int mxskin__cast_checked_selector__light = R.drawable.mxskin__cast_checked_selector__light;
    public static final int ic_file_others = R.drawable.ic_file_others;
    public static final int ic_file_movie = R.drawable.ic_file_movie;
    public static final int ic_file_audio = R.drawable.ic_file_audio;
    public static final int thumb_round_shadow = R.drawable.thumb_round_shadow;
    public static final int thumb_round_mask = R.drawable.thumb_round_mask;
    public static final int ic_more_play = R.drawable.ic_more_play;
    public static final int ic_more_play_next = R.drawable.ic_more_play_next;
    public static final int ic_more_rename = R.drawable.ic_more_rename;
    public static final int ic_more_delete = R.drawable.ic_more_delete;
    public static final int ic_video_playlist_navigation = R.drawable.ic_video_playlist_navigation;
    /**
     * Spelled exactly as the resource is named. The field and the R.drawable name must stay
     * identical.
     */
    public static final int mxskin__bg_gray_round_coner_button__light = R.drawable.mxskin__bg_gray_round_coner_button__light;
    /**
     * The normal-state background and the selector below it are separate resources.
     */
    public static final int whats_app_download_more_btn_bg_normal = R.drawable.whats_app_download_more_btn_bg_normal;
    public static final int mxskin__check_box_button__light = R.drawable.mxskin__check_box_button__light;
    public static final int ic_menu_disclaimer = R.drawable.ic_menu_disclaimer;
    public static final int ic_action_media_scan = R.drawable.ic_action_media_scan;
    public static final int ic_delete_white_24dp = R.drawable.ic_delete_white_24dp;
    public static final int whats_app_download_more_btn_bg = R.drawable.whats_app_download_more_btn_bg;
    public static final int btn_open_whats_app_bg = R.drawable.btn_open_whats_app_bg;
    public static final int supreme_brightness = R.drawable.supreme_brightness;
    public static final int more_vert_24_px = R.drawable.more_vert_24_px;
}
