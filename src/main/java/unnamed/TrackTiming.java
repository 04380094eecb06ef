package unnamed;

/**
 * Where and when one file's transfer started, and the last position reported for it.
 */
public class TrackTiming {
    public long timestamp;
    public long realtime;
    /**
     * Each new report overwrites this, so only the latest position is kept.
     */
    public long position;
}
