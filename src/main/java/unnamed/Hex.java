/*
 * Encodes bytes as uppercase hexadecimal, two characters per byte with the high nibble first.
 */
package unnamed;

public final class Hex {
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] data) {
        int length = data.length;
        char[] encodedData = new char[length << 1];
        for (int i = 0; i < length; i++) {
            // Masking with 255 turns a negative byte into 0 to 255, so byte -1 becomes 255 and
            // encodes as FF.
            int v = data[i] & 255;
            encodedData[i << 1] = hexDigits[v >>> 4];
            encodedData[(i << 1) + 1] = hexDigits[v & 15];
        }
        return new String(encodedData);
    }
}
