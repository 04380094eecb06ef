package unnamed;

import java.lang.reflect.Field;

/**
 * Guards that a field cannot be {@code null}.
 */
public final class FieldGuard {

    /**
     * A null field throws NullPointerException; the field is not kept.
     */
    public FieldGuard(Field field) {
        if (field == null) {
            throw new NullPointerException();
        }
    }
}
