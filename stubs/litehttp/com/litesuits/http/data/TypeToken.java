// Stand-in for LiteHttp (not served by a registry): captures a generic type through an anonymous subclass.
package com.litesuits.http.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** {@code new TypeToken<List<X>>(){}.getType()} gives {@code List<X>} for JSON parsers. */
public abstract class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /** The captured type argument. */
    public Type getType() {
        return type;
    }
}
