/*
 * Replaces or strips substrings, copying into one static shared builder only when the first match
 * is found, so unmatched input comes back as the same String. Calls must not overlap across
 * threads.
 */
package unnamed;

public final class StringReplacer {
	public static final StringBuilder sharedBuilder = new StringBuilder();

	public static final String replaceAll(final String s, final String[] objs, final String obb) {
		StringBuilder sb = null;

		for (String ob: objs) {
			int offset = 0;
			for (;;) {
				int index;
				if (sb != null) {
					if ((index = sb.indexOf(ob, offset)) < 0) break;
				} else {
					if ((index = s.indexOf(ob, 0)) < 0) break;
					if ((sb = sharedBuilder).length() != 0) sb.delete(0, sb.length());
					sb.append(s);
				}

				sb.replace(index, index + ob.length(), obb);
				// Resuming past the inserted text avoids rescanning it: replacing "a" with "aa" in
				// "ab" gives "aab" and then stops.
				offset = index + obb.length();
			}
		}

		return sb != null ? sb.toString() : s;
	}

	public static String removeTags(String s) {
		StringBuilder sb = null;
		int i = 0;
		for (;;) {
			final int start, end;
			if (sb != null) {
				if ((start = sb.indexOf("{\\", i)) < 0) break;
				if ((end = sb.indexOf("}", start + 2)) < 0) break;
			} else {
				if ((start = s.indexOf("{\\", i)) < 0) break;
				if ((end = s.indexOf('}', start + 2)) < 0) break;
				if ((sb = sharedBuilder).length() != 0) sb.delete(0, sb.length());
				sb.append(s);
			}

			sb.delete(start, end + 1);
			// Restarting at start also catches adjacent blocks: "{\i1}Hi{\i0}" becomes "Hi". A
			// "{\" with no later "}" ends the scan and leaves the rest as is.
			i = start;
		}
		return sb != null? sb.toString(): s;
	}
}
