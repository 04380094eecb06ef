package unnamed;

/**
 * Dimension resource ids, each set to the R.dimen field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class Dimens {
    /**
     * Each field name must equal its R.dimen name, or this class stops compiling.
     */
    public static final int dp56_un_sw = R.dimen.dp56_un_sw;
    public static final int dp_38 = R.dimen.dp_38;
}
