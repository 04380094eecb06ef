/*
 * Converts java.util.Date values to and from JSON strings through the streaming JsonReader and
 * JsonWriter API. FACTORY hands out a fresh adapter for the Date type. read turns a JSON null into
 * null and passes any other string to parseDate, which tries three formats in turn. write always
 * emits the US-locale medium format.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Matches only the exact raw type Date, so subclasses of Date get null here.
            return typeToken.rawType == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    public final DateFormat localeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
    public final DateFormat defaultFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    public final DateFormat isoFormat;

    {
        // Expects a UTC timestamp with a literal Z suffix, for example the shape
        // yyyy-MM-ddTHH:mm:ssZ.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        isoFormat = sdf;
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String date = in.nextString();
        return parseDate(date);
    }

    /**
     * Synchronized, like write, because DateFormat instances are not thread-safe. The formats are
     * tried in order: default locale, then US, then ISO. Only the ISO failure escapes, and it is
     * wrapped with the offending string.
     */
    public final synchronized Date parseDate(String date) {
        try {
            return defaultFormat.parse(date);
        } catch (ParseException ignore) {
        }
        try {
            return localeFormat.parse(date);
        } catch (ParseException ignore) {
        }
        try {
            return isoFormat.parse(date);
        } catch (ParseException e) {
            throw new UserParseException(date, e);
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Writing always uses the US format, so parseDate's second attempt can read the output
            // back even when the device locale differs.
            out.value(localeFormat.format(value));
        }
    }
}
