/*
 * Builds Gson type adapters for Collection types. It resolves the element type, gets an adapter
 * for that element and pairs it with a constructor for the concrete collection class. create
 * returns null for types that are not collections. The returned CollectionTypeAdapter reads a JSON
 * array element by element into a new collection and writes the elements back as an array, with
 * null mapping to JSON null in both directions.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

/**
 * Adapt a homogeneous collection of objects.
 */
public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.type;

        Class<? super T> rawType = typeToken.rawType;
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        Preconditions.checkArgument(Collection.class.isAssignableFrom(rawType));
        // Finds how the type parameterizes Collection; for example, ArrayList<String> resolves to
        // Collection<String>.
        Type collectionType = GsonTypes.resolve(type, rawType, GsonTypes.getGenericSupertype(type, rawType, Collection.class));
        if (collectionType instanceof WildcardType) {
            // A wildcard result is narrowed to its first upper bound.
            collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
        }
        Type elementType;
        if (collectionType instanceof ParameterizedType) {
            elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
        } else {
            // A raw collection with no type argument falls back to Object elements.
            elementType = Object.class;
        }
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(new TypeToken(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);

        TypeAdapter<T> result = new CollectionTypeAdapter(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    /**
     * Reads and writes a collection as a JSON array, or as null.
     */
    public static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
        public final TypeAdapter<E> elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> objectConstructor;

        public CollectionTypeAdapter(Gson context, Type elementType,
                TypeAdapter<E> elementTypeAdapter,
                ObjectConstructor<? extends Collection<E>> objectConstructor) {
            // Elements are read and written through a TypeAdapterRuntimeTypeWrapper built from the
            // context, the element adapter and the declared element type, not through the element
            // adapter directly.
            this.elementTypeAdapter =
                    new TypeAdapterRuntimeTypeWrapper<E>(context, elementTypeAdapter, elementType);
            this.objectConstructor = objectConstructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // A new collection is built for each read, and each value the element adapter returns,
            // null included, is added in array order.
            Collection<E> collection = objectConstructor.construct();
            // beginArray throws if the next token is anything other than the start of an array.
            in.beginArray();
            while (in.hasNext()) {
                E instance = elementTypeAdapter.read(in);
                collection.add(instance);
            }
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            // Elements are written in the collection's iteration order, so an empty collection
            // gives [].
            for (E element : collection) {
                elementTypeAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
