/*
 * Six shared presets each hold three-step saturation, brightness and hue arrays. The constructor
 * fills every palette with the same ramps, and the static block then overwrites chosen entries per
 * preset, either directly or through the three helpers. The arrays are final but their entries are
 * not, so the helpers change them in place, and any index a helper skips keeps its earlier value.
 */
package unnamed;

public final class ColorPalette {
    public static final ColorPalette DEFAULT = new ColorPalette();
    public static final ColorPalette VIBRANT = new ColorPalette();
    public static final ColorPalette MUTED = new ColorPalette();
    public static final ColorPalette DARK = new ColorPalette();
    public static final ColorPalette LIGHT = new ColorPalette();
    public static final ColorPalette DARK_MUTED = new ColorPalette();
    public final float[] saturations = new float[3];
    public final float[] brightnesses = new float[3];
    public final float[] hues = new float[3];
    public boolean enabled = true;

    static {
        // DEFAULT ends with brightness 0.55, 0.74, 1.0 and saturation 0.35, 1.0, 1.0.
        DEFAULT.brightnesses[0] = 0.55f;
        DEFAULT.brightnesses[1] = 0.74f;
        setHighSaturationRange(DEFAULT);

        setBrightnessRange(VIBRANT);
        setHighSaturationRange(VIBRANT);

        // MUTED keeps brightness 0.0 at index 0, which gives 0.0, 0.26, 0.45.
        MUTED.brightnesses[1] = 0.26f;
        MUTED.brightnesses[2] = 0.45f;
        setHighSaturationRange(MUTED);

        DARK.brightnesses[0] = 0.55f;
        DARK.brightnesses[1] = 0.74f;
        setSaturationRange(DARK);

        setBrightnessRange(LIGHT);
        setSaturationRange(LIGHT);

        DARK_MUTED.brightnesses[1] = 0.26f;
        DARK_MUTED.brightnesses[2] = 0.45f;
        setSaturationRange(DARK_MUTED);
    }

    public ColorPalette() {
        this.saturations[0] = 0.0f;
        this.saturations[1] = 0.5f;
        this.saturations[2] = 1.0f;
        this.brightnesses[0] = 0.0f;
        this.brightnesses[1] = 0.5f;
        this.brightnesses[2] = 1.0f;
        this.hues[0] = 0.24f;
        this.hues[1] = 0.52f;
        this.hues[2] = 0.24f;
    }

    /**
     * Index 0 is left alone, so on a fresh palette this yields 0.0, 0.3, 0.4.
     */
    public static void setSaturationRange(ColorPalette palette) {
        palette.saturations[1] = 0.3f;
        palette.saturations[2] = 0.4f;
    }

    public static void setBrightnessRange(ColorPalette palette) {
        palette.brightnesses[0] = 0.3f;
        palette.brightnesses[1] = 0.5f;
        palette.brightnesses[2] = 0.7f;
    }

    public static void setHighSaturationRange(ColorPalette palette) {
        palette.saturations[0] = 0.35f;
        palette.saturations[1] = 1.0f;
    }
}
