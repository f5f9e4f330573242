/* Stand-in for DBFlow 4 (not served by any registry here): the SELECT part of a query. */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
