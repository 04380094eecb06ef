package unnamed;

/**
 * Drawable resource ids, each set to the R.drawable field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class Drawables {
    /**
     * One field per R.drawable name. The light and dark drawer resources are kept apart.
     */
    public static final int mxskin__navigation_drawer_global_tips_drawer_bg__light = R.drawable.mxskin__navigation_drawer_global_tips_drawer_bg__light;
    public static final int ic_drawer_navigation_global__dark = R.drawable.ic_drawer_navigation_global__dark;
    public static final int mxskin__ic_drawer_navigation__light = R.drawable.mxskin__ic_drawer_navigation__light;
}
