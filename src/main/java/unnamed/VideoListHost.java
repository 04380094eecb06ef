package unnamed;

/**
 * The list a PrivateVideoPresenter feeds; told when the selection data changed.
 */
public interface VideoListHost {
    /**
     * data is untyped; the implementer has to know what the presenter passes.
     */
    void onDataUpdated(Object data);
}
