package unnamed;

/**
 * Dimension resource ids, each set to the R.dimen field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class DimenIds {
    /**
     * Each value is a resource id, not a size; Resources.getDimensionPixelSize turns it into
     * pixels.
     */
    public static final int dp14 = R.dimen.dp14;
    /**
     * dp4 and dp_4 are distinct resources, so one can change without the other.
     */
    public static final int dp4 = R.dimen.dp4;
    public static final int dp3 = R.dimen.dp3;
    public static final int listPlayTimePaddingLeft = R.dimen.listPlayTimePaddingLeft;
    public static final int listPlayTimePaddingTop = R.dimen.listPlayTimePaddingTop;
    public static final int listPlayTimePaddingRight = R.dimen.listPlayTimePaddingRight;
    public static final int listPlayTimePaddingBottom = R.dimen.listPlayTimePaddingBottom;
    public static final int listPlayTimeMarginRight = R.dimen.listPlayTimeMarginRight;
    public static final int listPlayTimeMarginBottom = R.dimen.listPlayTimeMarginBottom;
    public static final int listPlayTimeRoundCorner = R.dimen.listPlayTimeRoundCorner;
    public static final int overscanMarginHorizontal = R.dimen.overscanMarginHorizontal;
    public static final int overscanMarginVertical = R.dimen.overscanMarginVertical;
    public static final int dp_1 = R.dimen.dp_1;
    public static final int dp_2 = R.dimen.dp_2;
    public static final int dp_4 = R.dimen.dp_4;
    /**
     * The same resource as DimenRes.dp_16.
     */
    public static final int dp_16 = R.dimen.dp_16;
    public static final int dp_24 = R.dimen.dp_24;
}
