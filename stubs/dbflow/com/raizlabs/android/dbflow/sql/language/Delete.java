/* Stand-in for DBFlow 4 (not served by any registry here): deleting every row of tables. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Delete {

    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) {
            FlowManager.getDatabaseForTable(table).getWritableDatabase()
                    .execSQL("DELETE FROM " + FlowManager.getTableName(table));
        }
    }
}
