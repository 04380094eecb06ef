package unnamed;

/**
 * A status code and the name of its constant.
 */
public class StatusCodeEntry {
    public String name;
    public int code;

    public StatusCodeEntry(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
