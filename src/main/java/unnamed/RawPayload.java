/*
 * Pairs an int tag with a byte array, storing the array reference as given.
 */
package unnamed;

public final class RawPayload {

    public final int tag;
    public final byte[] data;

    public RawPayload(int tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }
}
