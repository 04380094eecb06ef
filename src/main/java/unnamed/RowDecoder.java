/*
 * Shared helpers for row decoders working on four-element width counts: a guard-pattern test, a
 * first-match pattern finder, and fixes that move one count by one using per-element error. The
 * arrays are reusable scratch buffers; fullCounts of 8 pairs with left and right halves of 4.
 */
package unnamed;

public abstract class RowDecoder extends BaseRowReader {

  public final int[] counts = new int[4];
  public final int[] fullCounts = new int[8];
  public final float[] errors = new float[4];
  public final float[] bestErrors = new float[4];
  public final int[] leftCounts = new int[fullCounts.length / 2];
  public final int[] rightCounts = new int[fullCounts.length / 2];

  public static boolean isGuardPattern(int[] counts) {
    int firstTwoSum = counts[0] + counts[1];
    // E.g. counts {4,6,1,1}: ratio 10/12 ≈ 0.833 lies in the band; min 1, max 6 < 10, so it
    // passes.
    float ratio = (float) firstTwoSum / (firstTwoSum + counts[2] + counts[3]);
    if (ratio < 0.7916667f || ratio > 0.89285713f) {
      return false;
    }
    int min = Integer.MAX_VALUE;
    int max = Integer.MIN_VALUE;
    for (int count : counts) {
      if (count > max) {
        max = count;
      }
      if (count < min) {
        min = count;
      }
    }
    return max < 10 * min;
  }

  public static int findBestPattern(int[] counts, int[][] patterns)
      throws StacklessException {
    for (int i = 0; i < patterns.length; i++) {
      // The first pattern scoring under 0.2 wins; if none does, the shared exception is thrown.
      if (BaseRowReader.patternVariance(counts, patterns[i], 0.45f) < 0.2f) {
        return i;
      }
    }
    throw StacklessException.INSTANCE;
  }

  /**
   * Ties keep the earliest index; e.g. errors {0.1,0.3,0.3,0} raise array[1].
   */
  public static void incrementMaximum(int[] array, float[] error) {
    int maxIndex = 0;
    float max = error[0];
    for (int i = 1; i < array.length; i++) {
      if (error[i] > max) {
        max = error[i];
        maxIndex = i;
      }
    }
    array[maxIndex]++;
  }

  public static void decrementMinimum(int[] array, float[] error) {
    int minIndex = 0;
    float min = error[0];
    for (int i = 1; i < array.length; i++) {
      if (error[i] < min) {
        min = error[i];
        minIndex = i;
      }
    }
    array[minIndex]--;
  }

}
