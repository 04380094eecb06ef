/*
 * Declares twenty-one static final int constants named after font, layout and styling attributes;
 * the class has no state or behaviour.
 */
package unnamed;

public final class AttrIds2 {
    /**
     * Each field is a compile-time constant, so code that reads it gets the value inlined when
     * compiled and must be recompiled if a value changes. The values rise in the same order as the
     * alphabetical names.
     */
    public static final int alpha = 2130968625;
    public static final int coordinatorLayoutStyle = 2130968848;
    public static final int font = 2130968947;
    public static final int fontProviderAuthority = 2130968949;
    public static final int fontProviderCerts = 2130968950;
    public static final int fontProviderFetchStrategy = 2130968951;
    public static final int fontProviderFetchTimeout = 2130968952;
    public static final int fontProviderPackage = 2130968953;
    public static final int fontProviderQuery = 2130968954;
    public static final int fontStyle = 2130968955;
    public static final int fontVariationSettings = 2130968956;
    public static final int fontWeight = 2130968957;
    public static final int keylines = 2130969041;
    public static final int layout_anchor = 2130969047;
    public static final int layout_anchorGravity = 2130969048;
    public static final int layout_behavior = 2130969049;
    public static final int layout_dodgeInsetEdges = 2130969096;
    public static final int layout_insetEdge = 2130969109;
    public static final int layout_keyline = 2130969110;
    public static final int statusBarBackground = 2130969413;
    public static final int ttcIndex = 2130969586;
}
