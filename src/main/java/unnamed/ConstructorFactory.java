/*
 * Creates instances by calling one stored constructor with no arguments. Failures are wrapped in
 * exceptions that name the constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorFactory implements Factory {
	public final Constructor constructor;

	public ConstructorFactory(ConstructorConstructor constructorConstructor, Constructor constructor) {
		this.constructor = constructor;
	}

	@Override
	public Object create() {
		try {
			// A null varargs array means no arguments, so the constructor must take none.
			return this.constructor.newInstance(null);
		} catch (InstantiationException e) {
			throw new RuntimeException(StringUtils.newBuilder("Failed to invoke ").append(this.constructor).append(" with no args").toString(), e);
		} catch (InvocationTargetException e2) {
			// Unwraps the constructor's own thrown exception as the cause, rather than the
			// reflective wrapper.
			throw new RuntimeException(StringUtils.newBuilder("Failed to invoke ").append(this.constructor).append(" with no args").toString(), e2.getTargetException());
		} catch (IllegalAccessException e3) {
			// An access failure is reported as an AssertionError, not as a RuntimeException like
			// the other two cases.
			throw new AssertionError(e3);
		}
	}
}
