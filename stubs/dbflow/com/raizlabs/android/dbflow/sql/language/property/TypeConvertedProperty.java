/* Stand-in for DBFlow 4 (not served by any registry here): a column whose values go through a TypeConverter (here Date to
   Long) before they are compared. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final Class<?> table;

    private final TypeConverterGetter getter;

    /**
     * This stub ignores convertToDB and always converts non-null values. DBFlow passes the flag to
     * its operators and converts their values only when it is true.
     */
    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.table = table;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object toDatabaseValue(Object value) {
        return value == null ? null : getter.getTypeConverter(table).getDBValue(value);
    }
}
