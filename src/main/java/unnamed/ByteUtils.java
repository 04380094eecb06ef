/*
 * Static byte helpers: reversing byte order, checking an offset and count against a length,
 * comparing array ranges, and rethrowing any Throwable without declaring it.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");


    public static short reverseBytesShort(short s) {
        // Masking with 0xffff first stops sign extension before the two bytes are swapped, so
        // 0x1234 becomes 0x3412.
        int i = s & '\uffff';
        return (short) ((i & 255) << 8 | (i & '\uff00') >>> 8);
    }

    public static int reverseBytesInt(int i) {
        return (i & 255) << 24 | (i & '\uff00') << 8 | (i & 16711680) >>> 8 | (i & -16777216) >>> 24;
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // Or-ing offset and count gives a negative value if either is negative. Comparing
        // arrayLength - offset with count avoids overflowing offset + count. For example, length
        // 10, offset 8 and count 3 throws, because 2 < 3.
        if ((offset | count) < 0L || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", new Object[]{Long.valueOf(arrayLength), Long.valueOf(offset), Long.valueOf(count)}));
        }
    }

    public static boolean rangeEquals(byte[] base, int baseIndex, byte[] other, int otherIndex, int length) {
        for (int i = 0; i < length; i += 1) {
            if (base[i + baseIndex] != other[i + otherIndex]) {
                return false;
            }
        }

        return true;
    }

    public static void sneakyRethrow(Throwable t) {
        ByteUtils.sneakyThrow2(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        throw (T) t;
    }

}
