package unnamed;

/**
 * Contract with reset and release plus two state queries.
 */
public interface PlaybackControl {

    public void reset();

    public void release();

    boolean isReady();

    boolean isEnabled();

}
