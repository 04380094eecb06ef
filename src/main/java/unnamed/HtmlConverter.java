package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.torvonex.text.HtmlToSpannedConverter;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.InputSource;

import java.io.StringReader;

/**
 * Turns HTML markup (as subtitles use it) into styled text with TagSoup and HtmlToSpannedConverter.
 */
public final class HtmlConverter {

    /** mode 1 drops the line breaks the markup leaves at the end; mode 0 keeps them. */
    public static Spanned fromHtml(String source, int mode) {
        Parser parser = new Parser();
        try {
            // One shared schema is used instead of each parser building its own. If the property
            // is refused, the parser's default applies.
            parser.setProperty(Parser.schemaProperty, HtmlSchemaHolder.HTML_SCHEMA);
        } catch (Exception e) {
            // the parser's own schema is used
        }
        HtmlToSpannedConverter converter = new HtmlToSpannedConverter(source, null, null, parser);
        parser.setContentHandler(converter);
        try {
            parser.parse(new InputSource(new StringReader(source)));
        } catch (Exception e) {
            // Any parse failure gives the source back as plain text, markup included.
            return new SpannableStringBuilder(source);
        }
        SpannableStringBuilder output = converter.output;
        if (mode == 1) {
            int end = output.length();
            // Only trailing breaks go: "a\nb\n\n" becomes "a\nb", and inner breaks stay.
            while (end > 0 && output.charAt(end - 1) == '\n') {
                --end;
            }
            output.delete(end, output.length());
        }
        return output;
    }
}
