/*
 * Holds a view type, a message and an optional count; hasCount records which constructor ran, so a
 * count of zero is unambiguous.
 */
package unnamed;

public final class CodedMessageException extends TypedItem {

    public final boolean hasCount;
    public final int count;
    public final String message;

    public CodedMessageException(int viewType, String message) {
        super(viewType);
        this.message = message;

        // The message-only form marks the count absent and leaves it at zero.
        this.hasCount = false;
        this.count = 0;
    }

    public CodedMessageException(int viewType, String message, int count) {
        super(viewType);
        this.hasCount = true;
        this.count = count;
        this.message = message;
    }
}
