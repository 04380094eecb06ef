package unnamed;

/**
 * Layout resource ids, each set to the R.layout field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class LayoutIds2 {
    /**
     * Kept in alphabetical order of the layout name. A layout renamed or removed in resources
     * stops this from compiling until the field follows.
     */
    public static final int choose_receiver_folder_path = R.layout.choose_receiver_folder_path;
    public static final int fragment_choose_file = R.layout.fragment_choose_file;
    public static final int fragment_photos_display = R.layout.fragment_photos_display;
    public static final int fragment_receiver_waiting = R.layout.fragment_receiver_waiting;
    public static final int item_image_cb = R.layout.item_image_cb;
    public static final int item_image_forder = R.layout.item_image_forder;
    public static final int item_photo_view = R.layout.item_photo_view;
    public static final int permission_state = R.layout.permission_state;
    public static final int tab_pager_title_layout = R.layout.tab_pager_title_layout;
}
