package com.fenlanor.mclient.client.beans;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Names a generic data type for NetDataFormat: subclass it anonymously, e.g.
 * {@code new HttpDataType<List<RoomInfo>>() {}}, and its type argument is read back by reflection.
 */
public abstract class HttpDataType<T> {
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
