/*
 * Reads and writes numbers with Gson's streaming JsonReader and JsonWriter. Reading consumes a
 * JSON null as null and otherwise returns nextDouble. Writing emits null for a null value.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends p00 {
    public final vz owner;

    public DoubleTypeAdapter(vz gson) {
        owner = gson;
    }

    @Override
    public Object a(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            return in.nextDouble();
        }
    }

    @Override
    public void a(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            double doubleValue = number.doubleValue();
            // The double is handed to vz.a with the owner before writing. The value written is
            // still the original Number, not the converted double.
            vz.a(owner, doubleValue);
            out.value(number);
        }
    }
}
