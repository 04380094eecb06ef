package unnamed;

/**
 * A codec the cast receiver plays, by name ("MP3", "LC-AAC").
 */
public class CodecInfo {
    public String mimeType;

    public CodecInfo(String mimeType) {
        this.mimeType = mimeType;
    }
}
