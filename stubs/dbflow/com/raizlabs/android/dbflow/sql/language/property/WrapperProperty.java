/* Stand-in for DBFlow 4 (not served by any registry here): a column stored as T holding model values V (here enums, stored by
   name). */
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
