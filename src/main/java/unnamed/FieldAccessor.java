/*
 * Abstract accessor for list-valued fields that are located by a raw offset inside a target
 * object. Two shared instances come from different subclasses, and the constructor ignores its
 * marker argument.
 */
package unnamed;

import java.util.List;

public abstract class FieldAccessor {

    public static final FieldAccessor UNSAFE_INSTANCE = new UnsafeFieldAccessor(null);
    public static final FieldAccessor MEMORY_INSTANCE = new MemoryFieldAccessor(null);

    public FieldAccessor(AccessMarker marker) {
    }

    public abstract <L> void mergeList(Object target, Object source, long offset);

    public abstract void clearField(Object target, long offset);

    public abstract <L> List<L> getList(Object target, long offset);


}
