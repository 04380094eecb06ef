package unnamed;

/**
 * How subtitle markup is read: HTML tags on or off, and the SubStation Alpha escapes.
 */
public final class MarkupSettings {
    public boolean htmlEnabled = true;

    /**
     * Line breaks (also SubStation Alpha's "\N" and "\n") and hard spaces ("\h") as plain text; with
     * HTML on, a line break becomes a br tag, since HTML reads a line end as a space.
     */
    public String translate(String text) {
        // "\r\n" is folded first, so a CRLF line end becomes one break rather than a break plus a
        // stray "\r".
        String s = text.replace("\r\n", "\n").replace("\\N", "\n").replace("\\n", "\n").replace("\\h", "\u00A0");
        return htmlEnabled ? s.replace("\n", "<br>") : s;
    }
}
