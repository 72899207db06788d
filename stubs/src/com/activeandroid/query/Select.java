// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// start of a SELECT query builder.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table, false);
    }
}
