/*
 * Accepts files whose name without extension contains the keyword and whose extension matches the
 * requested one.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class SubtitleFileFilter implements FileFilter {
    public final String extension;
    public final String nameKeyword;

    public SubtitleFileFilter(String str, String str2) {
        this.extension = str;
        this.nameKeyword = str2;
    }

    @Override
    public boolean accept(File file) {
        boolean z = true;
        if (this.extension.equals(".vtt")) {
            // The keyword match is case-sensitive, but the name is lowercased for the extension
            // test, so "Movie.SRT" passes the extension check.
            return AppUtils.removeExtension(file.getName()).contains(this.nameKeyword) && file.getName().toLowerCase().endsWith(".vtt");
        } else if (this.extension.equals(".srt")) {
            return AppUtils.removeExtension(file.getName()).contains(this.nameKeyword) && file.getName().toLowerCase().endsWith(".srt");
        } else {
            // Any other extension value, including ".VTT" because the comparison above is
            // case-sensitive, accepts files ending in either .vtt or .srt.
            if (!AppUtils.removeExtension(file.getName()).contains(this.nameKeyword) || (!file.getName().toLowerCase().endsWith(".vtt") && !file.getName().toLowerCase().endsWith(".srt"))) {
                z = false;
            }
            return z;
        }
    }
}
