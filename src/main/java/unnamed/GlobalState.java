/*
 * Holds four static fields shared across the process, with no logic.
 */
package unnamed;

public class GlobalState {

    public static String name;

    public static int count;

    public static long lastTime;

    public static String path;
}
