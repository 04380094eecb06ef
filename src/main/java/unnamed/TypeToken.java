/*
 * Captures a generic type, either from an anonymous subclass's type argument or from a given Type.
 * The type is canonicalized through GsonTypes, and its raw class and hash are cached. Equality and
 * the text form also go through GsonTypes.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type runtimeType;
    public final int hash;

    public TypeToken() {
        final Type genericSuperclass = this.getClass().getGenericSuperclass();
        // A plain instantiation without a subclass has a Class as its superclass, so there is no
        // type argument to read.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.runtimeType = GsonTypes.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
    }

    public TypeToken(final Type type) {
        if (type == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        this.runtimeType = GsonTypes.canonicalize(type);
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof TypeToken && GsonTypes.equals(this.runtimeType, ((TypeToken) o).runtimeType);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(this.runtimeType);
    }
}
