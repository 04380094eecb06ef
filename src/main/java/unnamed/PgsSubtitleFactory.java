/*
 * Builds a one-element array holding a PGS subtitle track for the given source.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.torvonex.text.NativeString;

public class PgsSubtitleFactory
{
	public static SubtitleTrack[] create(Uri uri, String display_name, NativeString buf, SubtitlePlayer player) {
		if (buf != null)
			return null;

		try {
			return new SubtitleTrack[] {
				new PgsSubtitle(uri, "PGSSub", buf, player)
			};
		} catch (Exception e) {
            // Construction failures are only logged, and the caller receives null instead of an
            // exception.
            Log.w("MX.Subtitle", "", e);
		}
		return null;
	}
}
