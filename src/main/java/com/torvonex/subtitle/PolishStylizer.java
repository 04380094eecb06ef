package com.torvonex.subtitle;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import unnamed.StringFormatter;

/**
 * Turns a leading slash on a line into italics up to the next line without one.
 */
public final class PolishStylizer {

    public static SpannableStringBuilder applyItalics(SpannableStringBuilder ssb){
        // handle slash at the beginning of the text
        processItalicMarker(ssb, 0);

        // handle slash at the beginning of every following line
        for (int i = 0; (i = StringFormatter.indexOf(ssb, '\n', i)) >= 0;) {
            processItalicMarker(ssb, ++i);
        }

        return ssb;
    }

    /**
     * Must run on line starts in ascending order, because each call may close a span opened on an
     * earlier line.
     */
    private static void processItalicMarker(SpannableStringBuilder ssb, int i) {
        if (i >= ssb.length()) {
            return;
        }
        if (ssb.charAt(i) == '/') {
            // The slash is removed before the span is set, so it never appears and offsets shift
            // left by one.
            ssb.delete(i, i + 1);
            ItalicSpan[] spans = ssb.getSpans(i, i, ItalicSpan.class);
            // An italic run already covering this point is kept open rather than started again.
            if (spans.length == 0) {
                // Runs to the end of the text for now; the next unmarked line trims it.
                ssb.setSpan(new ItalicSpan(), i, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ItalicSpan[] spans = ssb.getSpans(i, i, ItalicSpan.class);
            for (ItalicSpan span : spans) {
                // Ends open italics at this line start, e.g. "/a\nb" keeps italics on "a\n" only.
                ssb.setSpan(span, ssb.getSpanStart(span), i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static class ItalicSpan extends StyleSpan {
        public ItalicSpan() {
            super(Typeface.ITALIC);
        }
    }
}
