package unnamed;

/**
 * Drawable resource ids, each set to the R.drawable field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class DrawableRes {
    /**
     * Resource ids are assigned at build time and can change between builds, so these values must
     * not be stored or sent anywhere.
     */
    public static final int audio = R.drawable.audio;
    public static final int checkmark = R.drawable.checkmark;
    public static final int clear_icon_copy = R.drawable.clear_icon_copy;
    public static final int close_24_px__light = R.drawable.close_24_px__light;
    public static final int folder_1 = R.drawable.folder_1;
    public static final int folder_disable = R.drawable.folder_disable;
    /**
     * folder_disable and folder_disable__light are distinct resources, and their ids differ.
     */
    public static final int folder_disable__light = R.drawable.folder_disable__light;
    public static final int green = R.drawable.green;
    public static final int group = R.drawable.group;
    public static final int history_down_arrow = R.drawable.history_down_arrow;
    public static final int history_group = R.drawable.history_group;
    public static final int history_receiver_icon = R.drawable.history_receiver_icon;
    public static final int hotspot = R.drawable.hotspot;
    public static final int icn_avatar_1 = R.drawable.icn_avatar_1;
    /**
     * The same resource as DrawableIds.icn_back__light. Both fields read
     * R.drawable.icn_back__light.
     */
    public static final int icn_back__light = R.drawable.icn_back__light;
    public static final int icn_loader = R.drawable.icn_loader;
    public static final int icon_alert = R.drawable.icon_alert;
    /**
     * The __dark variants sit beside the plain ones and are separate ids.
     */
    public static final int icon_alert__dark = R.drawable.icon_alert__dark;
    public static final int icon_check = R.drawable.icon_check;
    public static final int icon_check__dark = R.drawable.icon_check__dark;
    public static final int icon_error = R.drawable.icon_error;
    public static final int image_type_border = R.drawable.image_type_border;
    public static final int less_arrow = R.drawable.less_arrow;
    public static final int mx_share_logo = R.drawable.mx_share_logo;
    public static final int mxshare_state_circle_bg = R.drawable.mxshare_state_circle_bg;
    public static final int mxskin__folder__light = R.drawable.mxskin__folder__light;
    public static final int mxskin__shape_corner__dark = R.drawable.mxskin__shape_corner__dark;
    public static final int mxskin__shape_corner__light = R.drawable.mxskin__shape_corner__light;
    public static final int mxskin__shape_corner_background__light = R.drawable.mxskin__shape_corner_background__light;
    public static final int pink = R.drawable.pink;
    public static final int purple = R.drawable.purple;
    public static final int scan_light = R.drawable.scan_light;
    public static final int shape_corner = R.drawable.shape_corner;
    public static final int shape_rectangle_black = R.drawable.shape_rectangle_black;
    public static final int video = R.drawable.video;
    public static final int white_ripple = R.drawable.white_ripple;
    public static final int wifi = R.drawable.wifi;
}
