/*
 * Gson bound field that reads one object field by reflection and writes it as JSON. The
 * constructor picks the field's adapter once: an adapter from a field annotation if one resolves,
 * otherwise Gson's adapter for the declared type. When writing, it may switch to an adapter for
 * the value's runtime class if that class is more specific.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ReflectiveFieldBinder extends ReflectiveAdapterFactory.BoundField {
	public final Gson adapterFactory;
	public final Field field;
	public final TypeToken fieldType;
	public final boolean primitive;
	public final TypeAdapter<?> typeAdapter;
	public final ReflectiveAdapterFactory parent;

  public ReflectiveFieldBinder(ReflectiveAdapterFactory factory, String name, boolean serialize, boolean deserialize, Gson gson, Field field, TypeToken type, boolean isPrimitive) {
    super(name, serialize, deserialize);
    this.parent = factory;
    this.adapterFactory = gson;
    this.field = field;
    this.fieldType = type;
    this.primitive = isPrimitive;
    ReflectiveAdapterFactory parent2 = this.parent;
    Gson gson2 = this.adapterFactory;
    Field field2 = this.field;
    TypeToken type2 = this.fieldType;
    TypeAdapter<?> typeAdapter2;
    JsonAdapterAnnotation jsonAdapter = field2.getAnnotation(JsonAdapterAnnotation.class);
    // An annotation that yields no adapter falls back to Gson's adapter for the declared type, the
    // same as no annotation.
    if (jsonAdapter == null
        || (typeAdapter2 = Adapters.getTypeAdapter(parent2.constructorConstructor, gson2, type2, jsonAdapter)) == null) {
      typeAdapter2 = gson2.getAdapter(type2);
    }
    this.typeAdapter = typeAdapter2;
  }

	@SuppressWarnings("unchecked")
	@Override
	public void write(JsonWriter jsonWriter, Object object) {
		try {
			Object obj = this.field.get(object);
			TypeAdapter adapter = this.typeAdapter;
			Type type = this.fieldType.type;
			Type runtimeTypeIfMoreSpecific;
			if (obj != null
					&& (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
				runtimeTypeIfMoreSpecific = obj.getClass();
			} else {
				runtimeTypeIfMoreSpecific = type;
			}

			// A field-level adapter annotation keeps the declared adapter for every runtime type.
			if (runtimeTypeIfMoreSpecific != type && field.getAnnotation(JsonAdapterAnnotation.class) == null) {
				TypeAdapter a = adapterFactory.getAdapter(new TypeToken(runtimeTypeIfMoreSpecific));
				// A reflective adapter for the runtime class replaces the declared one only if the
				// declared one is also reflective. For a field declared Animal with a custom
				// adapter holding a Dog, the custom adapter is kept. If Dog has its own custom
				// adapter, that one wins.
				if (!(a instanceof ReflectiveAdapterFactory.Adapter) || (adapter instanceof ReflectiveAdapterFactory.Adapter)) {
					adapter = a;
				}
			}

			adapter.write(jsonWriter, obj);
		} catch (Throwable thrown) {
			// Every Throwable, including IllegalAccessException and IOException, passes through
			// unchanged, with no wrapping.
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions from reflection and writing unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked exception leave write without being declared;
		// this method never returns normally.
		throw (T) thrown;
	}
}
