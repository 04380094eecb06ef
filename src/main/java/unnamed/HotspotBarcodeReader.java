/*
 * Decodes a Data Matrix symbol from a binarized image and wraps the text, raw bytes, corner points
 * and metadata in a Result. With the PURE_BARCODE hint, it takes the bounding box of all black
 * pixels as the symbol and samples one pixel per module on a straight grid. Otherwise a Detector
 * supplies four corners, the two sides sorted first are taken as the L-shaped edge, and a fourth
 * corner and module counts are estimated before Detector.sampleGrid builds the module grid. Both
 * paths hand that grid to the shared decoder, and any throwable leaves through rethrow unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 *
 */
public final class HotspotBarcodeReader implements Reader {

    /**
     * Shared zero-length array returned as the points of a pure-barcode result, since that path
     * locates no corners.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * One Decoder per reader instance, reused by every decode call.
     */
    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a Data Matrix code in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a Data Matrix code cannot be found
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) {
        // Both paths sit inside one try so that any failure, checked or not, is passed on by
        // rethrow.
        try {
            DecoderResult decoderResult;
            ResultPoint[] points;
            if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
                BitMatrix bits = image.getBlackMatrix();
                int[] leftTopBlack = bits.getTopLeftOnBit();
                int[] rightBottomBlack = bits.getBottomRightOnBit();
                if (leftTopBlack == null || rightBottomBlack == null) {
                    throw NotFoundException.INSTANCE;
                }

                // The length of the black run starting at the top-left black pixel is used as the
                // pixel width of one module; 0 means the run touched the right edge.
                int moduleSize = moduleSize(leftTopBlack, bits);
                if (moduleSize == 0) {
                    throw NotFoundException.INSTANCE;
                }
                int left = leftTopBlack[0];
                int top = leftTopBlack[1];
                int right = rightBottomBlack[0];
                int bottom = rightBottomBlack[1];
                // Integer division drops partial modules: left 10, right 109 and module size 5
                // give (109 - 10 + 1) / 5 = 20 columns.
                int matrixWidth = (right - left + 1) / moduleSize;
                int matrixHeight = (bottom - top + 1) / moduleSize;
                if (matrixWidth <= 0 || matrixHeight <= 0) {
                    throw NotFoundException.INSTANCE;
                }

                // Push in the "border" by half the module width so that we start
                // sampling in the middle of the module.
                int nudge = moduleSize >> 1;
                top += nudge;
                left += nudge;

                // Now just read off the bits
                BitMatrix returnMatrix = new BitMatrix(matrixWidth, matrixHeight);
                for (int y = 0; y < matrixHeight; y++) {
                    // Each row is read at a single pixel line, top + y * moduleSize, and each
                    // column at one pixel in that line.
                    int iOffset = top + y * moduleSize;
                    for (int x = 0; x < matrixWidth; x++) {
                        if (bits.get(left + x * moduleSize, iOffset)) {
                            returnMatrix.set(x, y);
                        }
                    }
                }
                decoderResult = decoder.decode(returnMatrix);
                points = EMPTY_POINTS;

            } else {
                Detector detector = new Detector(image.getBlackMatrix());
                ResultPoint[] cornerPoints = detector.rectangleDetector.detect();
                ResultPoint firstCorner = cornerPoints[0];
                ResultPoint secondCorner = cornerPoints[1];
                ResultPoint thirdCorner = cornerPoints[2];
                ResultPoint fourthCorner = cornerPoints[3];

                // Corners 1-2, 1-3, 2-4 and 3-4 form the four sides, so corners 1 and 4 are
                // treated as diagonally opposite.
                List<Detector.ResultPointsAndTransitions> transitions = new ArrayList<Detector.ResultPointsAndTransitions>(4);
                transitions.add(detector.transitionsBetween(firstCorner, secondCorner));
                transitions.add(detector.transitionsBetween(firstCorner, thirdCorner));
                transitions.add(detector.transitionsBetween(secondCorner, fourthCorner));
                transitions.add(detector.transitionsBetween(thirdCorner, fourthCorner));
                Collections.sort(transitions, new Detector.ResultPointsAndTransitionsComparator());

                // The first two sides after sorting are taken as the two arms of the L; if they
                // are opposite sides, no endpoint is shared and the check below throws.
                Detector.ResultPointsAndTransitions lSideOne = transitions.get(0);
                Detector.ResultPointsAndTransitions lSideTwo = transitions.get(1);

                // Figure out which point is their intersection by tallying up the number of times we see the
                // endpoints in the four endpoints. One will show up twice.
                Map<ResultPoint, Integer> pointCount = new HashMap<ResultPoint, Integer>();
                Detector.increment(pointCount, lSideOne.from);
                Detector.increment(pointCount, lSideOne.to);
                Detector.increment(pointCount, lSideTwo.from);
                Detector.increment(pointCount, lSideTwo.to);

                ResultPoint pointB = null;
                ResultPoint pointC = null;
                ResultPoint pointD = null;
                // The endpoint counted twice is the shared corner; the other two fill B and C in
                // HashMap order, which is arbitrary, so they are reordered below.
                for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
                    ResultPoint point = entry.getKey();
                    Integer value = entry.getValue();
                    if (value == 2) {
                        pointD = point;
                    } else if (pointB == null) {
                        pointB = point;
                    } else {
                        pointC = point;
                    }
                }

                // Fails when the two chosen sides share no endpoint, since then pointD stays null.
                if (pointB == null || pointC == null || pointD == null) {
                    throw NotFoundException.INSTANCE;
                }

                // Reorder to make a properly ordered rectangle
                ResultPoint[] ordered = {pointB, pointD, pointC};
                // The names are reassigned from the reordered array; from here on C is used as the
                // shared corner and D and B as the far ends, judging by the distances measured
                // below.
                ResultPoint.orderBestPatterns(ordered);
                pointB = ordered[0];
                pointC = ordered[1];
                pointD = ordered[2];

                // The corner that lies on neither of the two shortest sides
                ResultPoint pointE;
                // E is the one corner not among the three endpoints counted above.
                if (!pointCount.containsKey(firstCorner)) {
                    pointE = firstCorner;
                } else if (!pointCount.containsKey(secondCorner)) {
                    pointE = secondCorner;
                } else if (!pointCount.containsKey(thirdCorner)) {
                    pointE = thirdCorner;
                } else {
                    pointE = fourthCorner;
                }

                // Figure out approximate dimensions
                int eC = detector.transitionsBetween(pointD, pointE).transitions;
                int bE = detector.transitionsBetween(pointB, pointE).transitions;
                // Each count is rounded up to even and then raised by 2: eC 17 becomes 18 then 20,
                // and bE 12 stays 12 then becomes 14.
                int mappingCorrectionC = ((eC & 0x01) == 1) ? (eC + 1) : eC;
                int mappingCorrectionB = ((bE & 0x01) == 1) ? (bE + 1) : bE;
                mappingCorrectionC += 2;
                mappingCorrectionB += 2;
                // The symbol is treated as square when neither count exceeds the other by 7/4 or
                // more. For example, 20 and 14 pass, since 80 < 98 and 56 < 140, while 20 and 10
                // fail because 80 is not less than 70.
                if (mappingCorrectionC * 4 < mappingCorrectionB * 7 &&
                                mappingCorrectionB * 4 < mappingCorrectionC * 7) {
                    // In the square case both sides use the smaller count, so one step is the C-B
                    // length divided by that count, and E is pushed one step further from D to
                    // give F.
                    int correct = Math.min(mappingCorrectionB, mappingCorrectionC);
                    float cSteps =
                            Detector.distance(pointC, pointB)
                            / ((float) correct);
                    int distanceDE = Detector.distance(pointD, pointE);
                    float xC = (pointE.x - pointD.x) / distanceDE * cSteps + pointE.x;
                    float yC = cSteps * ((pointE.y - pointD.y) / distanceDE) + pointE.y;
                    ResultPoint pointF = new ResultPoint(xC, yC);

                    // G is E pushed one step further from B, with the step taken from the C-D
                    // length.
                    float bSteps =
                            Detector.distance(pointC, pointD)
                            / ((float) correct);
                    int distanceBE = Detector.distance(pointB, pointE);
                    float xB = (pointE.x - pointB.x) / distanceBE * bSteps + pointE.x;
                    float yB = bSteps * ((pointE.y - pointB.y) / distanceBE) + pointE.y;
                    ResultPoint pointG = new ResultPoint(xB, yB);

                    ResultPoint realEndPoint;
                    // When F lies outside the image, G is used if it is inside, otherwise E. When
                    // both are inside, the candidate whose transition counts from D and from B are
                    // closer to each other wins, and ties go to F.
                    if (!detector.isValid(pointF)) {
                        realEndPoint = detector.isValid(pointG) ? pointG : null;
                    } else if (!detector.isValid(pointG)
                            || Math.abs(detector.transitionsBetween(pointD, pointF).transitions
                                    - detector.transitionsBetween(pointB, pointF).transitions)
                            <= Math.abs(detector.transitionsBetween(pointD, pointG).transitions
                                    - detector.transitionsBetween(pointB, pointG).transitions)) {
                        realEndPoint = pointF;
                    } else {
                        realEndPoint = pointG;
                    }
                    if (realEndPoint == null) {
                        realEndPoint = pointE;
                    }

                    // The larger count plus one is rounded up to even and used for both sides: a
                    // maximum of 17 gives 18, and 18 gives 19, which rounds up to 20.
                    int eCFinal = Math.max(detector.transitionsBetween(pointD, realEndPoint).transitions,
                            detector
                                    .transitionsBetween(pointB, realEndPoint).transitions);
                    eCFinal++;
                    int width = ((eCFinal & 0x01) == 1) ? (eCFinal + 1) : eCFinal;
                    int height = width;

                    // The corners are passed in the order D, C, B, end point; the same order is
                    // reported as the result points.
                    BitMatrix bits = Detector.sampleGrid(detector.image, pointD, pointC, pointB, realEndPoint, width, height);
                    decoderResult = decoder.decode(bits);
                    points = new ResultPoint[]{pointD, pointC, pointB, realEndPoint};
                } else {
                    // In the rectangular case each side's step uses its own count, so the two
                    // extrapolations can differ in length.
                    float cSteps = ((float) Detector.distance(pointC, pointB)) / mappingCorrectionC;
                    int distanceDE = Detector.distance(pointD, pointE);
                    float xC = (pointE.x - pointD.x) / distanceDE * cSteps + pointE.x;
                    float yC = cSteps * ((pointE.y - pointD.y) / distanceDE) + pointE.y;
                    ResultPoint pointF = new ResultPoint(xC, yC);

                    float bSteps = ((float) Detector.distance(pointC, pointD)) / mappingCorrectionB;
                    int distanceBE = Detector.distance(pointB, pointE);
                    float xB = (pointE.x - pointB.x) / distanceBE * bSteps + pointE.x;
                    float yB = bSteps * ((pointE.y - pointB.y) / distanceBE) + pointE.y;
                    ResultPoint pointG = new ResultPoint(xB, yB);

                    ResultPoint realEndPoint;
                    if (!detector.isValid(pointF)) {
                        realEndPoint = detector.isValid(pointG) ? pointG : null;
                    } else if (detector.isValid(pointG)) {
                        // Each candidate's error is how far its measured transition counts stray
                        // from the two expected counts; the smaller error wins, and ties go to F.
                        int errorF = Math.abs(mappingCorrectionC - detector.transitionsBetween(pointD, pointF).transitions)
                                + Math.abs(mappingCorrectionB - detector.transitionsBetween(pointB, pointF).transitions);
                        int errorG = Math.abs(mappingCorrectionC - detector.transitionsBetween(pointD, pointG).transitions)
                                + Math.abs(mappingCorrectionB - detector.transitionsBetween(pointB, pointG).transitions);
                        realEndPoint = errorF <= errorG ? pointF : pointG;
                    } else {
                        realEndPoint = pointF;
                    }
                    if (realEndPoint == null) {
                        realEndPoint = pointE;
                    }

                    int eDVal = detector.transitionsBetween(pointD, realEndPoint).transitions;
                    int eBVal = detector.transitionsBetween(pointB, realEndPoint).transitions;

                    // Width comes from the D side and height from the B side, each rounded up to
                    // even: counts 15 and 32 give a 16 by 32 grid.
                    int width = ((eDVal & 0x01) == 1) ? (eDVal + 1) : eDVal;
                    int height = ((eBVal & 0x01) == 1) ? (eBVal + 1) : eBVal;
                    BitMatrix bits = Detector.sampleGrid(detector.image, pointD, pointC, pointB, realEndPoint, width, height);
                    decoderResult = decoder.decode(bits);
                    points = new ResultPoint[]{pointD, pointC, pointB, realEndPoint};
                }
            }

            // Byte segments and error-correction level are added as metadata only when the decoder
            // reported them.
            Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.DATA_MATRIX);
            List<byte[]> byteSegments = decoderResult.byteSegments;
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = decoderResult.ecLevel;
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Left empty: the only fields are a constant and the decoder, and this class clears nothing
     * between calls.
     */
    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Measures the run of black pixels starting at the top-left on-bit.
     *
     * @param leftTopBlack       the black pixel in the top line
     * @param image              the image to calculate on
     * @return the moduleSize, or 0 if the run reaches the right edge
     */
    private static int moduleSize(int[] leftTopBlack, BitMatrix image) {
        // Walks right from the top-left black pixel while pixels stay black. Starting at x = 10
        // with black through x = 14, the loop stops at 15 and returns 5.
        int width = image.width;
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while(x < width && image.get(x, y)) {
            x++;
        }
        if (x == width) {
            return 0;
        }
        return x - leftTopBlack[0];
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time and the original
        // throwable propagates as it is, with no wrapping.
        throw (T) thrown;
    }
}
