package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import java.util.Random;

/** Small shared helpers: sizes for display and one random source per thread. */
public class CommonUtils {
    /**
     * One Random per thread, so threads never share an instance.
     */
    public static final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    public static String formatSize(Context context, long size) {
        // The text follows the context's locale.
        return Formatter.formatFileSize(context, size);
    }
}
