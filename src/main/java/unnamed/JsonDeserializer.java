/*
 * Turns a JSON element into a T for the requested type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    T deserialize(JsonElement jsonElement, Type type, DeserializationContext context);
}
