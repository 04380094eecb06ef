/*
 * Decodes a MaxiCode symbol from an image that holds only the barcode. It finds the bounding box
 * of all black pixels, samples it into a 30 by 33 module grid, and unpacks the modules into 144
 * six-bit codewords. It corrects the primary block first, reads the mode from it, then corrects
 * the secondary blocks in the layout that mode selects and builds the text from the joined blocks.
 * Any failure, checked or not, leaves decode as thrown.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements BarcodeReader {
    public static final IndexRange[] NO_POINTS = new IndexRange[0];
    public final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) {
        try {
            // Only pure-barcode input is handled, since the symbol is located by the extent of all
            // black pixels rather than by searching the image.
            if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
                throw NotFoundException.INSTANCE;
            }
            BitMatrix bits = image.getBlackMatrix();
            int left = bits.width;
            int top = bits.height;
            int right = -1;
            int bottom = -1;
            // Each row is stored as rowSize 32-bit words, and bit n of word w is column w*32+n.
            // For a word at index 2 with bits 3 and 10 set, x322 is 64, so left can drop to 67 and
            // right can rise to 74.
            for (int y = 0; y < bits.height; y++) {
                for (int x32 = 0; x32 < bits.rowSize; x32++) {
                    int theBits = bits.bits[(bits.rowSize * y) + x32];
                    if (theBits != 0) {
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                        int x322 = x32 << 5;
                        if (x322 < left) {
                            int n = 0;
                            // Shifting left by 31-n keeps only bits 0..n, so the loop stops at the
                            // lowest set bit, the leftmost black column in this word.
                            while ((theBits << (31 - n)) == 0) {
                                n++;
                            }
                            if (x322 + n < left) {
                                left = x322 + n;
                            }
                        }
                        if (x322 + 31 > right) {
                            int n = 31;
                            // Counts down from bit 31 to the highest set bit, the rightmost black
                            // column in this word.
                            while ((theBits >>> n) == 0) {
                                n--;
                            }
                            if (x322 + n > right) {
                                right = x322 + n;
                            }
                        }
                    }
                }
            }
            // With no black pixel, left stays at width and right at -1, so this rejects blank
            // images.
            if (right < left || bottom < top) {
                throw NotFoundException.INSTANCE;
            }
            int width = right - left + 1;
            int height = bottom - top + 1;
            BitMatrix matrix = new BitMatrix(30, 33);
            for (int y2 = 0; y2 < 33; y2++) {
                // Picks the centre row of each of 33 equal bands; with height 66, band 0 samples
                // top+1 and band 1 samples top+3.
                int iy = top + (((y2 * height) + (height / 2)) / 33);
                for (int x = 0; x < 30; x++) {
                    // ix is 30 times the centre of column band x, so dividing by 30 gives the
                    // pixel column. With width 60 and x 0, an even row samples left+1 and an odd
                    // row, shifted by width/2, samples left+2.
                    int ix = (width / 2) + (x * width);
                    // odd rows are shifted by half a module
                    if (bits.get(((y2 & 1) * width / 2 + ix) / 30 + left, iy)) {
                        matrix.set(x, y2);
                    }
                }
            }
            MaxiCodeDecoder decoder = this.decoder;
            BitMatrixParser parser = new BitMatrixParser(matrix);
            byte[] rawBytes = new byte[144];
            BitMatrix parsed = parser.bitMatrix;
            int height2 = parsed.height;
            int width2 = parsed.width;
            for (int y3 = 0; y3 < height2; y3++) {
                // BITNR maps each grid cell to a codeword bit number, and a negative entry marks a
                // cell that carries no data.
                int[] row = BitMatrixParser.BITNR[y3];
                for (int x2 = 0; x2 < width2; x2++) {
                    int bit = row[x2];
                    if (bit >= 0 && parser.bitMatrix.get(x2, y3)) {
                        int index = bit / 6;
                        byte current = rawBytes[index];
                        // Bit numbers are packed six per codeword, most significant first: bit 13
                        // goes to codeword 2 with mask 1<<4, which is 16.
                        rawBytes[index] = (byte) ((byte) (1 << (5 - (bit % 6))) | current);
                    }
                }
            }
            // The primary block has to be corrected before its low four bits are trusted as the
            // mode, since the mode decides how the rest is corrected and how long the message is.
            decoder.correctErrors(rawBytes, 0, 10, 10, 0);
            int mode = rawBytes[0] & 15;
            int byteCount;
            if (mode == 2 || mode == 3 || mode == 4) {
                decoder.correctErrors(rawBytes, 20, 84, 40, 1);
                decoder.correctErrors(rawBytes, 20, 84, 40, 2);
                // Modes 2 to 4 give 94 bytes: the 10 primary codewords plus the 84 starting at
                // offset 20. Mode 5 gives 78, the 10 plus 68; any other mode is a format error.
                byteCount = 94;
            } else if (mode == 5) {
                decoder.correctErrors(rawBytes, 20, 68, 56, 1);
                decoder.correctErrors(rawBytes, 20, 68, 56, 2);
                byteCount = 78;
            } else {
                throw FormatExceptions.getFormatInstance();
            }
            byte[] bytes = new byte[byteCount];
            // Joins the primary and secondary data while skipping codewords 10 to 19 of rawBytes.
            System.arraycopy(rawBytes, 0, bytes, 0, 10);
            System.arraycopy(rawBytes, 20, bytes, 10, byteCount - 10);
            StringBuilder sb = new StringBuilder(144);
            if (mode == 2 || mode == 3) {
                String postCode;
                if (mode == 2) {
                    int postCodeValue = DecodedBitStreamParser.getInt(bytes,
                            new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16,
                            17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                    // The pattern is the first N zeros, N being read from the bytes, so the number
                    // is zero-padded to N digits; with N 5 and value 123 the code is "00123".
                    NumberFormat df = new DecimalFormat("0000000000".substring(0,
                            DecodedBitStreamParser.getInt(bytes, new byte[]{39, 40, 41, 42, 31, 32})));
                    postCode = df.format(postCodeValue);
                } else {
                    // Mode 3 builds a six-character code, each character taken from SETS[0] at an
                    // index read from the bytes.
                    StringBuilder sb2 = new StringBuilder(6);
                    sb2.append(DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(bytes, new byte[]{39, 40, 41, 42, 31, 32})));
                    sb2.append(DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(bytes, new byte[]{33, 34, 35, 36, 25, 26})));
                    sb2.append(DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(bytes, new byte[]{27, 28, 29, 30, 19, 20})));
                    sb2.append(DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(bytes, new byte[]{21, 22, 23, 24, 13, 14})));
                    sb2.append(DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(bytes, new byte[]{15, 16, 17, 18, 7, 8})));
                    sb2.append(DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(bytes, new byte[]{9, 10, 11, 12, 1, 2})));
                    postCode = sb2.toString();
                }
                // Country and service are padded to three digits, so 7 becomes "007".
                NumberFormat format = new DecimalFormat("000");
                String country = format.format(DecodedBitStreamParser.getInt(bytes, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                String service = format.format(DecodedBitStreamParser.getInt(bytes, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
                sb.append(DecodedBitStreamParser.getMessage(bytes, 10, 84));
                int insertAt = 0;
                // When the message begins with this seven-character prefix, the fields go after
                // the first nine characters, past the prefix and the two characters that follow
                // it; otherwise they lead the text.
                if (sb.toString().startsWith("[)>\u001e01\u001d")) {
                    insertAt = 9;
                }
                sb.insert(insertAt, postCode + '\u001d' + country + '\u001d' + service + '\u001d');
            } else if (mode == 4) {
                sb.append(DecodedBitStreamParser.getMessage(bytes, 1, 93));
            } else if (mode == 5) {
                sb.append(DecodedBitStreamParser.getMessage(bytes, 1, 77));
            }
            // The mode number is passed as the error-correction level, and the result carries no
            // points.
            DecoderResult decoderResult = new DecoderResult(bytes, sb.toString(), null, String.valueOf(mode));
            Result result = new Result(decoderResult.text, decoderResult.rawBytes, NO_POINTS, BarcodeFormat.MAXICODE);
            String ecLevel = decoderResult.ecLevel;
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked decoder exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
