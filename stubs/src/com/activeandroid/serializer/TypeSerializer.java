// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// converts a field type that SQLite cannot store into one it can, and back.
package com.activeandroid.serializer;

public abstract class TypeSerializer {
    public abstract Class<?> getDeserializedType();

    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
