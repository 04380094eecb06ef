/*
 * Empty static synchronized method: calling it only acquires and releases the ThreadSync class
 * lock.
 */
package unnamed;

public class ThreadSync {

	public static synchronized void synchronize() {
	}
}
