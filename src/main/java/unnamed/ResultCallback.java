/*
 * Receives either a result, flagged when served from cache, or an error.
 */
package unnamed;

public interface ResultCallback<T> {

    void onResult(T data, boolean isFromCache);

    void onError(T cancel, Throwable error);
}
