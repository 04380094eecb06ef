/*
 * Int constants for the muli fonts, with consecutive values from font_muli to muli_semibolditalic.
 * As compile-time constants they are inlined into code that uses them, so such code must be
 * rebuilt if a value changes.
 */
package unnamed;

public final class FontRes {

    public static final int font_muli = 2131296256;

    public static final int font_muli_compat = 2131296257;

    public static final int font_muli_extrabold = 2131296258;

    public static final int font_muli_light = 2131296259;

    public static final int font_muli_semibold = 2131296260;

    public static final int muli_extrabold = 2131296261;

    public static final int muli_extrabolditalic = 2131296262;

    public static final int muli_italic = 2131296263;

    public static final int muli_light = 2131296264;

    public static final int muli_lightitalic = 2131296265;

    public static final int muli_regular = 2131296266;

    public static final int muli_semibold = 2131296267;

    public static final int muli_semibolditalic = 2131296268;
}
