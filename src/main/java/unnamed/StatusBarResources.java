/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package unnamed;

final public class StatusBarResources {
    final public static int status_bar_notification_info_overflow;

    static {
        status_bar_notification_info_overflow = 2131887440;
    }
}
