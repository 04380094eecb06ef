/*
 * When run, hands a new DispatchedTask for its owner to the owner's executor.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {

    public DispatchRunnable(Dispatcher3 o) {
        owner = o;
    }

    @Override public void run() {
        owner.executor.execute(new DispatchedTask(owner));
    }

    public final Dispatcher3 owner;
}
