package unnamed;

/**
 * Layout resource ids, each set to the R.layout field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class Layouts {
    /**
     * Holds the same id as R.layout.view_bubble_navigation_drawer; without that resource this does
     * not compile.
     */
    public static final int view_bubble_navigation_drawer = R.layout.view_bubble_navigation_drawer;
}
