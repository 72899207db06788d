// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// the mapping of one Model subclass to its table: the @Table name and the @Column fields,
// with the conversion of field values to SQLite values and back.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class TableInfo {
    static final String ID_COLUMN = "Id";

    private final String name;
    private final List<Field> fields = new ArrayList<>();

    TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    String getName() {
        return name;
    }

    static String columnName(Field field) {
        String column = field.getAnnotation(Column.class).name();
        return column.isEmpty() ? field.getName() : column;
    }

    void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        List<String> indexes = new ArrayList<>();
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(columnName(field)).append(' ').append(sqlType(storedType(field.getType())));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT FAIL");
            }
            if (column.index()) {
                indexes.add("CREATE INDEX IF NOT EXISTS index_" + name + "_" + columnName(field)
                        + " ON " + name + " (" + columnName(field) + ")");
            }
        }
        db.execSQL(sql.append(')').toString());
        for (String index : indexes) {
            db.execSQL(index);
        }
    }

    private static Class<?> storedType(Class<?> type) {
        TypeSerializer serializer = ActiveAndroid.getSerializer(type);
        return serializer != null ? serializer.getSerializedType() : type;
    }

    private static String sqlType(Class<?> type) {
        // This stub does not list byte or Byte, so such a field reaches the throw below. The
        // library maps both to INTEGER.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
            return "TEXT";
        }
        // This stub has no case for a field whose type is another Model subclass, so such a field
        // throws here. The library stores that field as the Id of the row it refers to and loads
        // it back by that Id.
        throw new IllegalArgumentException("no column type for " + type.getName());
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String column = columnName(field);
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            TypeSerializer serializer = ActiveAndroid.getSerializer(field.getType());
            if (serializer != null) {
                value = serializer.serialize(value);
            }
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Integer || value instanceof Short) {
                values.put(column, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else if (value instanceof Enum) {
                values.put(column, ((Enum<?>) value).name());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    /** Fills the model from the current cursor row; columns the row lacks are left as they are. */
    void load(Model model, Cursor cursor) {
        String[] names = cursor.getColumnNames();
        int idIndex = indexOf(names, ID_COLUMN);
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            model.setId(cursor.getLong(idIndex));
        }
        for (Field field : fields) {
            int index = indexOf(names, columnName(field));
            if (index < 0) {
                continue;
            }
            try {
                if (cursor.isNull(index)) {
                    if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                TypeSerializer serializer = ActiveAndroid.getSerializer(field.getType());
                Object value = read(cursor, index, serializer != null ? serializer.getSerializedType() : field.getType());
                field.set(model, serializer != null ? serializer.deserialize(value) : value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? null : s.charAt(0);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, cursor.getString(index));
        }
        return cursor.getString(index);
    }

    /** Column lookup ignoring case and a "table." prefix, as SQLite itself matches names. */
    private static int indexOf(String[] names, String column) {
        String wanted = column.toLowerCase(Locale.US);
        for (int i = 0; i < names.length; i++) {
            String n = names[i].toLowerCase(Locale.US);
            int dot = n.lastIndexOf('.');
            if (n.equals(wanted) || (dot >= 0 && n.substring(dot + 1).equals(wanted))) {
                return i;
            }
        }
        return -1;
    }
}
