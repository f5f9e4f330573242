/* Stand-in for DBFlow 4 (not served by any registry here): a JOIN with its ON condition. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class Join<J, T> {

    /**
     * Only two kinds are here; DBFlow also has CROSS and NATURAL joins.
     */
    public enum JoinType {
        INNER("INNER JOIN"),
        LEFT_OUTER("LEFT OUTER JOIN");

        final String sql;

        JoinType(String sql) {
            this.sql = sql;
        }
    }

    private final From<T> from;

    private final Class<J> table;

    private final JoinType type;

    private final OperatorGroup on = OperatorGroup.clause();

    Join(From<T> from, Class<J> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public From<T> on(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            on.and(operator);
        }
        return from;
    }

    void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(' ').append(type.sql).append(' ').append(FlowManager.getTableName(table)).append(" ON ");
        on.appendConditions(sql, args);
    }
}
