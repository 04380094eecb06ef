/*
 * Gson deserializer that turns a flat JSON object into a HashMap whose values are each a Long,
 * Double, Boolean or String.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonMapDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Map hashMap = new HashMap();
        // getAsJsonObject throws if the root element is not a JSON object, so arrays and
        // primitives are rejected before any entry is read.
        for (Map.Entry entry : jsonElement.getAsJsonObject().entrySet()) {
            Object valueOf;
            // Each value must be a JSON primitive: Gson throws here for a nested object, an array
            // or a JSON null, which ends the whole conversion.
            JsonPrimitive asJsonPrimitive = ((JsonElement) entry.getValue()).getAsJsonPrimitive();
            Object obj = asJsonPrimitive.isNumber() ? asJsonPrimitive.getAsNumber() : asJsonPrimitive.isBoolean() ? (Object) asJsonPrimitive.getAsBoolean() : asJsonPrimitive.getAsString();
            if (obj instanceof Number) {
                Number asNumber = asJsonPrimitive.getAsNumber();
                // numbers without a decimal point become longs, the rest doubles
                if (asNumber.toString().lastIndexOf(46) == -1) {
                    // For example 42 becomes Long 42, while 2.50 contains a dot and becomes Double
                    // 2.5.
                    valueOf = Long.valueOf(asNumber.longValue());
                } else {
                    valueOf = Double.valueOf(asNumber.doubleValue());
                }
            } else if (obj instanceof Boolean) {
                valueOf = Boolean.valueOf(asJsonPrimitive.getAsBoolean());
            } else if (obj instanceof String) {
                valueOf = asJsonPrimitive.getAsString();
            } else {
                throw new BaseTransferException(((JsonElement) entry.getValue()).toString());
            }
            hashMap.put(entry.getKey(), valueOf);
        }
        // An empty object gives an empty map, and because the result is a HashMap it does not keep
        // the key order of the JSON text.
        return hashMap;
    }
}
