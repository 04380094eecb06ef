package unnamed;

/**
 * Layout resource ids of toolbars, each set to the R.layout field of the same name (as ViewIds does for ids). Fields are added
 * with /work/dev/add-field.py as the resources are added.
 */
public final class ToolbarLayoutRes {
    /**
     * Each value is the R.layout id of the same name, so a renamed or removed layout breaks
     * compilation here.
     */
    public static final int color_collection = R.layout.color_collection;
    public static final int color_collection_item = R.layout.color_collection_item;
    public static final int color_picker = R.layout.color_picker;
    public static final int toolbar = R.layout.toolbar;
    public static final int toolbar_actionmode = R.layout.toolbar_actionmode;
    public static final int toolbar_activity = R.layout.toolbar_activity;
    public static final int toolbar_activity_windowoverlay = R.layout.toolbar_activity_windowoverlay;
}
