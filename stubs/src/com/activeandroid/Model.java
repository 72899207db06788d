// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// base of the app's @Table entities; a row of the model's table, keyed by its Id.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long mId = null;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(long id) {
        mId = id;
    }

    /** Inserts the row when it has no Id yet, else updates the row with its Id. Returns the Id (-1 when the insert failed). */
    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        TableInfo info = ActiveAndroid.getTableInfo(getClass());
        if (mId == null) {
            mId = db.insert(info.getName(), null, info.toValues(this));
        } else {
            db.update(info.getName(), info.toValues(this), TableInfo.ID_COLUMN + "=?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        ActiveAndroid.getDatabase().delete(ActiveAndroid.getTableName(getClass()),
                TableInfo.ID_COLUMN + "=?", new String[]{mId.toString()});
    }

    /** Builds one model of the given class from each row of the cursor, and closes it. */
    public static <T extends Model> List<T> fromCursor(Class<T> type, Cursor cursor) {
        List<T> list = new ArrayList<>();
        TableInfo info = ActiveAndroid.getTableInfo(type);
        try {
            while (cursor.moveToNext()) {
                T model;
                try {
                    java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    model = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
                }
                info.load(model, cursor);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
