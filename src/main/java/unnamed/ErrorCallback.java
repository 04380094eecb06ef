/*
 * Single-method callback that receives a throwable and a boolean reporting flag.
 */
package unnamed;

public interface ErrorCallback {
    public void onError(Throwable ex, boolean reportMail);
}
