/* Stand-in for DBFlow 4 (not served by any registry here): quoting of names. */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Puts backticks around a name unless it already has them: "id" and "`id`" both give "`id`".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
