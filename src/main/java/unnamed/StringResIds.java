/*
 * Holds one int constant per name. The values are consecutive, from 2131755008 to 2131755060 in
 * declaration order, so each is exactly one above the field before it. Because several names
 * differ only in word order or suffix, every constant has its own distinct value, and callers must
 * pick the exact name.
 */
package unnamed;

public final class StringResIds {
    /**
     * The lowest value in the sequence; each following field adds one.
     */
    public static final int add_to_play_next = 2131755008;

    public static final int add_video_to_playlist_duplicate_num = 2131755009;

    public static final int ask_replace_file = 2131755010;

    /**
     * The count_ fields are separate from similarly worded fields such as hour_count, min_count
     * and video_count, which hold other values.
     */
    public static final int count_days = 2131755011;

    public static final int count_files = 2131755012;

    public static final int count_folders = 2131755013;

    public static final int count_hours = 2131755014;

    public static final int count_items = 2131755015;

    public static final int count_letters = 2131755016;

    public static final int count_links = 2131755017;

    public static final int count_media = 2131755018;

    public static final int count_minutes = 2131755019;

    public static final int count_video = 2131755020;

    public static final int edit_delete_video_from_playlist = 2131755021;

    public static final int edit_inquire_delete_file = 2131755022;

    public static final int edit_inquire_delete_item = 2131755023;

    public static final int file_delete_warning = 2131755024;

    /**
     * files and folders are distinct from count_files and count_folders.
     */
    public static final int files = 2131755025;

    public static final int folders = 2131755026;

    public static final int history_page_title = 2131755027;

    public static final int hour_count = 2131755028;

    public static final int item_number = 2131755029;

    public static final int item_number_copied = 2131755030;

    public static final int item_number_moved = 2131755031;

    public static final int items = 2131755032;

    public static final int links = 2131755033;

    public static final int media = 2131755034;

    public static final int min_count = 2131755035;

    public static final int msg_add_private_file = 2131755036;

    public static final int mxshare_audioandvideo_counts = 2131755037;

    public static final int mxshare_folder_counts = 2131755038;

    public static final int mxshare_video_counts = 2131755039;

    public static final int num_add_to_playlist = 2131755040;

    /**
     * The _2 variant has its own value, one above num_add_to_playlist.
     */
    public static final int num_add_to_playlist_2 = 2131755041;

    public static final int num_video_selected = 2131755042;

    public static final int private_folder_properties_content = 2131755043;

    public static final int sec_count = 2131755044;

    public static final int share_file_btn_file = 2131755045;

    public static final int successfully_locked_in_private_folder = 2131755046;

    public static final int successfully_locked_in_private_folder_set_up = 2131755047;

    public static final int successfully_recover_from_private_folder = 2131755048;

    public static final int transfer_file_account = 2131755049;

    /**
     * transfer_file_account1 is a separate constant, not an alias of transfer_file_account.
     */
    public static final int transfer_file_account1 = 2131755050;

    public static final int transfer_file_account_head_item = 2131755051;

    public static final int transfer_page_app_counts = 2131755052;

    public static final int transfer_page_audio_counts = 2131755053;

    public static final int transfer_page_photo_counts = 2131755054;

    public static final int transfer_page_video_counts = 2131755055;

    public static final int unlock_video_title = 2131755056;

    public static final int video = 2131755057;

    public static final int video_add_to_playlist = 2131755058;

    public static final int video_count = 2131755059;

    /**
     * The highest value in the sequence.
     */
    public static final int video_will_be_moved_to_public = 2131755060;
}
