// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// start of a DELETE query builder.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table, true);
    }
}
