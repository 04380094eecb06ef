package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A class representing an element of Json.
 */
public abstract class JsonElement {

    /**
     * Returns the same object as {@link JsonObject} if this element is a {@link JsonObject}.
     *
     * @return the associated json object.
     * @throws IllegalStateException if this {@code JsonElement} is not a {@code JsonObject}.
     */
    public JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }


    /**
     * convenience method to get this element as a {@link String}.
     *
     * @return get this element as a {@link String}.
     * @throws UnsupportedOperationException unless overridden.
     */
    public String getAsString() {
        // Only subclasses that hold a string override this. The class name in the message shows
        // which kind of element was asked.
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    /**
     * convenience method to get this element as a {@link JsonPrimitive}.
     *
     * @return get this element as a primitive JSON value.
     * @throws IllegalStateException if this element is not a {@code JsonPrimitive}.
     */
    public JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("This is not a JSON Primitive.");
    }

    /**
     * provides a string representation of this element.
     * @return string representation of this element.
     */
    @Override public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets values a strict writer rejects, such as NaN or infinities, still
            // print.
            jsonWriter.setLenient(true);
            JsonTypeAdapters.ELEMENT_ADAPTER.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // A StringWriter does no real I/O, so an IOException here is treated as impossible.
            throw new AssertionError(e);
        }
    }
}
