package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * An utility class for transforming markups to Spannable.
 */
public final class MarkupFormatter {

    /**
     * Shared for every call, so changing its settings (such as htmlEnabled) affects all later
     * formatting.
     */
    public static final MarkupSettings markup = new MarkupSettings();

    /**
     * Transforms markups to Spannable.
     * This calls {@link MarkupSettings#translate} and, if enabled, {@link HtmlConverter#fromHtml} to translate markup-specific syntax to plain text.
     * Then transforms plain text and markup to Spannable.
     *
     * @param text a text with markups.
     * @param flags bit 0x100 selects the conversion mode passed to HtmlConverter.
     * @return text with styles.
     */
    public static CharSequence format(String text, int flags) {
        final char[] chars = { '{', '|' };

        String s = markup.translate(text);

        final SpannableStringBuilder str;
        if (markup.htmlEnabled) {
            str = SpannableStringBuilder.valueOf(HtmlConverter.fromHtml(s, (flags & 0x100) != 0 ? 0 : 1));
        } else {
            str = new SpannableStringBuilder(s);
        }

        // The builder is edited in place while scanning; i always points at the next unexamined
        // character, so deleted markup is never rescanned past.
        for (int i = 0; ; ) {
            i = StringFormatter.indexOfAny(str, chars, i);
            if (i < 0) break;
            final char c = str.charAt(i);
            if (c == '{') {
                final int i2 = i + 1;
                int k = StringFormatter.indexOf(str, '}', i2);
                // An unmatched '{' stays as literal text; scanning resumes just after it.
                if (k < 0) {
                    i = i2;
                    continue;
                }
                final CharSequence substr = str.subSequence(i2, k);
                // The code is removed before applying a span, so i now marks where the styled text
                // starts; styles run to the end of the text.
                str.delete(i, ++k); // remove markup code
                // Codes need a control letter, ':' and at least one more character, e.g. "y:b" or
                // "c:$0000FF"; anything else is dropped silently.
                if (substr.length() > 2 && substr.charAt(1) == ':') {
                    final char ctrlChar = substr.charAt(0);
                    if (ctrlChar == 'y' || ctrlChar == 'Y') {// bold/italic/underline/strikethrough
                        CharacterStyle span = null;
                        switch (substr.charAt(2)) {
                        case 'b':
                        case 'B':
                            span = new StyleSpan(Typeface.BOLD);
                            break;
                        case 'i':
                        case 'I':
                            span = new StyleSpan(Typeface.ITALIC);
                            break;
                        case 'u':
                        case 'U':
                            span = new UnderlineSpan();
                            break;
                        case 's':
                        case 'S':
                            span = new StrikethroughSpan();
                            break;
                        }
                        if (span != null) {
                            str.setSpan(span, i, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else if ((ctrlChar == 'c' || ctrlChar == 'C') && substr.length() == 9 && substr.charAt(2) == '$') {
                        try {
                            int color = Integer.parseInt(substr.subSequence(3, 9).toString(), 16);
                            // color code is given as BGR (0xBBGGRR); swap red and blue
                            int colorReverse = Color.rgb(Color.blue(color), Color.green(color), Color.red(color));
                            str.setSpan(new ForegroundColorSpan(colorReverse), i, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) { // thrown by Integer.parseInt
                            // it doesn't seem like a color code, so ignore...
                        }
                    }
                }
            } else {
                // '|' becomes a line break; the replacement has the same length, so advancing i by
                // one is exact.
                str.replace(i, ++i, "\n");
            }
        }
        return str;
    }
}
