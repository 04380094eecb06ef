/*
 * Holds a track's display strings and image URL, and parses "a/b" text into an integer pair.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

public class TrackInfo {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String footer;


    public TrackInfo(String title, String subtitle, String imageUrl, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.footer = footer;
    }

    public final Pair<Integer, Integer> parseFraction(String text) {
        // "3/12" gives (3, 12); empty or slash-free text gives (0, 0); non-numeric parts throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(text) && text.contains("/")) {
            String[] split = text.split("/");
            return new Pair<>(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
        }
        return new Pair<>(0, 0);
    }
}
