/* Stand-in for DBFlow 4 (not served by any registry here): the registry filled by GeneratedDatabaseHolder and the generated
   database definitions: type converters, and which database holds each model. */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class DatabaseHolder {

    final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    final Map<Class<?>, DatabaseDefinition> databaseForClass = new HashMap<>();

    final Set<DatabaseDefinition> databaseDefinitions = new LinkedHashSet<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databaseForClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
        databaseDefinitions.add(databaseDefinition);
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }
}
