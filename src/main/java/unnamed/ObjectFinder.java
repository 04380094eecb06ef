package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Collects candidate centers of square targets whose scan lines show five runs,
 * set-unset-set-unset-set, in ratio 1:1:3:1:1. A candidate's kind counts how many detections were
 * averaged into it.
 */
public class ObjectFinder {

    public final BitGrid image;
    public final List<SizedPoint> candidates;
    public final int[] stateCount;
    public final DeviceEventListener resultPointCallback;
    public boolean found;
    public ObjectFinder(BitGrid barImage, DeviceEventListener resultPointCallback) {
        image = barImage;
        candidates = new ArrayList<>();
        // Five run lengths for one scan line, shared and reused by every cross-check.
        stateCount = new int[5];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * Center of the middle run, given the index just past the last run. E.g. counts {1,1,3,1,1}
     * and end 20 give 20-1-1-3/2 = 16.5.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[4] - stateCount[3]) - (float) stateCount[2] / 2.0f;
    }

    /**
     * True when all five runs are non-zero, the total is at least 7, and each run is within half a
     * module of 1:1:3:1:1. E.g. total 14 gives module 2, so the outer runs must be exactly 2 and
     * the center 4 to 8.
     */
    public static boolean foundPatternCross(int[] stateCount) {
        int totalModuleSize = 0;
        for (int i = 0; i < 5; i++) {
            int count = stateCount[i];
            if (count == 0) {
                return false;
            }
            totalModuleSize += count;
        }
        if (totalModuleSize < 7) {
            return false;
        }
        float moduleSize = (float) totalModuleSize / 7.0f;
        float maxVariance = moduleSize / 2.0f;
        return Math.abs(moduleSize - stateCount[0]) < maxVariance && Math.abs(moduleSize - stateCount[1]) < maxVariance && Math.abs((3.0f * moduleSize) - stateCount[2]) < 3.0f * maxVariance && Math.abs(moduleSize - stateCount[3]) < maxVariance && Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    /**
     * Zeroes and returns the shared stateCount array, so each cross-check overwrites the previous
     * one's counts.
     */
    public final int[] getCrossCheckStates() {
        clearCounts(stateCount);
        return stateCount;
    }

    public final void clearCounts(int[] counts) {
        for (int x = 0; x < counts.length; x++) {
            counts[x] = 0;
        }
    }

    /**
     * The last three runs become the first three of the next candidate, so an overlapping pattern
     * is not skipped; run 3 restarts at 1.
     */
    public final void shiftCounts(int[] counts) {
        counts[0] = counts[2];
        counts[1] = counts[3];
        counts[2] = counts[4];
        counts[3] = 1;
        counts[4] = 0;
    }

    /**
     * Rechecks a hit at row i ending at column j vertically, then horizontally through the
     * vertical center, then diagonally. On success it merges into a nearby candidate or adds a new
     * one. Returns true only when a center is accepted.
     */
    public final boolean handlePossibleCenter(int[] counts, int i, int j) {
        int stateCountTotal = counts[0] + counts[1] + counts[2] + counts[3] + counts[4];
        int centerJ = (int) centerFromEnd(counts, j);
        // Outer runs in the cross-checks may not exceed the horizontal center run, which rejects
        // shapes much larger than the one scanned.
        int max = counts[2];
        BitGrid barImage = this.image;
        int height = barImage.height;

        // vertical cross-check through the candidate column
        int[] verticalCounts = getCrossCheckStates();
        int row = i;
        while (row >= 0 && barImage.get(centerJ, row)) {
            verticalCounts[2] = verticalCounts[2] + 1;
            row--;
        }
        float centerY = Float.NaN;
        // A center run reaching the top edge leaves no room for the outer runs and is rejected.
        if (row >= 0) {
            while (row >= 0 && !barImage.get(centerJ, row) && verticalCounts[1] <= max) {
                verticalCounts[1] = verticalCounts[1] + 1;
                row--;
            }
            if (row >= 0 && verticalCounts[1] <= max) {
                while (row >= 0 && barImage.get(centerJ, row) && verticalCounts[0] <= max) {
                    verticalCounts[0] = verticalCounts[0] + 1;
                    row--;
                }
                if (verticalCounts[0] <= max) {
                    // Starts below row i because row i was counted in the upward scan.
                    int rowBelow = i + 1;
                    while (rowBelow < height && barImage.get(centerJ, rowBelow)) {
                        verticalCounts[2] = verticalCounts[2] + 1;
                        rowBelow++;
                    }
                    if (rowBelow != height) {
                        while (rowBelow < height && !barImage.get(centerJ, rowBelow) && verticalCounts[3] < max) {
                            verticalCounts[3] = verticalCounts[3] + 1;
                            rowBelow++;
                        }
                        if (rowBelow != height && verticalCounts[3] < max) {
                            while (rowBelow < height && barImage.get(centerJ, rowBelow) && verticalCounts[4] < max) {
                                verticalCounts[4] = verticalCounts[4] + 1;
                                rowBelow++;
                            }
                            // Vertical total must be within 40% of the horizontal total: with
                            // total 35, the difference must be under 14.
                            if (verticalCounts[4] < max && Math.abs(((((verticalCounts[0] + verticalCounts[1]) + verticalCounts[2]) + verticalCounts[3]) + verticalCounts[4]) - stateCountTotal) * 5 < stateCountTotal * 2 && foundPatternCross(verticalCounts)) {
                                centerY = centerFromEnd(verticalCounts, rowBelow);
                            }
                        }
                    }
                }
            }
        }
        if (!Float.isNaN(centerY)) {
            int centerI = (int) centerY;
            int max2 = counts[2];
            BitGrid barImage2 = image;
            int width = barImage2.width;

            // horizontal cross-check through the vertical center
            int[] horizontalCounts = getCrossCheckStates();
            int col = centerJ;
            while (col >= 0 && barImage2.get(col, centerI)) {
                horizontalCounts[2] = horizontalCounts[2] + 1;
                col--;
            }
            if (col >= 0) {
                while (col >= 0 && !barImage2.get(col, centerI) && horizontalCounts[1] <= max2) {
                    horizontalCounts[1] = horizontalCounts[1] + 1;
                    col--;
                }
                if (col >= 0 && horizontalCounts[1] <= max2) {
                    while (col >= 0 && barImage2.get(col, centerI) && horizontalCounts[0] <= max2) {
                        horizontalCounts[0] = horizontalCounts[0] + 1;
                        col--;
                    }
                    if (horizontalCounts[0] <= max2) {
                        int colRight = centerJ + 1;
                        while (colRight < width && barImage2.get(colRight, centerI)) {
                            horizontalCounts[2] = horizontalCounts[2] + 1;
                            colRight++;
                        }
                        if (colRight != width) {
                            while (colRight < width && !barImage2.get(colRight, centerI) && horizontalCounts[3] < max2) {
                                horizontalCounts[3] = horizontalCounts[3] + 1;
                                colRight++;
                            }
                            if (colRight != width && horizontalCounts[3] < max2) {
                                while (colRight < width && barImage2.get(colRight, centerI) && horizontalCounts[4] < max2) {
                                    horizontalCounts[4] = horizontalCounts[4] + 1;
                                    colRight++;
                                }
                                // Stricter than the vertical check, within 20%: with total 35, the
                                // difference must be under 7.
                                if (horizontalCounts[4] < max2 && Math.abs(((((horizontalCounts[0] + horizontalCounts[1]) + horizontalCounts[2]) + horizontalCounts[3]) + horizontalCounts[4]) - stateCountTotal) * 5 < stateCountTotal && foundPatternCross(horizontalCounts)) {
                                    float centerX = centerFromEnd(horizontalCounts, colRight);
                                    if (!Float.isNaN(centerX)) {

                                        // diagonal cross-check through the found center
                                        int centerXInt = (int) centerX;
                                        // Goes up-left from offset 0 and down-right from step 1,
                                        // so the center pixel is counted once.
                                        int[] diagonalCounts = getCrossCheckStates();
                                        int offset = 0;
                                        while (centerI >= offset && centerXInt >= offset && image.get(centerXInt - offset, centerI - offset)) {
                                            diagonalCounts[2] = diagonalCounts[2] + 1;
                                            offset++;
                                        }
                                        boolean confirmed = true;
                                        // Every diagonal run must be non-empty; an empty run
                                        // rejects at once.
                                        if (diagonalCounts[2] == 0) {
                                            confirmed = false;
                                        } else {
                                            while (centerI >= offset && centerXInt >= offset && !image.get(centerXInt - offset, centerI - offset)) {
                                                diagonalCounts[1] = diagonalCounts[1] + 1;
                                                offset++;
                                            }
                                            if (diagonalCounts[1] == 0) {
                                                confirmed = false;
                                            } else {
                                                while (centerI >= offset && centerXInt >= offset && image.get(centerXInt - offset, centerI - offset)) {
                                                    diagonalCounts[0] = diagonalCounts[0] + 1;
                                                    offset++;
                                                }
                                                if (diagonalCounts[0] == 0) {
                                                    confirmed = false;
                                                } else {
                                                    BitGrid barImage3 = image;
                                                    int maxI = barImage3.height;
                                                    int maxJ = barImage3.width;
                                                    int step = 1;
                                                    while (centerI + step < maxI && centerXInt + step < maxJ && image.get(centerXInt + step, centerI + step)) {
                                                        diagonalCounts[2] = diagonalCounts[2] + 1;
                                                        step++;
                                                    }
                                                    while (centerI + step < maxI && centerXInt + step < maxJ && !image.get(centerXInt + step, centerI + step)) {
                                                        diagonalCounts[3] = diagonalCounts[3] + 1;
                                                        step++;
                                                    }
                                                    if (diagonalCounts[3] == 0) {
                                                        confirmed = false;
                                                    } else {
                                                        while (centerI + step < maxI && centerXInt + step < maxJ && image.get(centerXInt + step, centerI + step)) {
                                                            diagonalCounts[4] = diagonalCounts[4] + 1;
                                                            step++;
                                                        }
                                                        if (diagonalCounts[4] == 0) {
                                                            confirmed = false;
                                                        } else {
                                                            int totalModuleSize = 0;
                                                            for (int k = 0; k < 5; k++) {
                                                                int count = diagonalCounts[k];
                                                                if (count == 0) {
                                                                    totalModuleSize = 0;
                                                                    break;
                                                                }
                                                                totalModuleSize += count;
                                                            }
                                                            if (totalModuleSize < 7) {
                                                                confirmed = false;
                                                            } else {
                                                                float moduleSize = (float) totalModuleSize / 7.0f;
                                                                // Tolerance is about 0.75 module here, looser than
                                                                // the half module of the straight checks.
                                                                float maxVariance = moduleSize / 1.333f;
                                                                if (!(Math.abs(moduleSize - diagonalCounts[0]) < maxVariance && Math.abs(moduleSize - diagonalCounts[1]) < maxVariance && Math.abs((3.0f * moduleSize) - diagonalCounts[2]) < 3.0f * maxVariance && Math.abs(moduleSize - diagonalCounts[3]) < maxVariance && Math.abs(moduleSize - diagonalCounts[4]) < maxVariance)) {
                                                                    confirmed = false;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (!confirmed) {
                                            return false;
                                        }
                                        // Module size comes from the original horizontal total,
                                        // not from the cross-check runs.
                                        float estimatedModuleSize = (float) stateCountTotal / 7.0f;
                                        boolean merged = false;
                                        for (int n = 0; n < candidates.size(); n++) {
                                            SizedPoint point = candidates.get(n);
                                            boolean near = false;
                                            // Near means within one module in both x and y, with a
                                            // size difference of at most 1 pixel or at most the
                                            // stored size.
                                            if (Math.abs(centerY - point.y) <= estimatedModuleSize && Math.abs(centerX - point.x) <= estimatedModuleSize) {
                                                float pointSize = point.radius;
                                                if (Math.abs(estimatedModuleSize - pointSize) <= 1.0f || Math.abs(estimatedModuleSize - pointSize) <= pointSize) {
                                                    near = true;
                                                }
                                            }
                                            if (near) {
                                                // average the new center into the existing candidate
                                                List<SizedPoint> list = candidates;
                                                // kind holds how many detections the candidate
                                                // averages. E.g. count 2 at x 10 plus a new x 13
                                                // gives (20+13)/3 = 11.
                                                int count = point.kind;
                                                int newCount = count + 1;
                                                list.set(n, new SizedPoint((point.x * ((float) count) + centerX) / ((float) newCount), (point.y * ((float) count) + centerY) / ((float) newCount), ((point.radius * ((float) count)) + estimatedModuleSize) / ((float) newCount), newCount));
                                                merged = true;
                                                break;
                                            }
                                        }
                                        if (!merged) {
                                            SizedPoint newPoint = new SizedPoint(centerX, centerY, estimatedModuleSize);
                                            candidates.add(newPoint);
                                            // The callback fires only for new candidates, never
                                            // for merges.
                                            if (resultPointCallback != null) {
                                                resultPointCallback.onEvent(newPoint);
                                            }
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when at least three candidates were seen twice or more and their sizes agree: total
     * absolute deviation must be at most 5% of the confirmed size sum. The average divides
     * confirmed sizes by the count of all candidates, and the deviation sums over all candidates.
     * E.g. confirmed sizes summing to 30 allow a deviation of 1.5.
     */
    public final boolean haveMultiplyConfirmedCenters() {
        int confirmedCount = 0;
        float totalModuleSize = 0.0f;
        int max = candidates.size();
        for (SizedPoint foundPatternInfo : candidates) {
            if (foundPatternInfo.kind >= 2) {
                confirmedCount++;
                totalModuleSize += foundPatternInfo.radius;
            }
        }
        if (confirmedCount < 3) {
            return false;
        }
        float average = totalModuleSize / (float) max;
        float totalDeviation = 0.0f;
        for (SizedPoint pattern : candidates) {
            totalDeviation += Math.abs(pattern.radius - average);
        }
        if (totalDeviation <= 0.05f * totalModuleSize) {
            return true;
        }
        return false;
    }

    /**
     * Orders by size distance from estimatedModuleSize, farthest first, because the arguments are
     * compared in swapped order.
     */
    public static final class DistanceComparator implements Serializable, Comparator {
        public final float estimatedModuleSize;

        public DistanceComparator(float estimatedModuleSize2) {
            this.estimatedModuleSize = estimatedModuleSize2;
        }

        @Override
        public int compare(Object center1, Object center2) {
            return Float.compare(Math.abs(((SizedPoint) center2).radius - this.estimatedModuleSize), Math.abs(((SizedPoint) center1).radius - this.estimatedModuleSize));
        }
    }

    /**
     * Orders by merge count, highest first, then by size distance, nearest first.
     */
    public static final class ByCountAndDistanceComparator implements Serializable, Comparator<SizedPoint> {
        public final float estimatedModuleSize;

        public ByCountAndDistanceComparator(float estimatedModuleSize2) {
            this.estimatedModuleSize = estimatedModuleSize2;
        }

        @Override
        public int compare(SizedPoint center1, SizedPoint center2) {
            int countCompare = Integer.compare(center2.kind, center1.kind);
            return countCompare == 0 ? Float.compare(Math.abs(center1.radius - this.estimatedModuleSize), Math.abs(center2.radius - this.estimatedModuleSize)) : countCompare;
        }
    }
}
