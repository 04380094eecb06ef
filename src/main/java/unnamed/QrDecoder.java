package unnamed;

import java.util.Map;

/**
 * Decodes a QR bit matrix. It reads the codewords, splits them into blocks, corrects each block
 * with Reed-Solomon, then parses the data bytes. If that fails, it tries once more with the code
 * read mirrored.
 */
public final class QrDecoder {

    public final ReedSolomonDecoder reader = new ReedSolomonDecoder(GaloisField.QR_CODE_FIELD);


    public DecoderResult decode(BitMatrix map, Map<DecodeHintType, ?> hints)
            throws FormatExceptions, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(map);


        // The first attempt's failure is kept so that, if the mirrored retry also fails, the
        // caller sees the original error.
        FormatExceptions fe = null;
        ChecksumException ce = null;
        try {

            return decodeInternal(parser, hints);

        } catch (FormatExceptions e) {
            fe = e;
        } catch (ChecksumException e) {
            ce = e;
        }

        try {

            // readCodewords unmasks parser.bitMatrix in place, so the first attempt has already
            // changed the matrix before this retry.
            parser.remask();

            // Drop the cached version and format information and switch to mirrored reading
            parser.parsedVersion = null;
            parser.parsedFormatInfo = null;
            parser.mirror = true;
            // Will be attempting a mirrored reading of the version and format info.
            parser.readVersion();
            parser.readFormatInformation();
            /*
             * Since we're here, this means we have successfully detected some kind of version
             * and format information when mirrored. This is a good sign, that the QR code
             * may be mirrored, and we should try once more with a mirrored content.
             */
            // Prepare for a mirrored reading.
            parser.mirrorBits();

            DecoderResult result = decodeInternal(parser, hints);

            // Success! Notify the caller that the code was mirrored.
            result.other = new MirroredMetadata(true);
            return result;

        } catch (FormatExceptions e) {
            // Throw the exception from the original reading
            if (fe != null) {
                throw fe;
            }
            if (ce != null) {
                throw ce;
            }
            throw e;
        } catch (ChecksumException e) {
            // Throw the exception from the original reading
            if (fe != null) {
                throw fe;
            }
            if (ce != null) {
                throw ce;
            }
            throw e;
        }
    }


    public final DecoderResult decodeInternal(BitMatrixParser parser, Map<DecodeHintType, ?> hints)
            throws FormatExceptions, ChecksumException {

        // Read version
        Version version = parser.readVersion();
        ErrorCorrectionLevel ecLevel = parser.readFormatInformation().errorCorrectionLevel;
        FormatInformation formatInfo = parser.readFormatInformation();

        // Read codewords
        byte[] codewords = readCodewords(parser, formatInfo);
        // Separate into data blocks
        RawPayload[] dataBlocks = getDataBlocks(codewords, version, ecLevel);


        // Count total number of data bytes
        int totalBytes = 0;
        // Only data codewords (tag) are counted, not error-correction codewords. For example,
        // blocks with 15, 15, 16 and 16 data codewords give 62 bytes.
        for (RawPayload dataBlock : dataBlocks) {
            totalBytes += dataBlock.tag;
        }
        byte[] resultBytes = new byte[totalBytes];
        int position = 0;

        // Error-correct and copy data blocks together into a stream of bytes
        for (RawPayload dataBlock : dataBlocks) {

            byte[] codewordBytes = dataBlock.data;
            int numDataCodewords = dataBlock.tag;

            // Bytes are widened as unsigned, so byte -1 becomes 255. Reed-Solomon works on symbols
            // from 0 to 255.
            int[] cws = new int[codewordBytes.length];
            for (int i = 0; i < cws.length; i++) {
                cws[i] = (0xff & codewordBytes[i]);
            }
            try {
                // The second argument is the error-correction count, for example a 34-codeword
                // block with 16 data codewords gives 18. The corrected values are read back from
                // cws below.
                this.reader.decode(cws, codewordBytes.length - numDataCodewords);
            } catch (ReedSolomonException rse) {
                // A correction failure becomes a ChecksumException, which makes decode try the
                // mirrored reading.
                throw ChecksumException.getChecksumInstance();
            }

            // Blocks are appended in order and their error-correction tails are dropped.
            for (int i = 0; i < numDataCodewords; i++) {
                codewordBytes[i] = (byte) cws[i];

                // Copy data into flat array
                resultBytes[position] = codewordBytes[i];
                position++;
            }
        }

        return DecodedBitStreamParser.decode(resultBytes, version, ecLevel, hints);
    }


    /**
     * Removes the data mask and reads the data modules from the bit matrix in a zigzag pattern.
     *
     * @param parser     The bit matrix parser
     * @param formatInfo The format information
     * @return A byte array containing the codewords.
     */
    private static byte[] readCodewords(BitMatrixParser parser, FormatInformation formatInfo)
            throws FormatExceptions {

        Version version = parser.readVersion();
        // formatInfo.dataMask must be a valid index into DataMask.values().
        DataMask dataMask = DataMask.values()[formatInfo.dataMask];
        BitMatrix bitMatrix = parser.bitMatrix;
        int bitMatrixDimension = bitMatrix.dimension;
        dataMask.unmaskBitMatrix(bitMatrix, bitMatrixDimension);

        // Mark the modules of the function patterns so that they are skipped below
        int dimension = version.getDimensionForVersion();
        BitMatrix functionPattern = new BitMatrix(dimension, dimension);
        // These regions cover the three finder patterns with their separators and format areas.
        // For dimension 21, the top-right region starts at column 13.
        functionPattern.setRegion(0, 0, 9, 9);
        functionPattern.setRegion(dimension - 8, 0, 8, 9);
        functionPattern.setRegion(0, dimension - 8, 9, 8);

        // Alignment patterns, except where they would overlap the finder patterns
        int max = version.alignmentPatternCenters.length;
        for (int x = 0; x < max; x++) {
            // A center minus 2 gives the top-left corner of the 5x5 alignment pattern.
            int top = version.alignmentPatternCenters[x] - 2;
            for (int y = 0; y < max; y++) {
                // This skips the three center combinations that would land on the finder patterns:
                // first/first, first/last and last/first.
                if ((x != 0 || (y != 0 && y != max - 1)) && (x != max - 1 || y != 0)) {
                    functionPattern.setRegion(version.alignmentPatternCenters[y] - 2, top, 5, 5);
                }
            }
        }

        // Timing patterns
        functionPattern.setRegion(6, 9, 1, dimension - 17);
        functionPattern.setRegion(9, 6, dimension - 17, 1);

        if (version.versionNumber > 6) {
            // Version information blocks
            functionPattern.setRegion(dimension - 11, 0, 3, 6);
            functionPattern.setRegion(0, dimension - 11, 6, 3);
        }

        byte[] result = new byte[version.totalCodewords];

        int bitsRead = 0;
        int readCodewords = 0;
        int currentByte = 0;

        // Columns are read in pairs from the right. i is the right column of the pair and x takes
        // i, then i - 1.
        int i = bitMatrixDimension - 1;
        boolean readingUp = true;
        while (i > 0) {
            // With dimension 21, i takes 20, 18, ..., 8, then 5, 3, 1, so the pairs to the left of
            // the timing column stay two wide.
            if (i == 6) {
                // Skip column 6, which is covered by the vertical timing pattern
                i--;
            }
            // Read alternatingly from bottom to top then top to bottom
            for (int j = 0; j < bitMatrixDimension; j++) {

                int y = readingUp ? bitMatrixDimension - 1 - j : j;

                for (int count = 0; count < 2; count++) {

                    int x = i - count;

                    // Ignore bits covered by the function pattern
                    if (!functionPattern.get(x, y)) {

                        // Read a bit
                        bitsRead++;
                        // Bits are packed most significant first.
                        currentByte <<= 1;

                        if (bitMatrix.get(x, y)) {
                            currentByte |= 1;
                        }
                        // If we've made a whole byte, save it off

                        if (bitsRead == 8) {
                            result[readCodewords] = (byte) currentByte;
                            readCodewords++;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            // Reading direction switches after each column pair to traverse the symbol in a
            // "zigzag" manner
            readingUp = !readingUp;
            // Move to the left for the next pair of columns
            i -= 2;
        }

        // Any other count means the module layout does not match the version.
        if (readCodewords != version.totalCodewords) {
            throw FormatExceptions.getFormatInstance();
        }
        return result;
    }

    /**
     * Splits the codewords into the data blocks used by the version and error correction level.
     */
    private static RawPayload[] getDataBlocks(byte[] codewords, Version version,
                                              ErrorCorrectionLevel ecLevel) {

        // Callers must pass exactly the version's total codeword count.
        if (codewords.length != version.totalCodewords) {
            throw new IllegalArgumentException();
        }

        // Figure out the number and size of data blocks used by this version and
        // error correction level
        Version.ECBlocks ecBlocks = version.ecBlocks[ecLevel.ordinal()];

        // First count the total number of data blocks
        int totalBlocks = 0;
        Version.ECB[] ecBlockArray = ecBlocks.ecBlocks;
        for (Version.ECB ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.count;
        }

        // Now establish DataBlocks of the appropriate size and number of data codewords
        RawPayload[] result = new RawPayload[totalBlocks];
        int numResultBlocks = 0;
        for (Version.ECB ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.count; i++) {
                int numDataCodewords = ecBlock.dataCodewords;
                int numBlockCodewords = ecBlocks.ecCodewordsPerBlock + numDataCodewords;
                result[numResultBlocks++] = new RawPayload(numDataCodewords, new byte[numBlockCodewords]);
            }
        }
        // All blocks have the same amount of data, except that the last n
        // (where n may be 0) have 1 more byte. Figure out where these start.
        int shorterBlocksTotalCodewords = result[0].data.length;
        // Scans back to the last short block. For block lengths 33, 33, 34, 34 this gives 2. When
        // all blocks are equal it gives result.length, so there are no longer blocks.
        int longerBlocksStartAt = result.length - 1;
        while (longerBlocksStartAt >= 0) {
            int numCodewords = result[longerBlocksStartAt].data.length;
            if (numCodewords == shorterBlocksTotalCodewords) {
                break;
            }
            longerBlocksStartAt--;
        }
        longerBlocksStartAt++;

        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.ecCodewordsPerBlock;
        // The last elements of result may be 1 element longer
        // first fill out as many elements as all of them have
        int rawCodewordsOffset = 0;
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].data[i] = codewords[rawCodewordsOffset++];
            }
        }
        // Fill out the last data block in the longer ones
        for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
            result[j].data[shorterBlocksNumDataCodewords] = codewords[rawCodewordsOffset++];
        }
        // Now add in error correction blocks
        int max = result[0].data.length;
        for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {

                // In longer blocks, each error-correction byte sits one place later because of the
                // extra data byte.
                int iOffset = j < longerBlocksStartAt ? i : i + 1;

                result[j].data[iOffset] = codewords[rawCodewordsOffset++];
            }
        }
        return result;
    }
}
