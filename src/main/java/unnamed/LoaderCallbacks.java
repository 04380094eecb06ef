package unnamed;

/**
 * Where the picker page's list loader delivers: the page that asked for it.
 */
public class LoaderCallbacks implements ItemListLoader.Callback {
    /**
     * The fragment is held strongly for as long as the loader keeps this callback.
     */
    public final ChooseTypeFolderFragment fragment;

    public LoaderCallbacks(ChooseTypeFolderFragment fragment) {
        this.fragment = fragment;
    }
}
