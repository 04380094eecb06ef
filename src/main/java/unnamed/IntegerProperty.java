/*
 * Property accessor for Integer values on objects of type T. Boxed and untyped writes unbox and go
 * to the abstract setValue(T, int). A non-Integer value in set throws ClassCastException, and a
 * null value throws NullPointerException.
 */
package unnamed;

public abstract class IntegerProperty<T> extends PropertyAccessor {

    public IntegerProperty(String str) {
        super(Integer.class, str);
    }

    public final void setValue(T t, Integer num) {
        setValue(t, num.intValue());
    }

    public abstract void setValue(T t, int num);

    @Override
    public void set(Object obj, Object obj2) {
        setValue((T) obj, ((Integer) obj2).intValue());
    }
}
