package unnamed;

/**
 * A message a playback state has for the user.
 */
public class MessageInfo {
    /**
     * Kept as a CharSequence so styled text reaches the user unchanged.
     */
    public final CharSequence text;

    public MessageInfo(CharSequence text) {
        this.text = text;
    }
}
