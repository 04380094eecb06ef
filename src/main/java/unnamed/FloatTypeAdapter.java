/*
 * Gson type adapter that reads JSON numbers as floats and writes Number values after a float check
 * by the owning Gson.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
    public final Gson owner;

    public FloatTypeAdapter(Gson gson) {
        owner = gson;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Reads the value as a double and narrows it to float, so precision beyond float is lost.
        return (float) in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            float floatValue = number.floatValue();
            // The check runs on the float value, but the original Number is what gets written.
            Gson.checkFloatValue(owner, floatValue);
            out.value(number);
        }
    }
}
