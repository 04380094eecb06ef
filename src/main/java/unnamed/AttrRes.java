package unnamed;

/**
 * Theme attribute ids (attr ids cannot be pinned, so they read R), each set to the R.attr field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class AttrRes {
    /**
     * A removed or renamed attribute stops the build here, as its R field disappears.
     */
    public static final int colorControlNormal = R.attr.colorControlNormal;
    public static final int actionModeCloseDrawable = R.attr.actionModeCloseDrawable;
}
