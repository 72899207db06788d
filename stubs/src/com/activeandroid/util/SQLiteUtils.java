// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// raw SQL on the app's database, with rows read back into models.
package com.activeandroid.util;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public final class SQLiteUtils {
    private SQLiteUtils() {
    }

    public static void execSql(String sql) {
        ActiveAndroid.getDatabase().execSQL(sql);
    }

    public static void execSql(String sql, Object[] bindArgs) {
        ActiveAndroid.getDatabase().execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    public static <T extends Model> List<T> rawQuery(Class<T> type, String sql, String[] selectionArgs) {
        return Model.fromCursor(type, ActiveAndroid.getDatabase().rawQuery(sql, selectionArgs));
    }

    public static <T extends Model> T rawQuerySingle(Class<T> type, String sql, String[] selectionArgs) {
        List<T> rows = rawQuery(type, sql, selectionArgs);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
