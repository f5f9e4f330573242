/* Stand-in for DBFlow 4 (not served by any registry here): the SET part of an UPDATE, applied to every row of the table. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Set<T> {

    private final Update<T> update;

    private final SQLOperator[] assignments;

    Set(Update<T> update, SQLOperator[] assignments) {
        this.update = update;
        this.assignments = assignments;
    }

    public void execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE ").append(FlowManager.getTableName(update.table)).append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            sql.append(i == 0 ? "" : ",");
            assignments[i].appendTo(sql, args);
        }
        wrapper.executeUpdateDelete(sql.toString(), args);
    }
}
