package unnamed;

/** A file beside a media file with the media file's base name (a subtitle, a cover). */
public class RelatedFile {
    /**
     * A plain holder: every field is final and set once in the constructor.
     */
    public final String path;
    public final String name;
    public final String extension;

    public RelatedFile(String path, String name, String extension) {
        this.path = path;
        this.name = name;
        this.extension = extension;
    }
}
