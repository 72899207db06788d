// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// the database settings the app's DatabaseContentProvider builds.
package com.activeandroid;

import android.content.Context;

import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Configuration {
    public static final String DEFAULT_DATABASE_NAME = "Application.db";

    private final Context context;
    private final String databaseName;
    private final List<Class<? extends Model>> modelClasses;
    private final List<Class<? extends TypeSerializer>> typeSerializers;

    private Configuration(Builder builder) {
        context = builder.context;
        databaseName = builder.databaseName;
        modelClasses = Collections.unmodifiableList(new ArrayList<>(builder.modelClasses));
        typeSerializers = Collections.unmodifiableList(new ArrayList<>(builder.typeSerializers));
    }

    public Context getContext() {
        return context;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public List<Class<? extends Model>> getModelClasses() {
        return modelClasses;
    }

    public List<Class<? extends TypeSerializer>> getTypeSerializers() {
        return typeSerializers;
    }

    public static class Builder {
        private final Context context;
        /**
         * The name defaults straight to Application.db in this stub. The library's builder, when
         * no name is set, first reads the AA_DB_NAME meta-data from the manifest.
         */
        private String databaseName = DEFAULT_DATABASE_NAME;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();
        private final List<Class<? extends TypeSerializer>> typeSerializers = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... classes) {
            modelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        @SafeVarargs
        public final Builder addTypeSerializers(Class<? extends TypeSerializer>... classes) {
            typeSerializers.addAll(Arrays.asList(classes));
            return this;
        }

        public Configuration create() {
            return new Configuration(this);
        }
    }
}
