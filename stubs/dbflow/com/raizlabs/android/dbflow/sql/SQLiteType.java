/* Stand-in for DBFlow 4 (not served by any registry here): column types used by AlterTableMigration.addColumn. */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    REAL,
    /**
     * There is no BLOB here, unlike DBFlow.
     */
    TEXT
}
