package unnamed;

import java.text.Normalizer;

/** Small string helpers. */
public final class StringHelper {

    public static int indexOf(CharSequence s, char c, int from) {
        return StringFormatter.indexOf(s, c, from);
    }

    public static String concat(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** A name in composed Unicode form, so names typed and names read from files compare equal. */
    public static String normalize(String name) {
        return Normalizer.normalize(name, Normalizer.Form.NFC);
    }
}
