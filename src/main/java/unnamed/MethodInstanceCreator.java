/*
 * Creates instances by calling a static method through reflection, with the requested class and
 * Object.class as its two arguments. The result is cast to T, and exceptions from the call reach
 * the caller.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInstanceCreator extends MethodHelper {
  public final Method method;

  public MethodInstanceCreator(Method method) {
    super();
    this.method = method;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> T createInstance(Class<T> type)
      throws IllegalAccessException, InvocationTargetException {
    return (T) method.invoke(null, type, Object.class);
  }
}
