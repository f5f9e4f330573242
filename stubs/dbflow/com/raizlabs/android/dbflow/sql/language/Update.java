/* Stand-in for DBFlow 4 (not served by any registry here): UPDATE of a table. */
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** Each operator is an assignment, e.g. column.eq(value); eq(null) sets NULL. */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(this, assignments);
    }
}
