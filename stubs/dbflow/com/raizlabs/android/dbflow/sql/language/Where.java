/* Stand-in for DBFlow 4 (not served by any registry here): the WHERE, GROUP BY, ORDER BY and LIMIT clauses, and running the
   query on the database of the FROM table (or on the given wrapper). */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;

    private final OperatorGroup conditions = OperatorGroup.clause();

    private final List<IProperty> groupBy = new ArrayList<>();

    private final List<OrderBy> orderBy = new ArrayList<>();

    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator operator) {
        conditions.and(operator);
        return this;
    }

    public Where<T> or(SQLOperator operator) {
        conditions.or(operator);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property);
        }
        return this;
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order);
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    private String toSql(List<Object> args, int defaultLimit) {
        StringBuilder sql = new StringBuilder();
        from.appendTo(sql, args);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditions(sql, args);
        }
        String separator = " GROUP BY ";
        for (IProperty property : groupBy) {
            sql.append(separator).append(property.getQuery());
            separator = ",";
        }
        separator = " ORDER BY ";
        for (OrderBy order : orderBy) {
            sql.append(separator).append(order.getQuery());
            separator = ",";
        }
        int rows = limit >= 0 ? limit : defaultLimit;
        if (rows >= 0) {
            sql.append(" LIMIT ").append(rows);
        }
        return sql.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private List<T> query(DatabaseWrapper wrapper, int defaultLimit) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, defaultLimit);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> result = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        return query(wrapper, -1);
    }

    /** The first row, or null. */
    public T querySingle() {
        // DBFlow's Where.querySingle() calls limit(1) on the Where itself, so later queries on the
        // same Where keep that limit. Here the 1 applies to this query only, and a limit set
        // earlier with limit() takes its place.
        List<T> result = query(database(), 1);
        return result.isEmpty() ? null : result.get(0);
    }

    /** The number of rows; used with SQLite.selectCountOf(). */
    public long count() {
        return count(database());
    }

    private long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, -1);
        return wrapper.simpleQueryForLong(sql, args);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
