/* Stand-in for DBFlow 4 (not served by any registry here): a table column and the conditions built on it. The name is
   unqualified unless withTable() is used; the table name is looked up when the query is written. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds one column name and its table. A plain column name is put in backticks, and a NameAlias
 * name is written as given. Each condition method passes the name and its SQL operator text to
 * Operator. withTable() returns a copy whose name is prefixed with the table name.
 */
public class Property<T> implements IProperty, Cloneable {

    private final Class<?> table;

    private final String name;

    private boolean withTable;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.name = QueryBuilder.quoteIfNeeded(columnName);
    }

    public Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.name = nameAlias.getQuery();
    }

    @Override
    public String getQuery() {
        return withTable ? FlowManager.getTableName(table) + "." + name : name;
    }

    /** The value as stored in the database; converted properties override this. */
    public Object toDatabaseValue(Object value) {
        return value;
    }

    @SuppressWarnings("unchecked")
    public Property<T> withTable() {
        try {
            Property<T> property = (Property<T>) clone();
            property.withTable = true;
            return property;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Operator<T> eq(T value) {
        return Operator.value(this, "=", value);
    }

    public Operator<T> eq(IProperty property) {
        return Operator.value(this, "=", property);
    }

    public Operator<T> notEq(T value) {
        return Operator.value(this, "!=", value);
    }

    public Operator<T> lessThan(T value) {
        return Operator.value(this, "<", value);
    }

    public Operator<T> like(String pattern) {
        return Operator.value(this, " LIKE ", pattern);
    }

    public Operator<T> isNull() {
        return Operator.test(this, " IS NULL");
    }

    public Operator<T> isNotNull() {
        return Operator.test(this, " IS NOT NULL");
    }

    @SafeVarargs
    public final Operator<T> in(T first, T... rest) {
        List<T> values = new ArrayList<>();
        values.add(first);
        values.addAll(Arrays.asList(rest));
        return Operator.list(this, " IN ", values);
    }

    public Operator<T> notIn(Collection<T> values) {
        return Operator.list(this, " NOT IN ", values);
    }
}
