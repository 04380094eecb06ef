package unnamed;

/**
 * Which player casts: the local player streams the device's own files.
 */
public class CastMode {
    /**
     * Type has only LOCAL, so this is LOCAL unless set to null.
     */
    public static Type current = Type.LOCAL;

    public enum Type {
        LOCAL("local");

        public final String label;

        Type(String label) {
            this.label = label;
        }
    }
}
