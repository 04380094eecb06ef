package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Reduces pixels to 5 bits per channel (15-bit colors), counts them in a histogram, then
 * median-cuts the distinct colors into at most maxColors swatches.
 */
public final class ColorCutQuantizer {

    public final Palette.ColorFilter2[] filters;
    public final int[] histogram;
    public final int[] colors;
    public final float[] hsl = new float[3];
    public final List<Palette.Swatch> swatches;

    /**
     * The pixels array is overwritten in place with quantized values. Null or empty filters reject
     * nothing. When there are more distinct colors than maxColors, maxColors must be at least 1,
     * or the PriorityQueue constructor throws.
     */
    public ColorCutQuantizer(int[] pixels, int maxColors, Palette.ColorFilter2[] filters) {
        this.filters = filters;

        // These widths must equal QUANTIZE_WORD_WIDTH, because every later unpacking uses that
        // constant rather than these locals.
        int rW = 5, kW = 5, bW = 5;

        // One bucket per 15-bit color: 1 << 15 = 32768 entries.
        histogram = new int[1 << (rW + kW + bW)];
        for (int i = 0; i < pixels.length; i++) {
            // Example: 0xFF8040 gives r=255>>3=31, g=128>>3=16, b=64>>3=8, so index 31<<10 | 16<<5
            // | 8 = 32264.
            int quantizedColor = quantizeFromRgb888(pixels[i], rW, kW, bW);
            // Now update the pixel value to the quantized value
            pixels[i] = quantizedColor;
            // And update the histogram
            histogram[quantizedColor]++;
        }

        // Now let's count the number of distinct colors
        int distinctColorCount = 0;
        for (int color = 0; color < histogram.length; color++) {
            // Filters run only on populated buckets, which skips the HSL conversion for empty
            // ones.
            if (histogram[color] > 0 && shouldIgnoreColor(color)) {
                // If we should ignore the color, set the population to 0
                histogram[color] = 0;
            }
            if (histogram[color] > 0) {
                // If the color has population, increase the distinct color count
                distinctColorCount++;
            }
        }

        // Now lets go through create an array consisting of only distinct colors
        colors = new int[distinctColorCount];
        int distinctColorIndex = 0;
        // Scanning in index order leaves colors sorted ascending, which is red-major order.
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }

        // With no surviving colors, this yields an empty swatch list.
        if (colors.length <= maxColors) {
            // The image has fewer colors than the maximum requested, so just return the colors
            swatches = new ArrayList<>();
            for (int color : colors) {
                // Each swatch is the bucket expanded back to 8 bits, with its pixel count as
                // population.
                swatches.add(new Palette.Swatch(quantizedColorToRGB888(
                        color >> QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH & QUANTIZE_WORD_MASK,
                        color >> QUANTIZE_WORD_WIDTH & QUANTIZE_WORD_MASK,
                        color & QUANTIZE_WORD_MASK), histogram[color]));
            }
        } else {
            // We need use quantization to reduce the number of colors
            swatches = quantizePixels(maxColors);
        }
    }

    /**
     * Overwrites the shared hsl field on every call.
     */
    private boolean shouldIgnoreColor(int color) {
        int rgb = quantizedColorToRGB888(
                color >> QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH & QUANTIZE_WORD_MASK,
                color >> QUANTIZE_WORD_WIDTH & QUANTIZE_WORD_MASK,
                color & QUANTIZE_WORD_MASK);
        ColorUtils.colorToHSL(rgb, hsl);
        return shouldIgnoreColor(rgb, hsl);
    }

    /**
     * Returns true when one of the filters rejects the given color.
     */
    public final boolean shouldIgnoreColor(int rgb, float[] hsl) {
        Palette.ColorFilter2[] colorFilters = filters;
        // Null or empty filters mean no color is ignored.
        if (colorFilters != null && colorFilters.length > 0) {
            int length = colorFilters.length;
            for (int i = 0; i < length; i++) {
                // The first rejecting filter decides, and later filters are not consulted.
                if (!filters[i].isAllowed(rgb, hsl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Try splitting bigger color boxes before smaller ones which improves the algorithm's overall accuracy.
     */
    private List<Palette.Swatch> quantizePixels(int maxColors) {
        // Create the priority queue which is sorted by volume descending. This means we always
        // split the largest box in the queue
        PriorityQueue<ColorBox> pq = new PriorityQueue<>(maxColors, ColorCutQuantizer.volumeComparator);

        // To start, offer a box which contains all of the colors
        pq.offer(new ColorBox(0, colors.length - 1));

        // Now go through the boxes, splitting them until we have reached maxColors or there are no
        // more boxes to split
        splitBoxes(pq, maxColors);

        // Finally, return the average colors of the color boxes
        return generateAverageColors(pq);
    }

    /**
     * Modify the significant octet in a packed color int. Allows sorting based on the value of a
     * single color component. This relies on all components being the same word size.
     *
     * @see ColorBox#findSplitPoint()
     */
    public static void modifySignificantOctet(final int[] colors, int dimension, int lower, int upper) {
        // Swap the components so that the chosen one becomes the most significant; calling this
        // again with the same dimension restores the original order

        final int shift1 = QUANTIZE_WORD_WIDTH;
        // Equals 10, the offset of red in the packed color.
        final int shift2 = QUANTIZE_WORD_WIDTH + 5;

        // Do the shifting
        switch (dimension) {
            case ColorBox.R:
                // Red already is the most significant component
                break;
            case ColorBox.G:
                for (int i = lower; i <= upper; i++) {
                    final int color = colors[i];
                    // Repacks as [g][r][b] so that sorting orders by green first.
                    colors[i] = (color & QUANTIZE_WORD_MASK) | ((color >> shift1 & QUANTIZE_WORD_MASK) << 10 | (color >> shift2 & QUANTIZE_WORD_MASK) << 5);
                }
                break;
            case ColorBox.B:
                for (int i = lower; i <= upper; i++) {
                    final int color = colors[i];
                    // Repacks as [b][g][r] so that sorting orders by blue first.
                    colors[i] = (color >> shift2 & QUANTIZE_WORD_MASK) | ((color & QUANTIZE_WORD_MASK) << 10 | (color >> shift1 & QUANTIZE_WORD_MASK) << 5);
                }
                break;
        }
    }

    /**
     * Must match the widths used when building the histogram.
     */
    private static final int QUANTIZE_WORD_WIDTH = 5;
    /**
     * Equals 31, the largest value of one component.
     */
    private static final int QUANTIZE_WORD_MASK = (1 << QUANTIZE_WORD_WIDTH) - 1;

    public final static Comparator<ColorBox> volumeComparator = new Comparator<ColorBox>() {
        @Override
        public int compare(ColorBox lhs, ColorBox rhs) {
            // Orders larger volumes first. The subtraction cannot overflow, because a volume is at
            // most 32*32*32 = 32768.
            return rhs.getVolume() - lhs.getVolume();
        }
    };

    /**
     * Splits the given box at its split point.
     *
     * @return the new box holding the upper part of the colors.
     */
    private ColorBox splitBox(ColorBox box) {
        // A box holding one distinct color cannot be split.
        if (!box.canSplit()) {
            throw new IllegalStateException("Can not split a box with only 1 color");
        }

        // find median along the longest dimension
        final int splitPoint = box.findSplitPoint();

        // findSplitPoint returns at most upperIndex - 1, so the new box always holds at least one
        // color.
        ColorBox newBox = new ColorBox(splitPoint + 1, box.upperIndex);

        // Now change this box's upperIndex and recompute the color boundaries
        box.upperIndex = splitPoint;
        // Recomputes both bounds and population, since the lower half now holds fewer colors.
        box.fitBounds();

        return newBox;
    }

    /**
     * Quantizes a RGB888 value to the given word widths.
     */
    private static int quantizeFromRgb888(int color, int rW, int kW, int bW) {
        // Keeps the top 5 bits, e.g. 200 >> 3 = 25.
        int r = modifyWordWidth(Color.red(color), 8, rW);
        int g = modifyWordWidth(Color.green(color), 8, kW);
        int b = modifyWordWidth(Color.blue(color), 8, bW);
        // + binds tighter than <<, so r is shifted by kW + bW.
        return r << kW + bW | g << bW | b;
    }

    /**
     * Converts quantized color components back to an RGB888 color.
     */
    public static int quantizedColorToRGB888(int r, int g, int b) {
        // The low bits come back as zero, e.g. 31 << 3 = 248, so full intensity maps to 248, not
        // 255.
        return Color.rgb(modifyWordWidth(r, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(g, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(b, QUANTIZE_WORD_WIDTH, 8));
    }

    /**
     * Modify a complete component by the word width.
     */
    public static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        int newValue;
        // Example: 5 to 8 bits turns 25 into 200, and 8 to 5 bits turns 200 into 25.
        if (targetWidth > currentWidth) {
            // If we're approximating up in word width, we'll shift up
            newValue = value << targetWidth - currentWidth;
        } else {
            // Else, we will just shift and keep the MSB
            newValue = value >> currentWidth - targetWidth;
        }
        // Masks off any bits above the target width.
        return newValue & (1 << targetWidth) - 1;
    }

    /**
     * A box around a range of the distinct colors, fitted tightly to the colors it holds.
     */
    public class ColorBox {
        // Color dimensions used when sorting along a single component
        static final int R = -3;
        static final int G = -2;
        static final int B = -1;

        /**
         * Sum of histogram counts over this box's colors, in pixels.
         */
        public int population;
        public int minR;
        public int maxR;
        public int minG;
        public int maxG;
        public int minB;
        public int maxB;
        /**
         * lowerIndex and upperIndex are inclusive indices into colors.
         */
        public int lowerIndex;
        public int upperIndex;

        public ColorBox(int lowerIndex, int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            fitBounds();
        }

        /**
         * Bounds are inclusive, so a single color has volume 1. Multi-color boxes always exceed 1
         * because the colors are distinct.
         */
        public final int getVolume() {
            return (maxR - minR + 1) * (maxG - minG + 1) * (maxB - minB + 1);
        }

        /**
         * Counts distinct colors, not pixels.
         */
        final boolean canSplit() {
            return getColorCount() > 1;
        }

        final int getColorCount() {
            return 1 + upperIndex - lowerIndex;
        }

        /**
         * Recomputes the boundaries of this box to tightly fit the colors within the box.
         */
        public final void fitBounds() {
            // Reset the min and max to opposite values
            int minRedVBArr = Integer.MAX_VALUE;
            int minGreenVBArr = Integer.MAX_VALUE;
            int minBlueVBArr = Integer.MAX_VALUE;
            int maxRedVBArr = Integer.MIN_VALUE;
            int maxGreenVBArr = Integer.MIN_VALUE;
            int maxBlueVBArr = Integer.MIN_VALUE;
            int count = 0;

            final int[] colors = ColorCutQuantizer.this.colors;
            final int[] hist = histogram;
            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                count += hist[color];

                // Shifting by QUANTIZE_WORD_WIDTH + 5 = 10 extracts red.
                int r = color >> QUANTIZE_WORD_WIDTH + 5 & QUANTIZE_WORD_MASK;
                int g = color >> QUANTIZE_WORD_WIDTH & QUANTIZE_WORD_MASK;
                int b = color & QUANTIZE_WORD_MASK;
                if (r > maxRedVBArr) {
                    maxRedVBArr = r;
                }
                if (r < minRedVBArr) {
                    minRedVBArr = r;
                }
                if (g > maxGreenVBArr) {
                    maxGreenVBArr = g;
                }
                if (g < minGreenVBArr) {
                    minGreenVBArr = g;
                }
                if (b > maxBlueVBArr) {
                    maxBlueVBArr = b;
                }
                if (b < minBlueVBArr) {
                    minBlueVBArr = b;
                }
            }
            this.minR = minRedVBArr;
            this.maxR = maxRedVBArr;
            this.minG = minGreenVBArr;
            this.maxG = maxGreenVBArr;
            this.minB = minBlueVBArr;
            this.maxB = maxBlueVBArr;
            this.population = count;
        }

        /**
         * Sorts the colors of this box along its longest dimension and returns the index at
         * which half of the box's population is reached.
         */
        final int findSplitPoint() {
            final int redLength = maxR - minR;
            final int greenLength = maxG - minG;
            final int blueLength = maxB - minB;
            final int longestDimension;
            // Ties go to red, then to green.
            if (redLength >= greenLength && redLength >= blueLength) {
                longestDimension = R;
            } else if (greenLength >= redLength && greenLength >= blueLength) {
                longestDimension = G;
            } else {
                longestDimension = B;
            }

            final int[] colors = ColorCutQuantizer.this.colors;
            final int[] hist = histogram;

            // Only this box's range is permuted. The second call restores normal packing, which
            // the histogram lookups below depend on, because swapped values would index the wrong
            // buckets.
            modifySignificantOctet(colors, longestDimension, lowerIndex, upperIndex);
            Arrays.sort(colors, lowerIndex, upperIndex + 1);
            modifySignificantOctet(colors, longestDimension, lowerIndex, upperIndex);

            // Example: a population of 7 gives a midpoint of 3.
            final int midPoint = population / 2;
            int count = 0;
            for (int i = lowerIndex; i <= upperIndex; i++) {
                count += hist[colors[i]];
                if (count >= midPoint) {
                    // The clamp keeps at least one color for the upper box, e.g. range 4..5 splits
                    // at 4 even when the count is reached at 5.
                    return Math.min(upperIndex - 1, i);
                }
            }
            // For a non-empty range the loop always returns first, since the running count ends at
            // population.
            return lowerIndex;
        }

        /**
         * Returns the population weighted average color of this box.
         */
        final Palette.Swatch getAverageColor() {
            final int[] colors = ColorCutQuantizer.this.colors;
            final int[] hist = histogram;
            int redSum = 0;
            int totalPopulation = 0;
            int greenSum = 0;
            int blueSum = 0;
            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                final int colorPopulation = hist[color];
                totalPopulation += colorPopulation;
                redSum += (color >> QUANTIZE_WORD_WIDTH + 5 & QUANTIZE_WORD_MASK) * colorPopulation;
                greenSum += (color >> QUANTIZE_WORD_WIDTH & QUANTIZE_WORD_MASK) * colorPopulation;
                blueSum += colorPopulation * (color & QUANTIZE_WORD_MASK);
            }
            float total = totalPopulation;
            // The division is done in float, then rounded, e.g. 61 / 2f = 30.5, which rounds to
            // 31.
            int redMean = Math.round(redSum / total);
            int greenMean = Math.round(greenSum / total);
            int blueMean = Math.round(blueSum / total);
            // The means are in 5-bit units and are expanded back to 8 bits here.
            return new Palette.Swatch(quantizedColorToRGB888(redMean, greenMean, blueMean), totalPopulation);
        }

    }

    /**
     * Each round removes one box and adds two, a net gain of one. If the largest box cannot split,
     * no box can, since single-color boxes have the minimum volume of 1.
     */
    private void splitBoxes(PriorityQueue<ColorBox> queue, final int maxSize) {
        while (queue.size() < maxSize) {
            // poll returns null only when the queue is empty.
            ColorBox vbox = queue.poll();
            if (vbox != null && vbox.canSplit()) {
                // First split the box, and offer the result
                queue.offer(splitBox(vbox));
                // Then offer the box back
                queue.offer(vbox);
            } else {
                // No more boxes to split
                return;
            }
        }
    }

    /**
     * The result can hold fewer swatches than there are boxes, because the averages are filtered
     * again.
     */
    private List<Palette.Swatch> generateAverageColors(Collection<ColorBox> vboxes) {
        ArrayList<Palette.Swatch> colors = new ArrayList<>(vboxes.size());
        for (ColorBox vbox : vboxes) {
            Palette.Swatch swatch = vbox.getAverageColor();
            if (!shouldIgnoreColor(swatch.rgb, swatch.getHsl())) {
                // As we're averaging a color box, we can still get colors which we do not want, so
                // we check again here
                colors.add(swatch);
            }
        }
        return colors;
    }
}
