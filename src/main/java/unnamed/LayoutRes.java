package unnamed;

/**
 * Layout resource ids, each set to the R.layout field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class LayoutRes {
    /**
     * Kept in alphabetical order of the layout name. Each field holds the same id as R.layout of
     * that name. Renaming or removing a layout resource breaks the build here until the field
     * follows.
     */
    public static final int activity_action_selector = R.layout.activity_action_selector;
    public static final int activity_action_selector_new = R.layout.activity_action_selector_new;
    public static final int capture = R.layout.capture;
    public static final int dialog_ask_if_choose_save_path_layout = R.layout.dialog_ask_if_choose_save_path_layout;
    public static final int dialog_common_show = R.layout.dialog_common_show;
    public static final int dialog_create_folder_layout = R.layout.dialog_create_folder_layout;
    public static final int dialog_custom_layout = R.layout.dialog_custom_layout;
    public static final int fragment_bluetooth_invite = R.layout.fragment_bluetooth_invite;
    public static final int fragment_choose_receiver = R.layout.fragment_choose_receiver;
    public static final int fragment_connect_manual = R.layout.fragment_connect_manual;
    public static final int fragment_connectting = R.layout.fragment_connectting;
    public static final int fragment_folder = R.layout.fragment_folder;
    public static final int fragment_more_receiver_choose = R.layout.fragment_more_receiver_choose;
    public static final int item_app_grid = R.layout.item_app_grid;
    public static final int item_choose_folder = R.layout.item_choose_folder;
    public static final int item_files = R.layout.item_files;
    public static final int item_folders = R.layout.item_folders;
    public static final int item_selected_entry = R.layout.item_selected_entry;
}
