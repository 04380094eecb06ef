/*
 * Single-method callback that receives an Event through onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(Event event);
}
