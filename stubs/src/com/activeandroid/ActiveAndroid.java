// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// opens the app's SQLite database from a Configuration, creates the model tables and runs transactions.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.serializer.TypeSerializer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActiveAndroid {
    private static volatile SQLiteDatabase database;
    private static final Map<Class<?>, TypeSerializer> serializers = new ConcurrentHashMap<>();
    private static final Map<Class<?>, TableInfo> tables = new ConcurrentHashMap<>();

    private ActiveAndroid() {
    }

    /** Opens the database of a starting application; one opened before is closed first. */
    public static synchronized void initialize(Configuration configuration) {
        if (database != null) {
            database.close();
            database = null;
        }
        tables.clear();
        serializers.clear();
        for (Class<? extends TypeSerializer> cls : configuration.getTypeSerializers()) {
            try {
                TypeSerializer serializer = cls.newInstance();
                serializers.put(serializer.getDeserializedType(), serializer);
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create serializer " + cls.getName(), e);
            }
        }
        database = configuration.getContext().openOrCreateDatabase(configuration.getDatabaseName(), 0, null);
        for (Class<? extends Model> cls : configuration.getModelClasses()) {
            getTableInfo(cls);
        }
    }

    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db = database;
        if (db == null) {
            throw new IllegalStateException("ActiveAndroid is not initialised: its ContentProvider has not been created");
        }
        return db;
    }

    /** The table of a model class; created in the database the first time it is asked for. */
    static TableInfo getTableInfo(Class<?> type) {
        TableInfo info = tables.get(type);
        if (info == null) {
            synchronized (tables) {
                info = tables.get(type);
                if (info == null) {
                    info = new TableInfo(type);
                    info.createTable(getDatabase());
                    tables.put(type, info);
                }
            }
        }
        return info;
    }

    public static String getTableName(Class<?> type) {
        return getTableInfo(type).getName();
    }

    static TypeSerializer getSerializer(Class<?> type) {
        return serializers.get(type);
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
