/*
 * Named, typed property accessor; subclasses supply get, and set throws
 * UnsupportedOperationException naming the property unless a subclass overrides it.
 */
package unnamed;

public abstract class PropertyAccessor<T, V> {
	public final String name;
	public final Class<V> type;

	public PropertyAccessor(Class<V> type, String name) {
		this.name = name;
		this.type = type;
	}

	public abstract V get(T target);

	public void set(T target, V value) {
		throw new UnsupportedOperationException(
				StringUtils.concatThree(
						StringUtils.newBuilder("Property "), name, " is read-only")
		);
	}
}
