/*
 * Property accessor typed to Float that unboxes the generic set call into setValue with a
 * primitive float.
 */
package unnamed;

public abstract class FloatProperty<T> extends PropertyAccessor {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    @SuppressWarnings("unchecked")
    public void set(Object object, Object value) {
        // A non-Float value throws ClassCastException, and a null value throws
        // NullPointerException when unboxed.
        setValue((T) object, (Float) value);
    }
}
