/*
 * Decodes a Code 93 barcode from one row of black and white pixels. decodeRow first calls
 * findAsteriskPattern to find the opening asterisk. It then measures six alternating bar and space
 * runs at a time, turns them into a bit pattern with toPattern and maps that to a character with
 * patternToChar, stopping at the closing asterisk. The two trailing check characters are verified
 * by checkChecksums and removed, and decodeExtendedCode93 expands shift pairs into full ASCII. The
 * counters array and the result builder are fields reused by every call, so one instance decodes
 * one row at a time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends OneDReader {

    /**
     * The 48 symbols in table order: position i pairs with CHARACTER_ENCODINGS[i], and that index
     * is also the value the character adds to the checksums. The lowercase a to d are shift
     * markers that decodeExtendedCode93 consumes.
     */
    private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*";
    public static final char[] ALPHABET = ALPHABET_STRING.toCharArray();

    /**
     * The bit pattern toPattern produces for each symbol, in the same order as ALPHABET_STRING;
     * patternToChar searches it linearly.
     */
    public static final int[] CHARACTER_ENCODINGS = {
            0x114, 0x148, 0x144, 0x142, 0x128, 0x124, 0x122, 0x150, 0x112, 0x10A, // 0-9
            0x1A8, 0x1A4, 0x1A2, 0x194, 0x192, 0x18A, 0x168, 0x164, 0x162, 0x134, // A-J
            0x11A, 0x158, 0x14C, 0x146, 0x12C, 0x116, 0x1B4, 0x1B2, 0x1AC, 0x1A6, // K-T
            0x196, 0x19A, 0x16C, 0x166, 0x136, 0x13A, // U-Z
            0x12E, 0x1D4, 0x1D2, 0x1CA, 0x16E, 0x176, 0x1AE, // - . space $ / + %
            0x126, 0x1DA, 0x1D6, 0x132, 0x15E, // shift characters a-d and *
    };
    /**
     * Index 47 is the last entry, paired with the '*' that ends the alphabet string.
     */
    public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];

    /**
     * Emptied at the start of every decodeRow call, so its contents hold only until the next call.
     */
    public final StringBuilder decodeRowResult;
    /**
     * Six run widths, alternating bar and space and starting with a bar, the span of one symbol;
     * findAsteriskPattern fills it first and decodeRow then clears and reuses it.
     */
    public final int[] counters;

    public Code93Reader() {
        decodeRowResult = new StringBuilder(20);
        counters = new int[6];
    }

    @Override
    public Result decodeRow(
            int rowNumber,
            BitArray row,
            Map<DecodeHintType, ?> hints) {
        try {
            // start holds the first pixel of the opening asterisk and the first pixel after it;
            // decoding resumes at the next bar, so the opening asterisk never enters the result.
            int[] start = findAsteriskPattern(row);
            int nextStart = row.getNextSet(start[1]);
            int end = row.size;

            int[] theCounters = counters;
            Arrays.fill(theCounters, 0);
            StringBuilder result = decodeRowResult;
            result.setLength(0);
            int decodedChar;
            int lastStart;
            // Each pass decodes one symbol, and a pattern not in the table ends decoding with
            // NotFoundException. lastStart keeps the start of the newest symbol, so after the loop
            // it marks the closing asterisk.
            do {
                recordPattern(row, nextStart, theCounters);
                int pattern = toPattern(theCounters);
                if (pattern < 0) {
                    throw NotFoundException.INSTANCE;
                }
                decodedChar = patternToChar(pattern);
                result.append((char) decodedChar);
                lastStart = nextStart;
                // Adding the six run widths skips exactly one symbol; getNextSet then steps over
                // any space to the next bar.
                for (int counter : theCounters) {
                    nextStart += counter;
                }
                nextStart = row.getNextSet(nextStart);
            } while (decodedChar != '*');
            // Drops the closing '*' so only data and check characters remain.
            result.deleteCharAt(result.length() - 1);

            // Width of the closing asterisk, used to place the right end point at its centre.
            int lastPatternSize = 0;
            for (int counter : theCounters) {
                lastPatternSize += counter;
            }

            // getNextSet returns either a bar or the row end, so this demands one more bar after
            // the closing asterisk before the row ends.
            if (nextStart == end || !row.get(nextStart)) {
                throw NotFoundException.INSTANCE;
            }

            // Both check characters must be present; with fewer, checkChecksums would read before
            // the start of the text.
            if (result.length() < 2) {
                throw NotFoundException.INSTANCE;
            }

            checkChecksums(result);
            // Strips the two verified check characters before the shift pairs are expanded.
            result.setLength(result.length() - 2);

            String resultString = decodeExtendedCode93(result);

            // Example: an opening asterisk spanning pixels 10 to 19 gives left 14.5; right is the
            // middle of the closing asterisk.
            float left = (float) (start[1] + start[0]) / 2.0f;
            float right = (float) (lastStart + lastPatternSize / 2.0f);

            return new Result(
                    resultString,
                    null,
                    new ResultPoint[]{
                            new ResultPoint(left, rowNumber),
                            new ResultPoint(right, rowNumber)},
                    BarcodeFormat.CODE_93);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught exception unchanged, so NotFoundException,
            // ChecksumException and FormatException reach the caller as they are even though
            // decodeRow declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked decoding exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Slides a six-run window along the row until its pattern equals ASTERISK_ENCODING, then
     * returns the window's first pixel and the first pixel after it.
     */
    private int[] findAsteriskPattern(BitArray row) throws NotFoundException {
        int width = row.size;
        // Scanning begins at the first bar, so leading white is skipped; isWhite starts false so
        // the first run counted is a bar.
        int rowOffset = row.getNextSet(0);

        Arrays.fill(counters, 0);
        int[] theCounters = counters;
        int patternStart = rowOffset;
        boolean isWhite = false;
        int patternLength = theCounters.length;

        int counterPosition = 0;
        for (int i = rowOffset; i < width; i++) {
            if (row.get(i) != isWhite) {
                theCounters[counterPosition]++;
            } else {
                // The sixth run has just ended, so the full window is tested.
                if (counterPosition == patternLength - 1) {
                    if (toPattern(theCounters) == ASTERISK_ENCODING) {
                        return new int[]{patternStart, i};
                    }
                    // Not an asterisk: the first bar and space are dropped, the other four runs
                    // shift down, and filling resumes at the fifth slot, so the window advances
                    // one bar and space pair at a time.
                    patternStart += theCounters[0] + theCounters[1];
                    System.arraycopy(theCounters, 2, theCounters, 0, counterPosition - 1);
                    theCounters[counterPosition - 1] = 0;
                    theCounters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that ended the previous run is the first pixel of the new one.
                theCounters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.INSTANCE;
    }

    /**
     * Scales six run widths to a nine-module symbol: each width is multiplied by 9 over the total
     * and rounded, and bars append that many 1 bits while spaces append 0 bits. It returns -1 when
     * a run rounds to zero or to more than four modules. Example: {2,2,2,2,2,2} sums to 12, each
     * run rounds from 1.5 to 2, giving the twelve bits 110011001100, which patternToChar will not
     * find; {10,1,1,1,1,1} fails because 10 scales to 6.
     */
    public static int toPattern(int[] counters) {
        int sum = 0;
        for (int counter : counters) {
            sum += counter;
        }
        int pattern = 0;
        int max = counters.length;
        for (int i = 0; i < max; i++) {
            int scaled = Math.round(counters[i] * 9.0f / sum);
            if (scaled <= 0 || scaled > 4) {
                return -1;
            }
            if ((i & 0x01) == 0) {
                for (int j = 0; j < scaled; j++) {
                    pattern = (pattern << 1) | 0x01;
                }
            } else {
                pattern <<= scaled;
            }
        }
        return pattern;
    }

    /**
     * Linear search of the table; a pattern not listed throws NotFoundException.
     */
    private static int patternToChar(int pattern) throws NotFoundException {
        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
            if (CHARACTER_ENCODINGS[i] == pattern) {
                return ALPHABET[i];
            }
        }
        throw NotFoundException.INSTANCE;
    }

    /**
     * The first check character uses weights up to 20 over the data, and the second uses weights
     * up to 15 over the data plus the first check character.
     */
    private static void checkChecksums(CharSequence result) throws ChecksumException {
        int length = result.length();
        checkOneChecksum(result, length - 2, 20);
        checkOneChecksum(result, length - 1, 15);
    }

    /**
     * Weights start at 1 on the character just before checkPosition, rise leftwards and wrap back
     * to 1 after weightMax. Example for "ABV-": the first check is 1*11 + 2*10 = 31, which is 'V'.
     * The second is 1*31 + 2*11 + 3*10 = 83, and 83 % 47 = 36, which is '-'.
     */
    public static void checkOneChecksum(CharSequence result, int checkPosition, int weightMax) throws ChecksumException {
        int weight = 1;
        int total = 0;
        for (int i = checkPosition - 1; i >= 0; i--) {
            // indexOf never returns -1 here because every character was taken from ALPHABET.
            total += weight * ALPHABET_STRING.indexOf(result.charAt(i));
            if (++weight > weightMax) {
                weight = 1;
            }
        }
        if (result.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    /**
     * Each of a, b, c and d must be followed by one more character, and the pair becomes a single
     * output character. Example: d then A gives 'a' (65 + 32 = 97), and b then F gives ';' (70 -
     * 11 = 59). A shift as the last character, or one followed by an unmapped character, throws
     * FormatException.
     */
    private static String decodeExtendedCode93(CharSequence encoded) throws FormatException {
        int length = encoded.length();
        StringBuilder decoded = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = encoded.charAt(i);
            if (c >= 'a' && c <= 'd') {
                if (i >= length - 1) {
                    throw FormatException.getFormatInstance();
                }
                char next = encoded.charAt(i + 1);
                char decodedChar = '\0';
                switch (c) {
                    case 'd':
                        // +A to +Z map to a to z
                        if (next >= 'A' && next <= 'Z') {
                            decodedChar = (char) (next + 32);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'a':
                        // $A to $Z map to control codes SH to SB
                        if (next >= 'A' && next <= 'Z') {
                            decodedChar = (char) (next - 64);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'b':
                        if (next >= 'A' && next <= 'E') {
                            // %A to %E map to control codes ESC to USep
                            decodedChar = (char) (next - 38);
                        } else if (next >= 'F' && next <= 'J') {
                            // %F to %J map to ; < = > ?
                            decodedChar = (char) (next - 11);
                        } else if (next >= 'K' && next <= 'O') {
                            // %K to %O map to [ \ ] ^ _
                            decodedChar = (char) (next + 16);
                        } else if (next >= 'P' && next <= 'S') {
                            // %P to %S map to { | } ~
                            decodedChar = (char) (next + 43);
                        } else if (next == 'U') {
                            // %U maps to NUL
                            decodedChar = 0;
                        } else if (next == 'V') {
                            // %V maps to @
                            decodedChar = '@';
                        } else if (next == 'W') {
                            // %W maps to `
                            decodedChar = '`';
                        } else if (next == 'T' || (next >= 'X' && next <= 'Z')) {
                            // %T and %X to %Z map to DEL (127)
                            decodedChar = 127;
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'c':
                        // /A to /O map to ! to / and /Z maps to :
                        if (next >= 'A' && next <= 'O') {
                            decodedChar = (char) (next - 32);
                        } else if (next == 'Z') {
                            decodedChar = ':';
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                }
                decoded.append(decodedChar);
                // bump up i again since we read two characters
                i++;
            } else {
                decoded.append(c);
            }
        }
        return decoded.toString();
    }
}
