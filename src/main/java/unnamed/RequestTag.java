/*
 * Marker tag for path filters; its constructor stores no state.
 */
package unnamed;

public class RequestTag implements PathFilter.Tag {

    public RequestTag(LoaderCallbacks  callback) {
    }
}
