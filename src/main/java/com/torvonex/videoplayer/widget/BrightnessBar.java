/*
 * Maps a vertical seek bar's integer level to a screen brightness ratio along a power curve, and
 * maps a ratio back to a level. The lowest ratio is read once from system integer resources and
 * cached in a static field. A static table of ratios per level is then built once and shared by
 * every instance. When the bar is shown, its thumb moves to the level nearest the current
 * brightness. Each level change looks up the ratio, updates the shared override in
 * AudioEffectSettings, notifies the listener and relabels the bar.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torvonex.videoplayer.L;

import unnamed.AudioEffectSettings;
import unnamed.DrawableIds;
import unnamed.StringUtils;

public final class BrightnessBar extends ScreenVerticalBar {

    /**
     * Floor for the seek bar's maximum, so the curve has at least 15 steps even when
     * L.maxBrightness is smaller.
     */
    private static final int MIN_LEVEL = 15;

    /**
     * The minimum brightness ratio obtained from the device in the range {@code [0...1]}; negative until computed.
     */
    public static double minRatio = -1.0;

    /**
     * A look-up table storing the brightness ratio at each brightness level [0...MAX]
     */
    public static double[] levelTable;

    public Drawable brightnessIcon;

    public BrightnessBar(Context context) {
        super(context);
    }

    public BrightnessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maximum brightness level, at least {@link #MIN_LEVEL}.
     */
    public static int getMaxLevel() {
        return (MIN_LEVEL > L.maxBrightness ? MIN_LEVEL : L.maxBrightness);
    }

    public static void computeMinRatio() {
        // Runs only while minRatio is still negative, so the resource lookup happens once per
        // process.
        if (minRatio < 0) {
            int minimum = 0;
            try {
                Resources system = Resources.getSystem();
                // Looks up the platform's minimum brightness setting by name and falls back to the
                // dim level. An id of 0 means the resource does not exist.
                int resId = system.getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android");
                if (resId == 0) {
                    resId = system.getIdentifier("config_screenBrightnessDim", "integer", "android");
                }
                if (resId != 0) {
                    try {
                        minimum = system.getInteger(resId);
                    } catch (Resources.NotFoundException e) {
                        // ignore
                    }
                }
            } catch (Exception e) {
                // ignore
            }

            // Uses 255 as the top of the range when the platform does not publish its maximum.
            int maximum = 255;
            try {
                Resources system = Resources.getSystem();
                int resId = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
                if (resId != 0) {
                    try {
                        maximum = system.getInteger(resId);
                    } catch (Resources.NotFoundException e) {
                        // ignore
                    }
                }
            } catch (Exception e) {
                // ignore
            }

            double ratio;
            // Example: a minimum of 10 and a maximum of 255 give 10/255, about 0.039. When either
            // value is unusable, the ratio falls back to 0.05.
            if (minimum > 0 && maximum > minimum)
                ratio = (double) minimum / (double) maximum;
            else
                ratio = 0.05;
            minRatio = ratio;

            Math.sqrt(minRatio);
        }
    }

    /**
     * @param maxLevel maximum brightness level
     */
    public static void buildLevelTable(int maxLevel) {
        if (levelTable == null) {
            // c scales the curve so that level 0 gives minRatio and maxLevel gives exactly 1. With
            // maxLevel 15 and minRatio 0.05, c = 0.95/15^1.8, so table[15] = 0.05 + 0.95 = 1. The
            // table is built only once, and later calls reuse it whatever maxLevel they pass.
            double c = (1 - minRatio) / Math.pow(maxLevel, 1.80);
            double[] table = new double[maxLevel + 1];
            for (int i = 0; i <= maxLevel; i++)
                table[i] = minRatio + c * Math.pow(i, 1.8);
            levelTable = table;
        }
    }

    /**
     * Approximate search for the level whose brightness ratio matches the given ratio as close as possible.
     *
     * @param ratio actual brightness ratio
     * @return [0...MAX] brightness level
     */
    public static int indexFor(int maxLevel, double ratio) {
        computeMinRatio();
        buildLevelTable(maxLevel);
        // Walks adjacent pairs and returns the first level whose ratio is at or above the target,
        // within 1e-5. For a table of 0.05, 0.10, 0.20 and a ratio of 0.15, it returns 2. A ratio
        // below the first entry gives 0, and one above the last entry gives the last level.
        for (int i = 0; i < levelTable.length - 1; i++) {
            double a = levelTable[i];
            double b = levelTable[i + 1];
            double eps = 1.0e-5;
            if (ratio < a || Math.abs(ratio - a) < eps)
                return i;
            else if (ratio < b || Math.abs(ratio - b) < eps)
                return i + 1;
        }
        return levelTable.length - 1;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Same floor as getMaxLevel, so the seek bar range matches the level table size.
        seekBar.setMax((MIN_LEVEL > L.maxBrightness ? MIN_LEVEL : L.maxBrightness));
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            int max = seekBar.getMax();
            // After the thumb is placed, setVolumeLevel runs at once so that the override and the
            // label match the chosen level before the view appears.
            double ratio = AudioEffectSettings.getBrightness();
            int progress = indexFor(max, ratio);
            seekBar.setProgress(progress);
            setVolumeLevel(progress, 0);
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setVolumeLevel(int progress, int ignored) {
        int max = seekBar.getMax();
        computeMinRatio();
        buildLevelTable(max);
        // progress must lie between 0 and the table length minus one.
        float brightness = (float) levelTable[progress];
        // Notifies when an override is flagged or the value differs. The flag is cleared and the
        // new value is stored before the listener runs.
        if (AudioEffectSettings.brightnessOverridden || brightness != AudioEffectSettings.brightnessOverride) {
            AudioEffectSettings.brightnessOverridden = false;
            AudioEffectSettings.brightnessOverride = brightness;
            listener.onBrightnessChanged(brightness);
        }

        // The icon is loaded on first use and reused for every later label.
        if (brightnessIcon == null) {
            //noinspection deprecation
            brightnessIcon = getContext().getResources().getDrawable(DrawableIds.supreme_brightness);
        }

        // The label is a space followed by the level, for example " 7".
        setLabel(StringUtils.newBuilder(" ")
                .append(Integer.toString(progress))
                .toString(),
                brightnessIcon);
    }
}
