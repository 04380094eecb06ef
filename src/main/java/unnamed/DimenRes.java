package unnamed;

/**
 * Dimension resource ids, each set to the R.dimen field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class DimenRes {
    /**
     * Each value is a resource id, not a size; Resources.getDimensionPixelSize turns it into
     * pixels.
     */
    public static final int download_video_item_img_height_key = R.dimen.download_video_item_img_height_key;
    public static final int download_video_item_img_width_key = R.dimen.download_video_item_img_width_key;
    public static final int dp_100 = R.dimen.dp_100;
    public static final int dp_118 = R.dimen.dp_118;
    /**
     * The same resource as DimenIds.dp_16.
     */
    public static final int dp_16 = R.dimen.dp_16;
    public static final int dp_20 = R.dimen.dp_20;
    public static final int dp_3 = R.dimen.dp_3;
    public static final int dp_40 = R.dimen.dp_40;
    public static final int dp_49 = R.dimen.dp_49;
    public static final int dp_60 = R.dimen.dp_60;
    public static final int dp_88 = R.dimen.dp_88;
    public static final int sp_11 = R.dimen.sp_11;
    public static final int sp_14 = R.dimen.sp_14;
    public static final int sp_16 = R.dimen.sp_16;
    public static final int sp_18 = R.dimen.sp_18;
    /**
     * An app resource, so this is the app's own value, not the measured system status bar.
     */
    public static final int status_bar_height = R.dimen.status_bar_height;
}
