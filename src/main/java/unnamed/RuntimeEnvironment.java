/*
 * Checks once at class load whether libcore.io.Memory and Robolectric can be loaded;
 * isAndroidRuntime is true only when the first loads and the second does not.
 */
package unnamed;

public final class RuntimeEnvironment {
    public static final Class<?> MEMORY_CLASS;
    static {
        Class<?> memoryClass = null;
        // Catching Throwable means any load failure just leaves the class null instead of breaking
        // class initialisation.
        try {
            memoryClass = Class.forName("libcore.io.Memory");
        } catch (Throwable ignore) {}
        MEMORY_CLASS = memoryClass;
    }

    public static final boolean ROBOLECTRIC_PRESENT;
    static {
        Class<?> robolectricClass = null;
        try {
            robolectricClass = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable ignore) {}
        ROBOLECTRIC_PRESENT = robolectricClass != null;
    }

    public static boolean isAndroidRuntime() {
        return MEMORY_CLASS != null && !ROBOLECTRIC_PRESENT;
    }

}
