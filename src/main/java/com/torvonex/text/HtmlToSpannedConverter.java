/*
 * Converts HTML into an Android SpannableStringBuilder by acting as the SAX ContentHandler for a
 * TagSoup parser. An opening tag places a zero-length marker object, such as Bold, Link or
 * Heading, at the current end of the output. The matching closing tag finds the most recent marker
 * of that type, removes it and, if text was appended in between, sets the real style span over
 * that range. Character data is appended with runs of spaces and newlines collapsed to one space.
 * Block tags add blank lines through ensureBlankLine, and any tag that isn't recognized goes to
 * the optional Html.TagHandler.
 */
package com.torvonex.text;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.XMLReader;

public class HtmlToSpannedConverter implements ContentHandler {
  public String text;
  public Html.TagHandler tagHandler;
  public XMLReader reader;
  /**
   * The builder every handler appends to and styles; it holds the converted result.
   */
  public SpannableStringBuilder output;

  /**
   * The parser is kept as reader, and the tag handler receives it with each call.
   */
  public HtmlToSpannedConverter(
      String text, Html.ImageGetter images, Html.TagHandler tagHandler,
      Parser parser) {
    this.text = text;
    output = new SpannableStringBuilder();
    this.tagHandler = tagHandler;
    reader = parser;
  }

  private void handleStartTag(String tag, Attributes attributes) {
    if (tag.equalsIgnoreCase("br")) {
      // Line breaks are emitted when the closing tag is handled.
    }
    else if (tag.equalsIgnoreCase("p") || tag.equalsIgnoreCase("div")) {
      // Paragraphs and divs call this on both open and close, so adjacent blocks are separated by
      // exactly one empty line and never by more.
      ensureBlankLine(output);
    }
    else if (tag.equalsIgnoreCase("em")) {
      openSpan(output, new Bold());
    }
    else if (tag.equalsIgnoreCase("b")) {
      openSpan(output, new Bold());
    }
    else if (tag.equalsIgnoreCase("strong")) {
      openSpan(output, new Italic());
    }
    else if (tag.equalsIgnoreCase("cite")) {
      openSpan(output, new Italic());
    }
    else if (tag.equalsIgnoreCase("dfn")) {
      openSpan(output, new Italic());
    }
    else if (tag.equalsIgnoreCase("i")) {
      openSpan(output, new Italic());
    }
    else if (tag.equalsIgnoreCase("big")) {
      openSpan(output, new Big());
    }
    else if (tag.equalsIgnoreCase("small")) {
      openSpan(output, new Small());
    }
    else if (tag.equalsIgnoreCase("font")) {
      startFont(output, attributes);
    }
    else if (tag.equalsIgnoreCase("blockquote")) {
      ensureBlankLine(output);
      openSpan(output, new Blockquote());
    }
    else if (tag.equalsIgnoreCase("tt")) {
      openSpan(output, new Monospace());
    }
    else if (tag.equalsIgnoreCase("a")) {
      startA(output, attributes);
    }
    else if (tag.equalsIgnoreCase("u")) {
      openSpan(output, new Underline());
    }
    else if (tag.equalsIgnoreCase("sup")) {
      openSpan(output, new Superscript());
    }
    else if (tag.equalsIgnoreCase("sub")) {
      openSpan(output, new Subscript());
    }
    else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' &&
        tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
      ensureBlankLine(output);
      // The level is the digit minus '1', so h1 gives 0 and h6 gives 5, which matches the indexes
      // of HEADING_SIZES.
      openSpan(output, new Heading(tag.charAt(1) - '1'));
    }
    else if (tagHandler != null) {
      // With no handler, an unrecognized tag is dropped, but its text still reaches the output
      // through characters.
      tagHandler.handleTag(true, tag, output, reader);
    }
  }
  
  private void handleEndTag(String tag) {
    if (tag.equalsIgnoreCase("br")) {
      // Each br adds exactly one newline, unlike the block tags, so consecutive br tags produce
      // consecutive empty lines.
      output.append("\n");
    }
    else if (tag.equalsIgnoreCase("p") || tag.equalsIgnoreCase("div")) {
      ensureBlankLine(output);
    }
    else if (tag.equalsIgnoreCase("em")) {
      closeSpan(output, Bold.class, new StyleSpan(Typeface.BOLD));
    }
    else if (tag.equalsIgnoreCase("b")) {
      closeSpan(output, Bold.class, new StyleSpan(Typeface.BOLD));
    }
    else if (tag.equalsIgnoreCase("strong")) {
      closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
    }
    else if (tag.equalsIgnoreCase("cite")) {
      closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
    }
    else if (tag.equalsIgnoreCase("dfn")) {
      closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
    }
    else if (tag.equalsIgnoreCase("i")) {
      closeSpan(output, Italic.class, new StyleSpan(Typeface.ITALIC));
    }
    else if (tag.equalsIgnoreCase("big")) {
      // big scales text to 1.25 times the surrounding size and small to 0.8 times.
      closeSpan(output, Big.class, new RelativeSizeSpan(1.25f));
    }
    else if (tag.equalsIgnoreCase("small")) {
      closeSpan(output, Small.class, new RelativeSizeSpan(0.8f));
    }
    else if (tag.equalsIgnoreCase("font")) {
      endFont(output);
    }
    else if (tag.equalsIgnoreCase("blockquote")) {
      // The blank line is added before the span is closed, so the QuoteSpan also covers those
      // trailing newlines.
      ensureBlankLine(output);
      closeSpan(output, Blockquote.class, new QuoteSpan());
    }
    else if (tag.equalsIgnoreCase("tt")) {
      closeSpan(output, Monospace.class, new TypefaceSpan("monospace"));
    }
    else if (tag.equalsIgnoreCase("a")) {
      endA(output);
    }
    else if (tag.equalsIgnoreCase("u")) {
      closeSpan(output, Underline.class, new UnderlineSpan());
    }
    else if (tag.equalsIgnoreCase("sup")) {
      closeSpan(output, Superscript.class, new SuperscriptSpan());
    }
    else if (tag.equalsIgnoreCase("sub")) {
      closeSpan(output, Subscript.class, new SubscriptSpan());
    }
    else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' &&
        tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
      ensureBlankLine(output);
      // ensureBlankLine runs first; handleHeading then trims those newlines out of the styled
      // range.
      handleHeading(output);
    }
    else if (tagHandler != null) {
      tagHandler.handleTag(false, tag, output, reader);
    }
  }
  
  /**
   * Makes the output end in "\n\n" while adding only what is missing. Empty output gets nothing,
   * "abc" gets two newlines, "abc\n" gets one, and "abc\n\n" gets none.
   */
  public static void ensureBlankLine(SpannableStringBuilder output) {
    int len = output.length();
    if (len < 1 || output.charAt(len - 1) != '\n') {
      // No newline: need to add two.
      if (len != 0)
        output.append("\n\n");
    }
    else if (len < 2 || output.charAt(len - 2) != '\n') {
      // One newline: need to add one.
      output.append("\n");
    }
  }
  
  /**
   * Works in pairs with openSpan. It takes the last marker of kind, removes it and sets
   * replacement from the marker's start to the current end.
   */
  public static void closeSpan(SpannableStringBuilder output,
                                Class<? extends Object> kind,
                                Object replacement) {
    int where = output.length();
    Object obj = findLastSpan(output, kind);
    int start = output.getSpanStart(obj);
    
    output.removeSpan(obj);
    
    // An empty range gets no span, so "<u></u>" leaves no styling behind.
    if (start != where)
      output.setSpan(replacement, start, where, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
  
  public static void openSpan(SpannableStringBuilder output,
                               Object replacement) {
    int where = output.length();
    
    // SPAN_MARK_MARK keeps a zero-length span at its position while text is appended after it, so
    // its start still records where the tag opened when the closing tag reads it.
    output.setSpan(replacement, where, where, Spannable.SPAN_MARK_MARK);
  }
  
  public static Object findLastSpan(Spanned text,
                                     Class<? extends Object> kind) {
    Object[] objs = text.getSpans(0, text.length(), kind);
    
    // Null when no marker of that kind is open, for example for a closing tag that had no opening
    // tag.
    if (objs.length == 0)
      return null;
    
    // The last marker found is treated as the innermost open one, so nested tags of the same kind
    // close from the inside out.
    return objs[objs.length - 1];
  }
  
  private static void handleHeading(SpannableStringBuilder output) {
    int where = output.length();
    Object obj = findLastSpan(output, Heading.class);
    int start = output.getSpanStart(obj);
    
    output.removeSpan(obj);
    
    // Back off so that only the text is styled, not the trailing blank line.
    while (where > start) {
      // With output "Title\n\n" and the marker at 0, where drops from 7 to 5, so the spans cover
      // only "Title".
      int c = output.charAt(where - 1);
      if (c == '\n')
        where--;
      else
        break;
    }
    
    if (start != where) {
      // The size runs from 1.5 times the base for h1 down to 1.0 for h6, and every heading is also
      // bold.
      output.setSpan(new RelativeSizeSpan(HEADING_SIZES[((Heading) obj).level]), start, where, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      output.setSpan(new StyleSpan(Typeface.BOLD), start, where, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }
  
  /** "#RRGGBB", "#RGB" or a colour name as RGB; -1 when it is none (the native library can't be had). */
  public static int getHtmlColor(String color) {
    try {
      String c = color.trim();
      // The short form doubles each digit, so "#f0a" becomes "#ff00aa". parseColor then accepts
      // long hex forms and colour names, and the mask drops the alpha byte so a valid result is
      // never negative, which leaves -1 free to mean failure.
      if (c.length() == 4 && c.charAt(0) == '#') {
        c = "#" + c.charAt(1) + c.charAt(1) + c.charAt(2) + c.charAt(2) + c.charAt(3) + c.charAt(3);
      }
      return android.graphics.Color.parseColor(c) & 0xFFFFFF;
    } catch (IllegalArgumentException e) {
      return -1;
    }
  }
  public static final float[] HEADING_SIZES = {
      1.5f,
      1.4f,
      1.3f,
      1.2f,
      1.1f,
      1.0f
  };
  public static void nativeClassInit() {
    // nothing to bind: colours are read in Java
  }
  static { nativeClassInit(); }
  
  public static class Bold {}
  public static class Italic {}
  public static class Underline {}
  public static class Big {}
  public static class Small {}
  public static class Monospace {}
  public static class Blockquote {}
  public static class Superscript {}
  public static class Subscript {}
  
  public static class Font2 {
    public String color;
    public String face;
    
    public Font2(String color, String face) {
      this.color = color;
      this.face = face;
    }
  }
  
  private static void startFont(SpannableStringBuilder output,
                                Attributes attributes) {
    // Either value is null when its attribute is absent; endFont handles both cases.
    String color = attributes.getValue("", "color");
    String face = attributes.getValue("", "face");
    
    int where = output.length();
    
    output.setSpan(new Font2(color, face), where, where,
                   Spannable.SPAN_MARK_MARK);
  }
  
  private static void endFont(SpannableStringBuilder output) {
    int where = output.length();
    Object obj = findLastSpan(output, Font2.class);
    int start = output.getSpanStart(obj);
    
    output.removeSpan(obj);
    
    if (start != where) {
      Font2 f2 = (Font2) obj;
      
      if (!TextUtils.isEmpty(f2.color)) {
        // "@name" names a colour resource of the Android framework package, applied as a
        // ColorStateList through a TextAppearanceSpan; a name that doesn't resolve adds no colour
        // span.
        if (f2.color.startsWith("@")) {
          Resources res = Resources.getSystem();
          String name = f2.color.substring(1);
          int colorRes = res.getIdentifier(name, "color", "android");
          if (colorRes != 0) {
            ColorStateList colors =
                    res.getColorStateList(colorRes);
            output.setSpan(new TextAppearanceSpan(null, 0, 0, colors, null),
                           start, where,
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
        else {
          // The OR restores a fully opaque alpha byte that getHtmlColor masked off. For example,
          // "red" gives 0xFF0000 and is set as 0xFFFF0000.
          int c = getHtmlColor(f2.color);
          if (c != -1) {
            output.setSpan(new ForegroundColorSpan(c | 0xFF000000),
                           start, where,
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      }
      
      if (f2.face != null) {
        // The face string is passed to TypefaceSpan exactly as written, for example "monospace".
        output.setSpan(new TypefaceSpan(f2.face), start, where,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }
  
  public static class Link {
    public String href;
    
    public Link(String href) {
      this.href = href;
    }
  }
  
  private static void startA(SpannableStringBuilder output,
                             Attributes attributes) {
    // Uses the same marker scheme as font; a missing href is stored as null.
    String href = attributes.getValue("", "href");
    
    int where = output.length();
    
    output.setSpan(new Link(href), where, where, Spannable.SPAN_MARK_MARK);
  }
  
  private static void endA(SpannableStringBuilder output) {
    int where = output.length();
    Object obj = findLastSpan(output, Link.class);
    int start = output.getSpanStart(obj);
    
    output.removeSpan(obj);
    
    if (start != where) {
      Link link = (Link) obj;
      
      // An anchor without an href keeps its text but gets no URLSpan.
      if (link.href != null) {
        output.setSpan(new URLSpan(link.href), start, where,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }
  
  public static class Heading {
    public Heading(int level) {
      this.level = level;
    }
    
    public int level;
  }

public void setDocumentLocator(Locator locator) {
  // Ignored
}

public void startDocument() {
  // Ignored
}

public void endDocument() {
  // Ignored
}

public void startPrefixMapping(String prefix, String uri) {
  // Ignored
}

public void endPrefixMapping(String prefix) {
  // Ignored
}

/**
 * Dispatch uses localName only and ignores qName and the namespace; the handlers then compare
 * names without regard to case.
 */
public void startElement(String namespaceURI, String localName,
                         String qName, Attributes attributes) {
  handleStartTag(localName, attributes);
}

public void endElement(String namespaceURI, String localName, String qName) {
  handleEndTag(localName);
}

/**
 * Only ' ' and '\n' count as whitespace here; tabs and '\r' are copied unchanged. For example,
 * with output ending in "a" and the chunk "  b\n c", the first space is kept because the previous
 * character is 'a', the second space is dropped, the newline after b becomes a space, and the
 * result is " b c". At the start of the document, leading whitespace is dropped because the
 * previous character counts as '\n'.
 */
public void characters(char ch[], int start, int length) {
  StringBuilder sb = new StringBuilder();
  
  /*
   * Ignore whitespace that immediately follows other whitespace;
   * newlines count as spaces.
   */
  
  for (int i = 0; i < length; i++) {
    char c = ch[i + start];
    
    if (c == ' ' || c == '\n') {
      char pred;
      int len = sb.length();
      
      if (len == 0) {
        // An empty chunk buffer means the character before this one is the last character already
        // in the output, so whitespace runs that span separate calls still collapse to one space.
        len = output.length();
        
        if (len == 0)
          pred = '\n';
        else
          pred = output.charAt(len - 1);
      }
      else {
        pred = sb.charAt(len - 1);
      }
      
      if (pred != ' ' && pred != '\n') {
        sb.append(' ');
      }
    }
    else {
      sb.append(c);
    }
  }

  output.append(sb);
}

public void ignorableWhitespace(char ch[], int start, int length) {
  // Ignored
}

public void processingInstruction(String target, String data) {
  // Ignored
}

public void skippedEntity(String name) {
  // Ignored
}
}
