/*
 * Validates, encodes and decodes UTF-8 over byte arrays, testing ranges with signed byte
 * comparisons. partialIsValidUtf8 returns 0 for a complete valid range, -1 for malformed input, or
 * a carry-over value when a sequence is cut off at the limit. encodeUtf8 writes chars into a
 * bounded region and returns the next free position, and decodeUtf8 rebuilds a String and throws
 * on truncated sequences. Each array method copies a leading ASCII run in a tight loop before its
 * general loop; buffer encoding goes to the base class.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzrk;
import com.google.android.gms.internal.gtm.zztz;

import java.nio.ByteBuffer;

public final class SafeUtf8Codec extends Utf8Codec {

    @Override
    public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        // Optimize for interior runs of ASCII bytes.
        for (; index < limit && bytes[index] >= 0; index++) {}
        // All bytes were ASCII, so the range is complete and valid.
        if (index >= limit) {
            return 0;
        }

        while (index < limit) {
            byte b = bytes[index++];

            if (b < 0) {
                if (b < (byte) 0xE0) {
                    // two byte utf-8
                    if (index >= limit) {
                        // A cut-off two-byte sequence returns its lead byte, a value from -128 to
                        // -33, which can never equal 0 or -1.
                        return b;
                    }

                    // reject overlong forms and bad continuation bytes
                    if (b < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
                        return -1;
                    }
                } else if (b < (byte) 0xF0) {
                    // three byte utf-8
                    if (index >= limit - 1) {
                        // Fewer than two bytes follow the lead; the return value is delegated to
                        // zztz.a.
                        return zztz.a(bytes, index, limit);
                    }
                    byte b2 = bytes[index++];

                    // After E0 the second byte must be at least A0 to avoid overlong forms, and
                    // after ED below A0 to exclude surrogates U+D800 to U+DFFF.
                    if (b2 > (byte) 0xBF
                            || (b == (byte) 0xE0 && b2 < (byte) 0xA0)
                            || (b == (byte) 0xED && b2 >= (byte) 0xA0)
                            || bytes[index++] > (byte) 0xBF) {
                        return -1;
                    }
                } else {
                    // four byte utf-8
                    if (index >= limit - 2) {
                        return zztz.a(bytes, index, limit);
                    }
                    byte b2 = bytes[index++];

                    // The shift test folds lead and second byte into one range check: F0 90 gives
                    // 0 and passes, F0 8F gives -1 (overlong), F4 90 gives 0x40000000 (above
                    // U+10FFFF), F4 8F gives 0x3FFFFFFF and passes.
                    if (b2 > (byte) 0xBF
                            || (((b << 28) + (b2 + 0x70)) >> 30) != 0
                            || bytes[index++] > (byte) 0xBF
                            || bytes[index++] > (byte) 0xBF) {
                        return -1;
                    }
                }
            }
        }

        return 0;
    }

    @Override
    public final int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        int utf16Length = in.length();
        int j = offset;
        int i = 0;
        int limit = offset + length;

        // Copy the leading ASCII run directly.
        for (i = 0; i < utf16Length && i + j < limit; i++) {
            char c = in.charAt(i);
            if (c >= 0x80) {
                break;
            }
            out[j + i] = (byte) c;
        }
        // The whole input was ASCII, so the end position is offset plus the char count.
        if (i == utf16Length) {
            return offset + utf16Length;
        } else {
            j += i;
            for (; i < utf16Length; i++) {
                char c = in.charAt(i);
                if (c < 0x80 && j < limit) {
                    // 1 byte, 7 bits
                    out[j++] = (byte) c;
                } else if (c < 0x800 && j <= limit - 2) { // 11 bits, two bytes
                    out[j++] = (byte) ((0xF << 6) | (c >>> 6));
                    out[j++] = (byte) (0x80 | (0x3F & c));
                } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && j <= limit - 3) {
                    // Maximum single-char code point is 0xFFFF, 16 bits, three bytes
                    out[j++] = (byte) ((0xF << 5) | (c >>> 12));
                    // For U+20AC the lead is 0x1E0 | 2, byte E2, and the next two bytes are 82 and
                    // AC.
                    out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                    out[j++] = (byte) (0x80 | (0x3F & c));
                } else if (j <= limit - 4) {
                    // A surrogate as the last char cannot form a pair and throws.
                    if(i + 1 == in.length()) {
                        throw new UnpairedSurrogateException2(--i, utf16Length);
                    }
                    // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
                    // four bytes in UTF-8
                    char low = in.charAt(i + 1);
                    // A valid pair consumes two chars, hence the extra i++ after writing four
                    // bytes.
                    if(Character.isSurrogatePair(c, low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        out[j++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                        out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                        out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                        out[j++] = (byte) (0x80 | (0x3F & codePoint));
                        i++;
                    } else {
                        i++;
                        throw new UnpairedSurrogateException2(--i, utf16Length);
                    }
                } else if (c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE
                                && (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i+1)))) {
                    // Fewer than four bytes remain, but an unpaired surrogate is still reported as
                    // such before any space error.
                    throw new UnpairedSurrogateException2(i, utf16Length);
                } else {
                    throw new ArrayIndexOutOfBoundsException(
                            new StringBuilder(37).append("Failed writing ").append(c).append(" at index ")
                                    .append(j).toString());
                }
            }
            // Returns the position just past the last byte written, not a byte count.
            return j;
        }
    }

    @Override
    public final String decodeUtf8(byte[] bytes, int index, int size) {
        // The OR is negative if index, size or the remaining length is negative, so one compare
        // checks all bounds.
        if ((index | size | bytes.length - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
        }
        // UTF-8 decoding loop
        int offsetLimit = index + size;
        // size chars always suffice: no byte form yields more chars than bytes, four bytes giving
        // two.
        char[] resultArr = new char[size];
        int resultPos = 0;
        // Optimize for interior runs of ASCII bytes.
        while (index < offsetLimit) {
            byte b = bytes[index];
            if (AccountUtils.isOneByte(b)) {
                index++;
                resultArr[resultPos++] = (char) b;
            } else {
                break;
            }
        }
        while (index < offsetLimit) {
            int byte1 = bytes[index++];
            if (AccountUtils.isOneByte((byte) byte1)) {
                resultArr[resultPos++] = (char) byte1;
                // It's common for there to be multiple ASCII characters in a run mixed in, so add an
                // extra optimized loop to take care of these runs.
                while (index < offsetLimit) {
                    byte b = bytes[index];
                    if (AccountUtils.isOneByte(b)) {
                        index++;
                        resultArr[resultPos++] = (char) b;
                    } else {
                        break;
                    }
                }
            } else if (byte1 < (byte) 0xE0) {
                // Two-byte form.
                if (index >= offsetLimit) {
                    // A lead byte whose continuation bytes would run past the range throws the
                    // exception built by zzrk.g().
                    throw zzrk.g();
                }
                AccountUtils.decodeTwoBytes((byte) byte1, bytes[index++], resultArr, resultPos++);
            } else if (byte1 < (byte) 0xF0) {
                // Three-byte form.
                if (index > offsetLimit - 2) {
                    throw zzrk.g();
                }
                AccountUtils.decodeThreeBytes((byte) byte1, bytes[index++], bytes[index++], resultArr, resultPos++);
            } else {
                // Four-byte case
                if (index > offsetLimit - 3) {
                    throw zzrk.g();
                }
                // Four-byte sequences decode to a surrogate pair, so two slots are filled and
                // resultPos advances twice.
                AccountUtils.decodeFourBytes((byte) byte1, bytes[index++], bytes[index++], bytes[index++], resultArr, resultPos++);
                resultPos++;
            }
        }

        return new String(resultArr, 0, resultPos);
    }

    @Override
    public final void encodeUtf8ToBuffer(CharSequence in, ByteBuffer out) {
        Utf8Codec.encodeToBuffer(in, out);
    }
}
