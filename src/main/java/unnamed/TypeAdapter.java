/*
 * Converts values of T to and from JSON with Gson's stream writer and reader.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter<T> {
    public abstract void write(JsonWriter out, T value);

    public abstract T read(JsonReader in);
}
