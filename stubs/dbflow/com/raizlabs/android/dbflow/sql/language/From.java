/* Stand-in for DBFlow 4 (not served by any registry here): the FROM part of a query with its joins; the other clauses start
   a Where. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes SELECT, the column list and the table name, then each join in the order it was added;
 * each of the other clauses starts a new Where over this From.
 */
public class From<T> {

    final Select select;

    final Class<T> table;

    private final List<Join<?, T>> joins = new ArrayList<>();

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where() {
        return new Where<>(this);
    }

    public Where<T> where(SQLOperator... operators) {
        Where<T> where = where();
        for (SQLOperator operator : operators) {
            where.and(operator);
        }
        return where;
    }

    public <J> Join<J, T> join(Class<J> joinTable, Join.JoinType type) {
        Join<J, T> join = new Join<>(this, joinTable, type);
        joins.add(join);
        return join;
    }

    public <J> Join<J, T> innerJoin(Class<J> joinTable) {
        return join(joinTable, Join.JoinType.INNER);
    }

    public <J> Join<J, T> leftOuterJoin(Class<J> joinTable) {
        return join(joinTable, Join.JoinType.LEFT_OUTER);
    }

    public Where<T> groupBy(IProperty... properties) {
        return where().groupBy(properties);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(new OrderBy(property, ascending));
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        return where().queryList(wrapper);
    }

    void appendTo(StringBuilder sql, List<Object> args) {
        sql.append("SELECT ").append(select.columns).append(" FROM ").append(FlowManager.getTableName(table));
        for (Join<?, T> join : joins) {
            join.appendTo(sql, args);
        }
    }
}
