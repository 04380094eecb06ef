package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose name is the base name plus a further part and whose extension is one of
 * the extensions (separated by commas, spaces or bars, any case): "movie.en.srt" for "movie".
 */
public class RelatedFileFilter implements FileFilter {
    public final String[] extensions;
    public final String baseName;

    public RelatedFileFilter(String extensions, String baseName) {
        // A null list gives no extensions, so every file is rejected.
        this.extensions = extensions == null ? new String[0] : extensions.split("[,;| ]+");
        this.baseName = baseName;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot <= 0 rejects names with no dot and names starting with one. The base must match
        // without regard to case and be followed directly by a dot.
        if (!file.isFile() || dot <= 0 || !name.regionMatches(true, 0, baseName, 0, baseName.length())
                || name.length() <= baseName.length() || name.charAt(baseName.length()) != '.')
            return false;
        String extension = name.substring(dot + 1);
        for (String e : extensions) {
            if (e.equalsIgnoreCase(extension))
                return true;
        }
        return false;
    }
}
