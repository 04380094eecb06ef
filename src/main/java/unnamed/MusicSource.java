/*
 * Two music sources, each pairing a numeric code, 0 or 1, with a string key.
 */
package unnamed;

public enum MusicSource {
    ONLINE(0, "gaana_music"),
    LOCAL(1, "local_music");
    public int code;
    public String key;
    MusicSource(int code, String key) {
        this.code = code;
        this.key = key;
    }
}
