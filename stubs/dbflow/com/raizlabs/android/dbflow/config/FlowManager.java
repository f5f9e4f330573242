/* Stand-in for DBFlow 4 (not served by any registry here): static access to the databases. init(Context) is called by the
   Application at start; calling it again closes the open databases and registers everything anew. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(Context context) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.databaseDefinitions) {
                definition.close();
            }
        }
        FlowManager.context = context.getApplicationContext();
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedDatabaseHolder is missing", e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return context;
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return holder;
    }

    /** The database whose definition is associated with databaseClass (e.g. AppDatabase.class). */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().databaseForClass.get(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().databaseForTable.get(table);
        if (definition == null) {
            throw new IllegalArgumentException("No database holds the table of " + table);
        }
        return definition;
    }

    /** The quoted table name, e.g. "`Person`". */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    /**
     * A class that maps to a database but has no adapter in it gives null here, while DBFlow
     * throws InvalidDBConfiguration.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).modelAdapters.get(table);
    }

    /**
     * Only table adapters are looked up here. DBFlow's getInstanceAdapter also finds the adapters
     * of model views and query models.
     */
    public static ModelAdapter getInstanceAdapter(Class<?> modelClass) {
        return getModelAdapter(modelClass);
    }
}
