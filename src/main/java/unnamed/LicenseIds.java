/*
 * Four int constants with consecutive values, inlined by the compiler wherever they are used.
 */
package unnamed;

public final class LicenseIds {
    public static final int about = 2131820544;

    public static final int beep = 2131820545;

    public static final int notice = 2131820546;

    public static final int open_source_license = 2131820547;
}
