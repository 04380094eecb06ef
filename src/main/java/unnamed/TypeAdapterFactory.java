/*
 * Builds a type adapter for a given type token, using the given Gson.
 */
package unnamed;

public interface TypeAdapterFactory {

  <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
