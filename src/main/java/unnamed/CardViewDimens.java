/*
 * Holds integer resource identifiers for card view dimensions as compile-time style constants.
 */
package unnamed;

final public class CardViewDimens {
    final public static int cardview_compat_inset_shadow;
    final public static int cardview_default_elevation = 2131165293;
    final public static int cardview_default_radius = 2131165294;

    static {
        cardview_compat_inset_shadow = 2131165292;
    }
}
