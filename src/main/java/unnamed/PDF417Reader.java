/*
 * Decodes a PDF417 symbol from a binarized image. PatternLocator first finds groups of index
 * ranges, and if it finds none the search is repeated once on a rotated copy. Each group's x
 * distances give the deltaX and maxDeltaX passed to ScanningDecoder together with ranges 4 to 7.
 * Every decoded group becomes a Result carrying its error-correction level and any extra metadata,
 * and the first Result is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class PDF417Reader implements BarcodeReader {

    /**
     * Null-safe distance for the maximum: a missing range yields 0, so it cannot raise maxDeltaX.
     */
    public static int a(IndexRange first, IndexRange second) {
        if (first == null || second == null) {
            return 0;
        }
        return (int) Math.abs(first.x - second.x);
    }

    /**
     * Null-safe distance for the minimum: a missing range yields Integer.MAX_VALUE, so it cannot
     * lower deltaX.
     */
    public static int b(IndexRange first, IndexRange second) {
        if (first == null || second == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(first.x - second.x);
    }

    /**
     * Locates and decodes a PDF417 code in an image.
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) {
        List<Result> results = new ArrayList<>();
        BitMatrix bitMatrix = image.a();
        List<IndexRange[]> patternGroups = PatternLocator.findPatternGroups(false, bitMatrix);

        //if normal approach failed to find any code try to flip image and scan it once more
        if (patternGroups.isEmpty()) {
            // rotate a copy by 180 degrees: swap rows top to bottom and reverse each of them
            bitMatrix = new BitMatrix(bitMatrix.c, bitMatrix.d, bitMatrix.e, bitMatrix.f.clone());
            int width = bitMatrix.c;
            int height = bitMatrix.d;
            BitArray topRow = new BitArray(width);
            BitArray bottomRow = new BitArray(width);
            // The copy is built on a cloned array, so the caller's matrix is left as it was. Rows
            // i and height-1-i are both read before either is overwritten. For an odd height the
            // middle row pairs with itself: height 5 runs i = 0, 1, 2, and row 2 is reversed in
            // place.
            for (int i = 0; i < (height + 1) / 2; i++) {
                topRow = bitMatrix.a(i, topRow);
                int bottomRowIndex = height - 1 - i;
                bottomRow = bitMatrix.a(bottomRowIndex, bottomRow);
                topRow.b();
                bottomRow.b();
                System.arraycopy(bottomRow.c, 0, bitMatrix.f, i * bitMatrix.e, bitMatrix.e);
                System.arraycopy(topRow.c, 0, bitMatrix.f, bottomRowIndex * bitMatrix.e, bitMatrix.e);
            }
            patternGroups = PatternLocator.findPatternGroups(false, bitMatrix);
        }

        for (IndexRange[] ranges : patternGroups) {
            // Example: distances of 120, 180, 130 and 90 for the pairs (0,4), (6,2), (1,5) and
            // (7,3) give min(120, 170, 130, 85) = 85, because integer division turns 180*17/18
            // into 170 and 90*17/18 into 85. maxDeltaX takes the maximum of the same values, 170.
            int deltaX = Math.min(
                    Math.min(
                            b(ranges[0], ranges[4]),
                            b(ranges[6], ranges[2]) * 17 / 18
                    ),
                    Math.min(
                            b(ranges[1], ranges[5]),
                            b(ranges[7], ranges[3]) * 17 / 18
                    )
            );
            int maxDeltaX = Math.max(
                    Math.max(
                            a(ranges[0], ranges[4]),
                            a(ranges[6], ranges[2]) * 17 / 18
                    ),
                    Math.max(
                            a(ranges[1], ranges[5]),
                            a(ranges[7], ranges[3]) * 17 / 18
                    )
            );
            DecoderResult decoderResult = ScanningDecoder.decode(bitMatrix,
                    ranges[4],
                    ranges[5],
                    ranges[6],
                    ranges[7],
                    deltaX,
                    maxDeltaX);
            Result result = new Result(decoderResult.c, decoderResult.a, ranges,
                                              BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.e);
            Pdf417ExtraMetadata pdf417ResultMetadata =
                    (Pdf417ExtraMetadata) decoderResult.h;
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }

            results.add(result);
        }

        // Every group is decoded even though only the first Result is returned. With no groups
        // after both attempts, the list is empty and the shared exception is thrown.
        Result[] resultArray = results.toArray(new Result[results.size()]);
        if (resultArray == null || resultArray.length == 0 || resultArray[0] == null) {
            throw StacklessException.INSTANCE;
        }

        return resultArray[0];
    }

    @Override
    public void reset() {
        // Nothing needs to be done here
    }
}
