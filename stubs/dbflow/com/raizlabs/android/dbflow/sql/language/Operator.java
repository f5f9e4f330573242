/* Stand-in for DBFlow 4 (not served by any registry here): one comparison of a column with a value, a list of values or another
   column. Values are bound as parameters; a null value is bound as NULL, so "=" with null matches
   nothing. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Collection;
import java.util.List;

public class Operator<T> implements SQLOperator {

    private static final Object NO_VALUE = new Object();

    private final Property<T> column;

    private final String operation;

    private final Object value;

    private Operator(Property<T> column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /** A comparison with one value, e.g. "=", "!=", " LIKE ", "<". */
    public static <T> Operator<T> value(Property<T> column, String operation, Object value) {
        return new Operator<>(column, operation, value);
    }

    /** A test without value, e.g. " IS NULL". */
    public static <T> Operator<T> test(Property<T> column, String operation) {
        return new Operator<>(column, operation, NO_VALUE);
    }

    /** " IN " or " NOT IN " a list of values, which may be empty. */
    public static <T> Operator<T> list(Property<T> column, String operation, Collection<?> values) {
        return new Operator<>(column, operation, values);
    }

    /**
     * Values are written as ? placeholders and collected in args. DBFlow 4 instead writes each
     * converted value into the SQL text as an escaped literal.
     */
    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery()).append(operation);
        if (value instanceof IProperty) {
            sql.append(((IProperty) value).getQuery());
        } else if (value instanceof Collection) {
            sql.append('(');
            String separator = "";
            for (Object item : (Collection<?>) value) {
                sql.append(separator).append('?');
                args.add(column.toDatabaseValue(item));
                separator = ",";
            }
            sql.append(')');
        } else if (value != NO_VALUE) {
            sql.append('?');
            args.add(column.toDatabaseValue(value));
        }
    }
}
