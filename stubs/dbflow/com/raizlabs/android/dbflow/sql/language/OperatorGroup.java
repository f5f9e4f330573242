/* Stand-in for DBFlow 4 (not served by any registry here): conditions joined by AND / OR. The separator before the first
   condition is dropped, and a group nested in another renders in parentheses. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> operators = new ArrayList<>();

    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator first) {
        return new OperatorGroup().and(first);
    }

    public OperatorGroup and(SQLOperator operator) {
        return add(" AND ", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return add(" OR ", operator);
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        separators.add(separator);
        operators.add(operator);
        return this;
    }

    boolean isEmpty() {
        for (SQLOperator operator : operators) {
            if (!(operator instanceof OperatorGroup) || !((OperatorGroup) operator).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append('(');
        appendConditions(sql, args);
        sql.append(')');
    }

    /** The conditions without surrounding parentheses; empty groups are left out. */
    void appendConditions(StringBuilder sql, List<Object> args) {
        boolean first = true;
        for (int i = 0; i < operators.size(); i++) {
            SQLOperator operator = operators.get(i);
            if (operator instanceof OperatorGroup && ((OperatorGroup) operator).isEmpty()) {
                continue;
            }
            if (!first) {
                sql.append(separators.get(i));
            }
            operator.appendTo(sql, args);
            first = false;
        }
    }
}
