/*
 * Provides UTF-8 support built on plain array indexing: encodeInt validates a byte range,
 * encodeChars writes a char sequence as UTF-8 into a byte range, and decodeBytes turns a byte
 * range back into a String. encodeInt returns 0 for a complete valid range, -1 for a malformed
 * one, and another value for a range ending inside a sequence. encodeChars returns the position
 * after the last byte written and throws on unpaired surrogates or lack of room. decodeBytes
 * throws the exception from zzfw.h for truncated input.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfw;
import com.google.android.gms.internal.measurement.zzip;

public final class SafeUtf8Processor extends Utf8Processor {

    @Override // unnamed.Utf8Processor
    public final int encodeInt(int state, byte[] bytes, int index, int limit) {
        // Leading ASCII bytes are non-negative as signed bytes, so they are skipped in one tight
        // loop before the per-sequence checks.
        for (; index < limit && bytes[index] >= 0; index++) {
        }
        // Empty or all-ASCII input is complete, so the result is 0.
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (first < 0) {
                // Signed values below -32 are 0x80 to 0xDF. Only 0xC2 (-62) and up are valid
                // two-byte leads, and the trail byte must be at most -65 (0xBF).
                if (first < -32) {
                    if (next >= limit) {
                        // A two-byte lead at the very end is itself returned as the
                        // incomplete-sequence result.
                        return first;
                    }
                    if (first >= -62) {
                        index = next + 1;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (first < -16) {
                    if (next >= limit - 1) {
                        // With fewer than two bytes after a three-byte lead, zzip.a builds the
                        // incomplete-sequence result from the tail.
                        return zzip.a(bytes, next, limit);
                    }
                    int third = next + 1;
                    byte second = bytes[next];
                    // After 0xE0 the second byte must be 0xA0 (-96) or more, ruling out overlong
                    // forms. After 0xED it must be below 0xA0, ruling out surrogate code points.
                    if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                        index = third + 1;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (next >= limit - 2) {
                    return zzip.a(bytes, next, limit);
                }
                int third = next + 1;
                int second = bytes[next];
                if (second > -65) {
                    return -1;
                }
                second += 112;
                // Adding 112 to the second byte and to the lead shifted left by 28 leaves the top
                // two bits clear only for U+10000 to U+10FFFF. 0xF0 0x90 sums to 0 and passes,
                // while 0xF0 0x8F gives -1 and 0xF4 0x90 gives 0x40000000, and both are rejected.
                if (second + (first << 28) >> 30 != 0) {
                    return -1;
                }
                int fourth = third + 1;
                if (bytes[third] > -65) {
                    return -1;
                }
                next = fourth + 1;
                if (bytes[fourth] > -65) {
                    return -1;
                }
            }
            index = next;
        }
        return 0;
    }

    @Override // unnamed.Utf8Processor
    public final int encodeChars(CharSequence charSequence, byte[] bytes, int offset, int size) {
        int length = charSequence.length();
        int limit = size + offset;
        int charIndex;
        // The ASCII prefix is copied at one byte per char until a non-ASCII char or the end of the
        // output range.
        for (charIndex = 0; charIndex < length; charIndex++) {
            int asciiPosition = charIndex + offset;
            if (asciiPosition >= limit) {
                break;
            }
            char c = charSequence.charAt(charIndex);
            if (c >= 128) {
                break;
            }
            bytes[asciiPosition] = (byte) c;
        }
        if (charIndex == length) {
            return offset + length;
        }
        int position = offset + charIndex;
        for (; charIndex < length; charIndex++) {
            char c = charSequence.charAt(charIndex);
            int next;
            if (c < 128 && position < limit) {
                next = position + 1;
                bytes[position] = (byte) c;
            } else {
                // Two-byte form: 960 is 0x3C0, so the truncated byte is 0xC0 plus the top five
                // bits of c. For example, 'é' (0xE9) becomes 0xC3 0xA9.
                if (c < 2048 && position <= limit - 2) {
                    int second = position + 1;
                    bytes[position] = (byte) ((c >>> 6) | 960);
                    position = second + 1;
                    bytes[second] = (byte) ((c & 63) | 128);
                    continue;
                }
                // Surrogates, and any char that no longer fits in three bytes, come here; all
                // other chars take the three-byte form below.
                if (c >= 55296 && 57343 >= c || position > limit - 3) {
                    // With four bytes of room, a high surrogate followed by its low partner is
                    // written as one code point and both chars are consumed. For example, U+1F600
                    // becomes 0xF0 0x9F 0x98 0x80.
                    if (position <= limit - 4) {
                        int lowIndex = charIndex + 1;
                        if (lowIndex != charSequence.length()) {
                            char low = charSequence.charAt(lowIndex);
                            if (Character.isSurrogatePair(c, low)) {
                                int codePoint = Character.toCodePoint(c, low);
                                int second = position + 1;
                                bytes[position] = (byte) ((codePoint >>> 18) | 240);
                                int third = second + 1;
                                bytes[second] = (byte) (((codePoint >>> 12) & 63) | 128);
                                int fourth = third + 1;
                                bytes[third] = (byte) (((codePoint >>> 6) & 63) | 128);
                                position = fourth + 1;
                                bytes[fourth] = (byte) ((codePoint & 63) | 128);
                                charIndex = lowIndex;
                                continue;
                            }
                            charIndex = lowIndex;
                        }
                        throw new SurrogateIndexException(--charIndex, length);
                    }
                    // Without enough room, an unpaired surrogate is still reported as a surrogate
                    // error; any other char fails with the char and the output position.
                    if (55296 <= c && c <= 57343) {
                        int lowIndex = charIndex + 1;
                        if (lowIndex == charSequence.length() || !Character.isSurrogatePair(c, charSequence.charAt(lowIndex))) {
                            throw new SurrogateIndexException(charIndex, length);
                        }
                    }
                    StringBuilder builder = new StringBuilder(37);
                    builder.append("Failed writing ");
                    builder.append(c);
                    builder.append(" at index ");
                    builder.append(position);
                    throw new ArrayIndexOutOfBoundsException(builder.toString());
                }
                int second = position + 1;
                // Three-byte form: 480 is 0x1E0, so the first byte is 0xE0 plus the top four bits
                // of c. For example, '€' (U+20AC) becomes 0xE2 0x82 0xAC.
                bytes[position] = (byte) ((c >>> 12) | 480);
                int third = second + 1;
                bytes[second] = (byte) (((c >>> 6) & 63) | 128);
                next = third + 1;
                bytes[third] = (byte) ((c & 63) | 128);
            }
            position = next;
        }
        return position;
    }

    @Override // unnamed.Utf8Processor
    public final String decodeBytes(byte[] bytes, int index, int size) {
        // ORing index, size and the bytes left after the range gives a negative value if any of
        // them is negative, so one test rejects bad ranges.
        if ((index | size | ((bytes.length - index) - size)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
        }
        int limit = index + size;
        // size chars are enough, because each byte gives at most one char and a four-byte sequence
        // gives two.
        char[] chars = new char[size];
        int charCount = 0;
        while (index < limit) {
            byte b = bytes[index];
            if (!AccountUtils.isOneByte(b)) {
                break;
            }
            index++;
            chars[charCount] = (char) b;
            charCount++;
        }
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (AccountUtils.isOneByte(first)) {
                int count = charCount + 1;
                chars[charCount] = (char) first;
                index = next;
                while (index < limit) {
                    byte b = bytes[index];
                    if (!AccountUtils.isOneByte(b)) {
                        break;
                    }
                    index++;
                    chars[count] = (char) b;
                    count++;
                }
                charCount = count;
            } else if (first < -32) {
                if (next >= limit) {
                    // A lead byte without enough trailing bytes in range throws the exception that
                    // zzfw.h returns.
                    throw zzfw.h();
                }
                AccountUtils.handleTwoBytes(first, bytes[next], chars, charCount);
                charCount++;
                index = next + 1;
            } else if (first < -16) {
                if (next >= limit - 1) {
                    throw zzfw.h();
                }
                int third = next + 1;
                AccountUtils.handleThreeBytes(first, bytes[next], bytes[third], chars, charCount);
                charCount++;
                index = third + 1;
            } else {
                if (next >= limit - 2) {
                    throw zzfw.h();
                }
                int third = next + 1;
                byte second = bytes[next];
                int fourth = third + 1;
                AccountUtils.handleFourBytes(first, second, bytes[third], bytes[fourth], chars, charCount);
                // A four-byte sequence decodes to a surrogate pair
                charCount = charCount + 1 + 1;
                index = fourth + 1;
            }
        }
        return new String(chars, 0, charCount);
    }
}
