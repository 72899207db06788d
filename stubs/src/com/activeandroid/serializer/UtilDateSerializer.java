// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// stores a java.util.Date as its milliseconds.
package com.activeandroid.serializer;

import java.util.Date;

public final class UtilDateSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return Date.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return long.class;
    }

    @Override
    public Object serialize(Object data) {
        return data == null ? null : ((Date) data).getTime();
    }

    @Override
    public Object deserialize(Object data) {
        return data == null ? null : new Date((Long) data);
    }
}
