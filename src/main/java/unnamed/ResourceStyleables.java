/*
 * Attribute-id arrays, each followed by index constants that give the position of one attribute
 * within the array beside it.
 */
package unnamed;

public final class ResourceStyleables {

    /**
     * The ProgressBar_ constants below must stay in step with this array's order; reordering the
     * array would make each constant point at a different attribute.
     */
    public static final int[] ProgressBar = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.max, android.R.attr.progress, android.R.attr.secondaryProgress, android.R.attr.progressDrawable, android.R.attr.minWidth, android.R.attr.minHeight};
    public static final int ProgressBar_android_maxWidth = 0;
    public static final int ProgressBar_android_maxHeight = 1;
    public static final int ProgressBar_android_max = 2;
    public static final int ProgressBar_android_progress = 3;
    public static final int ProgressBar_android_secondaryProgress = 4;
    public static final int ProgressBar_android_progressDrawable = 5;
    public static final int ProgressBar_android_minWidth = 6;
    public static final int ProgressBar_android_minHeight = 7;
    public static final int[] SeekBar = {android.R.attr.thumb, android.R.attr.thumbOffset};
    public static final int SeekBar_android_thumb = 0;
    public static final int SeekBar_android_thumbOffset = 1;

    /**
     * A one-element array, so its only index constant is 0.
     */
    public static final int[] Theme = {android.R.attr.disabledAlpha};
    public static final int Theme_android_disabledAlpha = 0;
}
