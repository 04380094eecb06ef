/*
 * Provides UTF-8 validation and encoding that reads and writes the byte array through zzoa.a with
 * long positions. encodeInt returns 0 for a complete valid range and -1 for malformed bytes. For a
 * range that ends mid-sequence it returns a result taken from the lead byte or from partialHash.
 * encodeChars writes chars as one to four bytes each and returns the position after the last byte.
 * It throws ArrayIndexOutOfBoundsException on lack of room and Utf8IndexException on unpaired
 * surrogates.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzoa;
import com.google.android.gms.internal.cast.zzoc;

public final class UnsafeUtf8Processor extends BaseEncoder {

    /**
     * Builds encodeInt's incomplete-sequence result with zzoc.a from the lead byte and the 0, 1 or
     * 2 bytes that follow it; any other count raises AssertionError.
     */
    public static int partialHash(byte[] bytes, int leadByte, long offset, int remaining) {
        if (remaining == 0) {
            return zzoc.a(leadByte);
        }
        if (remaining != 1) {
            if (remaining == 2) {
                return zzoc.a(leadByte, zzoa.a(bytes, offset), zzoa.a(bytes, offset + 1));
            }
            throw new AssertionError();
        }
        return zzoc.a(leadByte, zzoa.a(bytes, offset));
    }

    @Override // unnamed.BaseEncoder
    public final int encodeInt(int state, byte[] bytes, int index, int limit) {
        // A negative index, limit or space past limit makes the OR negative, so one test rejects
        // the range.
        if ((index | limit | (bytes.length - limit)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(limit)));
        }
        long offset = index;
        int remaining = (int) (limit - offset);
        int asciiCount;
        // Only ranges of 16 bytes or more are pre-scanned for a leading ASCII run; shorter ones go
        // straight to the main loop.
        if (remaining >= 16) {
            long scan = offset;
            asciiCount = 0;
            while (true) {
                if (asciiCount >= remaining) {
                    asciiCount = remaining;
                    break;
                }
                long nextScan = scan + 1;
                if (zzoa.a(bytes, scan) < 0) {
                    break;
                }
                asciiCount++;
                scan = nextScan;
            }
        } else {
            asciiCount = 0;
        }
        int left = remaining - asciiCount;
        long position = offset + asciiCount;
        while (true) {
            byte first = 0;
            // Skip ASCII bytes until the next multi-byte lead byte
            while (left > 0) {
                long next = position + 1;
                first = zzoa.a(bytes, position);
                if (first < 0) {
                    position = next;
                    break;
                }
                left--;
                position = next;
            }
            // With no bytes left, the loop ended outside a sequence, so the range is complete and
            // 0 is returned.
            if (left == 0) {
                return 0;
            }
            // Counts the lead byte; position already points past it.
            left--;
            long next;
            if (first < -32) {
                // A two-byte lead with nothing after it is itself the result.
                if (left == 0) {
                    return first;
                }
                left--;
                // Leads below 0xC2 (-62) give overlong forms, and the trail byte must be at most
                // -65 (0xBF).
                if (first < -62) {
                    return -1;
                }
                next = position + 1;
                if (zzoa.a(bytes, position) > -65) {
                    return -1;
                }
            } else {
                if (first < -16) {
                    // With only 0 or 1 of the two trail bytes present, partialHash builds the
                    // result.
                    if (left < 2) {
                        return partialHash(bytes, first, position, left);
                    }
                    left -= 2;
                    long third = position + 1;
                    byte second = zzoa.a(bytes, position);
                    // After 0xE0 the second byte must be at least 0xA0 (-96), and after 0xED below
                    // it, which excludes overlong forms and surrogate code points.
                    if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                        position = third + 1;
                        if (zzoa.a(bytes, third) <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (left < 3) {
                    return partialHash(bytes, first, position, left);
                }
                left -= 3;
                long third = position + 1;
                int second = zzoa.a(bytes, position);
                if (second > -65) {
                    return -1;
                }
                second += 112;
                // The top two bits of second plus 112 plus the lead shifted left by 28 are clear
                // only for U+10000 to U+10FFFF. 0xF4 0x8F sums to 0x3FFFFFFF and passes, while
                // 0xF4 0x90 gives 0x40000000 and fails.
                if (second + (first << 28) >> 30 != 0) {
                    return -1;
                }
                long fourth = third + 1;
                if (zzoa.a(bytes, third) > -65) {
                    return -1;
                }
                next = fourth + 1;
                if (zzoa.a(bytes, fourth) > -65) {
                    return -1;
                }
            }
            position = next;
        }
    }

    @Override // unnamed.BaseEncoder
    public final int encodeChars(CharSequence charSequence, byte[] bytes, int offset, int size) {
        long position = offset;
        long limit = size + position;
        int length = charSequence.length();
        // Two cases are rejected up front: more chars than output bytes, since each char needs at
        // least one byte, and an output range running past the array. The message names the last
        // char.
        if (length > size || bytes.length - size < offset) {
            length--;
            char lastChar = charSequence.charAt(length);
            StringBuilder builder = new StringBuilder(37);
            builder.append("Failed writing ");
            builder.append(lastChar);
            builder.append(" at index ");
            builder.append(offset + size);
            throw new ArrayIndexOutOfBoundsException(builder.toString());
        }
        int charIndex = 0;
        // This ASCII loop has no limit check because the up-front test ensured length is at most
        // size.
        while (charIndex < length) {
            char c = charSequence.charAt(charIndex);
            if (c >= 128) {
                break;
            }
            zzoa.a(bytes, position, (byte) c);
            charIndex++;
            position = 1 + position;
        }
        if (charIndex == length) {
            return (int) position;
        }
        for (; charIndex < length; charIndex++) {
            char c = charSequence.charAt(charIndex);
            if (c < 128 && position < limit) {
                zzoa.a(bytes, position, (byte) c);
                position = 1 + position;
            } else if (c < 2048 && position <= limit - 2) {
                int high = c >>> 6;
                long next = position + 1;
                zzoa.a(bytes, position, (byte) (high | 960));
                zzoa.a(bytes, next, (byte) ((c & 63) | 128));
                position = next + 1;
            } else if ((c < 55296 || 57343 < c) && position <= limit - 3) {
                int high = c >>> 12;
                long second = position + 1;
                zzoa.a(bytes, position, (byte) (high | 480));
                int middle = (c >>> 6) & 63;
                long third = second + 1;
                zzoa.a(bytes, second, (byte) (middle | 128));
                zzoa.a(bytes, third, (byte) ((c & 63) | 128));
                position = third + 1;
            } else {
                // A surrogate pair with four bytes of room becomes one four-byte code point,
                // consuming both chars.
                if (position <= limit - 4) {
                    int lowIndex = charIndex + 1;
                    if (lowIndex != length) {
                        char low = charSequence.charAt(lowIndex);
                        if (Character.isSurrogatePair(c, low)) {
                            int codePoint = Character.toCodePoint(c, low);
                            long second = position + 1;
                            zzoa.a(bytes, position, (byte) ((codePoint >>> 18) | 240));
                            long third = second + 1;
                            zzoa.a(bytes, second, (byte) (((codePoint >>> 12) & 63) | 128));
                            long fourth = third + 1;
                            zzoa.a(bytes, third, (byte) (((codePoint >>> 6) & 63) | 128));
                            position = fourth + 1;
                            zzoa.a(bytes, fourth, (byte) ((codePoint & 63) | 128));
                            charIndex = lowIndex;
                            continue;
                        }
                        charIndex = lowIndex;
                    }
                    charIndex--;
                    throw new Utf8IndexException(charIndex, length);
                }
                // Without four bytes of room, an unpaired surrogate is still reported as such;
                // anything else fails for lack of room.
                if (55296 <= c && c <= 57343) {
                    int lowIndex = charIndex + 1;
                    if (lowIndex == length || !Character.isSurrogatePair(c, charSequence.charAt(lowIndex))) {
                        throw new Utf8IndexException(charIndex, length);
                    }
                }
                StringBuilder builder = new StringBuilder(46);
                builder.append("Failed writing ");
                builder.append(c);
                builder.append(" at index ");
                builder.append(position);
                throw new ArrayIndexOutOfBoundsException(builder.toString());
            }
        }
        return (int) position;
    }
}
