/*
 * Decodes a bit array into text by reading codes of varying width in three modes: numeric,
 * alphanumeric and ISO/IEC 646. The current mode and read position live in the shared cursor.
 * getResultStringFor calls decodeSegment repeatedly. decodeSegment clears resultText, seeds it
 * with any count carried from the previous segment, and then runs the decoder for the cursor's
 * current mode until a segment finishes or no bits are consumed. Mode decoders append to
 * resultText, move cursor.position and switch cursor.mode on latch patterns. decodeSegment only
 * sets the position, so the mode one segment ends in is the mode the next one starts in.
 */
package unnamed;

public final class BitStreamParser {
    /**
     * Text of the segment being decoded; it is cleared at the start of each decodeSegment call, so
     * it is reused rather than accumulated.
     */
    public final StringBuilder resultText = new StringBuilder();
    /**
     * Read position and current mode, shared by all decoders; the mode carries over from one
     * segment to the next.
     */
    public final BitCursor cursor = new BitCursor();
    public final BitArray bits;

    public BitStreamParser(BitArray bits) {
        this.bits = bits;
    }

    /**
     * Reads size bits from position from as an unsigned integer, first bit most significant: bits
     * 1,0,1 give 4|1 = 5. Callers here pass sizes of 4 to 8.
     */
    public static int readBits(BitArray bits, int from, int size) {
        int result = 0;
        for (int i = 0; i < size; ++i) {
            if (bits.get(from + i))
                 result |= 1 << (size - i - 1);
        }
        return result;
    }

    public int readBitsAt(int from, int size) {
        return readBits(bits, from, size);
    }

    /**
     * Decodes segments from index onward, appending each non-null FieldParser line to
     * previousResultText, and returns the builder's full contents. A segment's count, when
     * present, is passed as text to seed the next segment. The loop ends only when a segment ends
     * at the position it started from.
     */
    public String getResultStringFor(StringBuilder previousResultText, int index) {
        String prevCount = null;
        CodedMessageException result;
        String line;
        do {
            result = decodeSegment(index, prevCount);
            line = FieldParser.resultOf(result.message);
            if (line != null) {
                previousResultText.append(line);
            }
            prevCount = result.hasCount ? String.valueOf(result.count) : null;
            // An unchanged position means no bits were consumed; returning here is what stops the
            // loop.
            if (index == result.position) {
                return previousResultText.toString();
            }
            index = result.position;
        } while(true);
    }

    /**
     * Runs mode decoders from start until one reports finished or leaves the position unchanged.
     * It then returns the position reached and the collected text, adding the finishing result's
     * count when it has one; the CodedMessageException is used as a returned value, not thrown.
     */
    public CodedMessageException decodeSegment(int start, String prevCount) {
        resultText.setLength(0);
        if (prevCount != null) {
            resultText.append(prevCount);
        }
        cursor.position = start;
        SegmentResult result;
        boolean positionChanged;
        do {
            int initialPosition = cursor.position;
            if (cursor.mode == BitCursor.Mode.ALPHA) {
                result = decodeAlphanumericSegment();
            } else if (cursor.mode == BitCursor.Mode.ISO_IEC_646) {
                result = decodeIso646Segment();
            } else {
                result = decodeNumericSegment();
            }
            // A decoder that neither reads data nor switches mode leaves the position as it was;
            // stopping then avoids spinning on bits that no mode accepts.
            positionChanged = initialPosition != cursor.position;
        } while (positionChanged && !result.finished);
        if (result.result != null && result.result.hasCount)
            return new CodedMessageException(cursor.position, resultText.toString(), result.result.count);
        return new CodedMessageException(cursor.position, resultText.toString());
    }

    /**
     * Reads pairs of decimal digits, normally as 7-bit codes: the code minus 8 is split by 11 into
     * two digits, each 0 to 10. For code 39, 39 - 8 = 31 gives 31/11 = 2 and 31%11 = 9, appending
     * "29". A digit of 10 ends the segment.
     */
    private SegmentResult decodeNumericSegment() {
        while (isStillNumeric(cursor.position)) {
            int firstDigitPosition = cursor.position;
            BlockInfo firstBlock;
            // Fewer than 7 bits remain, so the tail is a 4-bit code and the position jumps to the
            // array end. Code 5 gives first digit 4 and second 10, so "4" is appended and decoding
            // finishes; code 0 gives no digit at all.
            if (firstDigitPosition + 7 > this.bits.size) {
                int lastDigitCount = readBits(bits, firstDigitPosition, 4);
                if (lastDigitCount == 0) {
                    firstBlock = new BlockInfo(this.bits.size, 10, 10);
                } else {
                    firstBlock = new BlockInfo(this.bits.size, lastDigitCount - 1, 10);
                }
            } else {
                // isStillNumeric guarantees a code of at least 8 here, so the smallest code,
                // 0001000, becomes 0 and yields digits 0 and 0.
                int threeDigitValue = readBits(bits, firstDigitPosition, 7) - 8;
                firstBlock = new BlockInfo(firstDigitPosition + 7, threeDigitValue / 11, threeDigitValue % 11);
            }
            cursor.position = firstBlock.position;
            // A digit value of 10 ends the numeric data
            if (firstBlock.first == 10) {
                // With a first digit of 10, the second digit is returned as the count instead of
                // being appended, unless it is also 10.
                CodedMessageException info = firstBlock.second == 10
                        ? new CodedMessageException(cursor.position, resultText.toString())
                        : new CodedMessageException(cursor.position, resultText.toString(), firstBlock.second);
                return new SegmentResult(info, true);
            }
            resultText.append(firstBlock.first);
            // A second digit of 10 ends decoding after the first digit has been kept.
            if (firstBlock.second == 10) {
                return new SegmentResult(new CodedMessageException(cursor.position, resultText.toString()), true);
            }
            resultText.append(firstBlock.second);
        }
        // Numeric codes have run out; zero bits here latch to alphanumeric mode. Without a latch
        // the mode stays numeric, and the next pass reads nothing, which ends the segment.
        if (isNumericToAlphaLatch(cursor.position)) {
            cursor.mode = BitCursor.Mode.ALPHA;
            cursor.advance(4);
        }
        return new SegmentResult(null, false);
    }

    /**
     * With 7 or more bits left, a numeric code needs a set bit among its first four, meaning a
     * 7-bit value of at least 8. Near the end, any 4 remaining bits count as a numeric tail.
     */
    private boolean isStillNumeric(int start) {
        if (start + 7 > this.bits.size) {
            return start + 4 <= this.bits.size;
        }
        for (int i = start; i < start + 3; ++i) {
            if (this.bits.get(i)) {
                return true;
            }
        }
        return this.bits.get(start + 3);
    }

    // Up to four zero bits switch from numeric to alphanumeric data
    private boolean isNumericToAlphaLatch(int start) {
        // At least one bit must remain; an exhausted array is not a latch.
        if (start + 1 > this.bits.size) {
            return false;
        }

        for (int i = 0; i < 4 && i + start < this.bits.size; ++i) {
            if (this.bits.get(start + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes 5-, 7- and 8-bit character codes until one is not recognised or the '$' end marker
     * appears. Afterwards, three zero bits switch to numeric mode, and the pattern 00100 switches
     * to alphanumeric mode.
     */
    private SegmentResult decodeIso646Segment() {
        while (isStillIso646(cursor.position)) {
            CharToken p = decodeIso646(cursor.position);
            cursor.position = p.position;
            // '$' is an end marker here, not output: it finishes the segment without being
            // appended.
            if (p.value == '$') {
                return new SegmentResult(new CodedMessageException(cursor.position, resultText.toString()), true);
            }
            resultText.append(p.value);
        }
        if (isTerminatorAt(cursor.position)) {
            cursor.advance(3);
            cursor.mode = BitCursor.Mode.NUMERIC;
        } else if (isFiveBitRun(cursor.position)) {
            // When the latch reaches or passes the end, the position is clamped to the array size:
            // with size 20 and position 16, 21 is not below 20, so the position becomes 20.
            if (cursor.position + 5 < bits.size) {
                cursor.advance(5);  //Skip the latch pattern
            } else {
                cursor.position = bits.size;
            }
            cursor.mode = BitCursor.Mode.ALPHA;
        }
        return new SegmentResult(null, false);
    }

    /**
     * Accepts a 5-bit value 5..15, else a 7-bit value 64..115, else an 8-bit value 232..252,
     * trying each width only when that many bits remain. These are the same codes decodeIso646
     * maps, so its default branch is not reached after this check.
     */
    private boolean isStillIso646(int start) {
        if (start + 5 > bits.size) {
            return false;
        }
        int alphaValue = readBits(bits, start, 5);
        if (alphaValue >= 5 && alphaValue < 16) {
            return true;
        }
        if (start + 7 > bits.size) {
            return false;
        }
        int sevenValue = readBits(bits, start, 7);
        if (sevenValue >= 64 && sevenValue < 116) {
            return true;
        }
        if (start + 8 > bits.size) {
            return false;
        }
        int eightValue = readBits(bits, start, 8);
        return eightValue >= 232 && eightValue < 253;
    }

    /**
     * Tries widths in increasing order, so shorter codes win. 5-bit 15 is '$' and 5..14 are
     * '0'..'9'. 7-bit 64..89 become char value+1, so 64 gives 'A', and 90..115 become value+7, so
     * 90 gives 'a'. 8-bit 232..252 map through the table below.
     */
    private CharToken decodeIso646(int start) {
        int fiveValue = readBits(this.bits, start, 5);
        if (fiveValue == 0xF) {
            return new CharToken(start + 5, '$');
        }
        if (fiveValue >= 0x5 && fiveValue < 0xF) {
            return new CharToken(start + 5, (char)(fiveValue - 0x5 + '0'));
        }
        int sevenValue = readBits(this.bits, start, 7);
        if (sevenValue >= 64 && sevenValue < 90) {
            return new CharToken(start + 7, (char)(sevenValue + 1));
        }
        if (sevenValue >= 90 && sevenValue < 116) {
            return new CharToken(start + 7, (char)(sevenValue + 7));
        }
        char character;
        switch (readBits(this.bits, start, 8)) {
            case 232:
                character = '!';
                break;
            case 233:
                character = '"';
                break;
            case 234:
                character = '%';
                break;
            case 235:
                character = '&';
                break;
            case 236:
                character = '\'';
                break;
            case 237:
                character = '(';
                break;
            case 238:
                character = ')';
                break;
            case 239:
                character = '*';
                break;
            case 240:
                character = '+';
                break;
            case 241:
                character = ',';
                break;
            case 242:
                character = '-';
                break;
            case 243:
                character = '.';
                break;
            case 244:
                character = '/';
                break;
            case 245:
                character = ':';
                break;
            case 246:
                character = ';';
                break;
            case 247:
                character = '<';
                break;
            case 248:
                character = '=';
                break;
            case 249:
                character = '>';
                break;
            case 250:
                character = '?';
                break;
            case 251:
                character = '_';
                break;
            case 252:
                character = ' ';
                break;
            default:
                // An unmatched 8-bit code throws the shared DecodeFormatException instance; the
                // leading throw only tells the compiler this branch never completes.
                throw rethrow(DecodeFormatException.getInstance());
        }
        return new CharToken(start + 8, character);
    }

    /**
     * Same loop shape as decodeIso646Segment, but with 5- and 6-bit codes; three zero bits latch
     * to numeric mode, and 00100 latches to ISO/IEC 646 mode.
     */
    private SegmentResult decodeAlphanumericSegment() {
        while (isStillAlphanumeric(cursor.position)) {
            CharToken p = decodeAlphanumeric(cursor.position);
            cursor.position = p.position;
            if (p.value == '$') {
                return new SegmentResult(new CodedMessageException(cursor.position, resultText.toString()), true);
            }
            resultText.append(p.value);
        }
        if (isTerminatorAt(cursor.position)) {
            cursor.advance(3);
            cursor.mode = BitCursor.Mode.NUMERIC;
        } else if (isFiveBitRun(cursor.position)) {
            if (cursor.position + 5 < bits.size) {
                cursor.advance(5);  //Skip the latch pattern
            } else {
                cursor.position = bits.size;
            }
            cursor.mode = BitCursor.Mode.ISO_IEC_646;
        }
        return new SegmentResult(null, false);
    }

    /**
     * Accepts a 5-bit value 5..15 or a 6-bit value 16..62. Six-bit values 16..31 begin with 5-bit
     * values 8..15 and are caught first, so the 6-bit path only admits 32..62, which is exactly
     * what decodeAlphanumeric maps.
     */
    private boolean isStillAlphanumeric(int start) {
        if (start + 5 > bits.size) {
            return false;
        }
        int alphaValue = readBits(bits, start, 5);
        if (alphaValue >= 5 && alphaValue < 16) {
            return true;
        }
        if (start + 6 > bits.size) {
            return false;
        }
        int sixValue = readBits(bits, start, 6);
        return sixValue >= 16 && sixValue < 63;
    }

    /**
     * True when three zero bits follow start, false when fewer than three bits remain. Because
     * 00100 has its third bit set, this test never overlaps the five-bit latch.
     */
    public final boolean isTerminatorAt(int start) {
        if (start + 3 > this.bits.size) {
            return false;
        }

        for (int i = 0; i < 3; i++) {
            if (this.bits.get(start + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches 00100 from start; near the end only the remaining bits are checked, so a lone 0 or
     * 001 at the very end also matches.
     */
    public final boolean isFiveBitRun(int start) {
        if (start + 1 > this.bits.size) {
            return false;
        }

        for (int i = 0; i < 5 && i + start < this.bits.size; ++i) {
            if (i == 2) {
                if (!this.bits.get(start + 2)) return false;
            } else if (this.bits.get(start + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 5-bit 15 is '$' and 5..14 are digits. Otherwise 6-bit 0x20..0x39 give 'A'..'Z', so 0x20
     * gives 'A', and 0x3a..0x3e give the five punctuation marks below. Any other 6-bit value
     * throws IllegalStateException.
     */
    private CharToken decodeAlphanumeric(int start) {
        char character;
        int numericValue = readBits(this.bits, start, 5);
        if (numericValue == 0xF) {
            character = '$';
            start += 5;
        } else if (numericValue >= 0x5 && numericValue < 0xF) {
            character = (char)(numericValue - 0x5 + '0');
            start += 5;
        } else {
            int sixValue = readBits(this.bits, start, 6);
            if (sixValue >= 0x20 && sixValue < 0x3a) {
                character = (char)(sixValue - 0x20 + 'A');
                start += 6;
            } else {
                switch (sixValue) {
                    case 0x3a:
                        character = '*';
                        break;
                    case 0x3b:
                        character = ',';
                        break;
                    case 0x3c:
                        character = '-';
                        break;
                    case 0x3d:
                        character = '.';
                        break;
                    case 0x3e:
                        character = '/';
                        break;
                    default:
                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + sixValue);
                }
                start += 6;
            }
        }
        return new CharToken(start, character);
    }

    // Throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the exception is thrown as it is, whatever its
        // type, and no value is ever returned.
        throw (T) thrown;
    }

}
