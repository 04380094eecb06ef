/*
 * Integer resource ids for four resources. beep is assigned in the static block and the other
 * three inline.
 */
package unnamed;

public final class ResourceIds2 {
    public static final int about = 2131820544;
    public static final int beep;
    public static final int notice = 2131820546;
    public static final int open_source_license = 2131820547;

    static {
        beep = 2131820545;
    }
}
