package com.torvonex.graphics;

/**
 * Native font helpers.
 */
public class Fonts {
    /** This must be called only once. */
    public static native void nativeClassInit();

    /**
     * Resolve a font family name.
     *
     * @param familyName Family name to search.
     */
    public static native String getFamilyName(String familyName);

    static {
        // Runs once at class load, so callers never have to initialize before calling
        // getFamilyName.
        nativeClassInit();
    }
}
