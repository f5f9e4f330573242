/* Stand-in for DBFlow 4 (not served by any registry here): a condition (Operator or OperatorGroup) that writes itself into a
   query, putting its values into args for the ? placeholders. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /**
     * DBFlow writes condition values into the SQL text as escaped literals. This stub collects
     * them in args and binds them to the placeholders instead.
     */
    void appendTo(StringBuilder sql, List<Object> args);
}
