package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapt a SQL date. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which
 * gives this class state. DateFormat isn't thread safe either, so this
 * class has to synchronize its read and write methods.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Only the exact raw type java.sql.Date matches. Any other type gets null, which lets Gson
      // try its next factory.
      return typeToken.rawType == java.sql.Date.class
          ? (TypeAdapter<T>) new SqlDateTypeAdapter()
          : null;
    }
  };

  /**
   * The time of day is dropped. A parsed value is midnight in the time zone captured when this
   * adapter was created.
   */
  public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  @Override public synchronized java.sql.Date read(JsonReader reader) throws IOException {
    // A JSON null is consumed and read as a null date.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }

    try {
      java.util.Date utilDate = format.parse(reader.nextString());
      return new java.sql.Date(utilDate.getTime());
    } catch (ParseException e) {
      // Unparseable text is wrapped rather than skipped.
      throw new UserParseException(e);
    }
  }

  @Override public synchronized void write(JsonWriter writer, java.sql.Date value) throws IOException {
    // A null date is written as JSON null.
    writer.value(value == null ? null : format.format(value));
  }
}
