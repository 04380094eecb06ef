/*
 * Mutable holder pairing a progress count with a completion flag.
 */
package unnamed;

public class ProgressState {
    public int progress;
    public boolean done;
}
