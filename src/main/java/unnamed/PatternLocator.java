/*
 * Locates regions in a BitMatrix bounded by a start and an end bar pattern, each compared by run
 * lengths to startPattern or endPattern. findPatternGroups drives locatePatternEnds, which probes
 * every fifth row through findRunBounds, refines the top edge and follows the pattern down to its
 * bottom. patternVariance scores each candidate row. Each group is an eight-slot IndexRange array
 * whose start holds x and whose end holds y.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PatternLocator {
    // where the corners found with the start and end patterns go in the eight-point result
    public static final int[] startIndexMap = {0, 4, 1, 5};
    /**
     * Slots 0 to 3 are the outer corners: start top-left, start bottom-left, end top-right and end
     * bottom-right. Slots 4 to 7 are the inner corners: start top-right, start bottom-right, end
     * top-left and end bottom-left.
     */
    public static final int[] endIndexMap = {6, 2, 7, 3};

    // relative bar widths of the start pattern
    public static final int[] startPattern = {8, 1, 1, 1, 1, 1, 1, 3};
    // relative bar widths of the end pattern
    public static final int[] endPattern = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Scales the reference widths b to the observed pixel counts a. If the observed total is
     * smaller than the reference module total, or any bar deviates by more than maxVariance times
     * the unit width, it returns infinity. Example: counts summing to 34 against startPattern's 17
     * give a unit width of 2, so 0.8 allows 1.6 pixels per bar. b must be at least as long as a.
     */
    public static float patternVariance(int[] a, int[] b, float maxVariance) {
        int numPatterns = a.length;
        int aSum = 0;
        int bSum = 0;
        for (int i = 0; i < numPatterns; i++) {
            aSum += a[i];
            bSum += b[i];
        }
        if (aSum < bSum) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) aSum / bSum;
        maxVariance *= unitBarWidth;
        float total = 0;
        for (int i = 0; i < numPatterns; i++) {
            int patternLength = a[i];
            float scaledBPattern = b[i] * unitBarWidth;
            float variance = patternLength > scaledBPattern ?
                    patternLength - scaledBPattern : scaledBPattern - patternLength;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            total += variance;
        }
        // Dividing by aSum gives the average deviation per pixel, which findRunBounds compares
        // against 0.42.
        return total / aSum;
    }

    /**
     * With multiple false, at most one group is returned. The list is empty when the first pass
     * finds neither pattern.
     */
    public static List<IndexRange[]> findPatternGroups(boolean multiple, BitMatrix matrix) {
        int startY = 0;
        int startX = 0;
        boolean foundOne = false;
        List<IndexRange[]> groups = new ArrayList<IndexRange[]>();
        int height = matrix.height;
        int width = matrix.width;
        while (startY < height) {
            IndexRange[] o = new IndexRange[8];
            IndexRange[] s = locatePatternEnds(matrix, height, width, startY, startX, startPattern);
            for (int i = 0; i < startIndexMap.length; i++) {
                o[startIndexMap[i]] = s[i];
            }
            int x2;
            int y2;
            // The end-pattern search starts at the start pattern's top-right corner, or at the
            // current scan point when no start pattern was found.
            if (o[4] != null) {
                x2 = (int) o[4].start;
                y2 = (int) o[4].end;
            } else {
                x2 = startX;
                y2 = startY;
            }

            IndexRange[] e = locatePatternEnds(matrix, height, width, y2, x2, endPattern);
            for (int i = 0; i < endIndexMap.length; i++) {
                o[endIndexMap[i]] = e[i];
            }
            // A group is kept when either its start pattern's top-left or its end pattern's
            // bottom-right corner was found, so a group may lack one of the two patterns.
            if (o[0] == null && o[3] == null) {
                if (!foundOne) {
                    // A pass that finds nothing right after the scan moved down ends the search.
                    break;
                }
                // nothing more in this row: continue below the groups found so far
                foundOne = false;
                startX = 0;
                int y = startY;
                for (IndexRange[] group : groups) {
                    if (group[1] != null) {
                        y = Math.max(y, (int) group[1].end);
                    }
                    if (group[3] != null) {
                        y = Math.max(y, (int) group[3].end);
                    }
                }
                // The next pass begins 5 rows below the lowest bottom corner of any group found so
                // far.
                startY = y + 5;
                continue;
            }
            groups.add(o);
            if (!multiple) {
                break;
            }
            // When the end pattern is missing, the start pattern's top-right corner is used; o[4]
            // is then set, because the group was kept only through o[0].
            startX = o[2] == null ? (int) o[4].start : (int) o[2].start;
            startY = o[2] == null ? (int) o[4].end : (int) o[2].end;
            foundOne = true;
        }
        return groups;
    }

    /**
     * Steps left up to 3 pixels while on a set pixel, then counts alternating runs: a pixel
     * differing from onPixel extends the current run, and a match starts the next run and flips
     * onPixel. Once the window holds refPattern.length runs, it returns the window's start and end
     * x if the variance passes. Otherwise it slides the window on and returns null when the row
     * ends without a match. buffer must be refPattern.length long.
     */
    public static int[] findRunBounds(BitMatrix matrix, int x, int y, int max, boolean onPixel, int[] refPattern, int[] buffer) {
        Arrays.fill(buffer, 0, buffer.length, 0);
        int b = 0;
        while (matrix.get(x, y) && x > 0) {
            if (b++ >= 3) {
                break;
            }
            x--;
        }

        int len = refPattern.length;
        int counterPosition = 0;
        int patternStart = x;
        for (int x2 = x; x2 < max; x2++) {
            if (matrix.get(x2, y) != onPixel) {
                buffer[counterPosition]++;
            } else {
                if (counterPosition == len - 1) {
                    if (patternVariance(buffer, refPattern, 0.8F) < 0.42F) {
                        return new int[]{
                                patternStart,
                                x2
                        };
                    }
                    // Dropping two runs keeps the window starting on the same color, and
                    // patternStart moves past their pixels.
                    patternStart += buffer[0] + buffer[1];
                    int[] patternBuffer = buffer;
                    System.arraycopy(patternBuffer, 2, patternBuffer, 0, counterPosition - 1);
                    buffer[counterPosition - 1] = 0;
                    buffer[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }

                // The pixel that ended the previous run is the first pixel of the new one.
                buffer[counterPosition] = 1;
                onPixel = !onPixel;
            }
        }

        // A match running up to the row's right edge is tested after the loop, and its end is
        // reported as max - 1.
        if (counterPosition == len - 1) {
            if (patternVariance(buffer, refPattern, 0.8F) < 0.42F) {
                return new int[]{
                        patternStart,
                        max - 1
                };
            }
        }

        return null;
    }

    /**
     * Returns x/y ranges for the top-left, top-right, bottom-left and bottom-right of the pattern
     * found at startX. All four are null when nothing is found or the pattern spans fewer than 10
     * rows.
     */
    public static IndexRange[] locatePatternEnds(BitMatrix matrix, int height, int width, int startY, int startX, int[] pattern) {
        IndexRange[] ranges = new IndexRange[4];
        boolean foundPatterns = false;
        int[] counters = new int[pattern.length];
        int y = startY;
        while (y < height) {
            int[] a = findRunBounds(matrix, startX, y, width, false, pattern, counters);
            if (a != null) {
                // Walks upward one row at a time while the pattern is still found, so slot 0 and
                // slot 1 hold the pattern's topmost row.
                while (y > 0) {
                    y--;
                    int[] revA = findRunBounds(matrix, startX, y, width, false, pattern, counters);
                    if (revA != null) {
                        a = revA;
                    } else {
                        y++;
                        break;
                    }
                }

                ranges[0] = new IndexRange(a[0], y);
                ranges[1] = new IndexRange(a[1], y);
                foundPatterns = true;
                break;
            }
            y += 5;
        }

        int nextFromEnd = y + 1;
        if (foundPatterns) {
            int[] prevA = new int[]{(int) ranges[0].start, (int) ranges[1].start};
            int skipped = 0;
            while (nextFromEnd < height) {
                // Each row is searched from the previous left x and accepted only when both ends
                // moved under 5 pixels. Up to 26 consecutive misses are tolerated, and the 27th
                // ends the walk.
                int[] b = findRunBounds(matrix, prevA[0], nextFromEnd, width, false, pattern, counters);
                if (b != null && Math.abs(prevA[0] - b[0]) < 5 && Math.abs(prevA[1] - b[1]) < 5) {
                    prevA = b;
                    skipped = 0;
                } else {
                    if (skipped > 25) {
                        break;
                    }
                    skipped++;
                }

                nextFromEnd++;
            }

            // This steps back to the last accepted row. After 26 misses and a break, nextFromEnd
            // is 27 rows past it and skipped is 26. When the walk reaches height, the subtraction
            // lands on the last accepted row as well.
            nextFromEnd -= skipped + 1;
            ranges[2] = new IndexRange(prevA[0], nextFromEnd);
            ranges[3] = new IndexRange(prevA[1], nextFromEnd);
        }

        // When no row matched, y is at or past height and the difference is 1, so the ranges stay
        // all null.
        if (nextFromEnd - y < 10) {
            Arrays.fill(ranges, null);
        }

        return ranges;
    }
}
