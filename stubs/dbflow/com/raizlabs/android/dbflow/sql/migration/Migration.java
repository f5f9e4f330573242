/* Stand-in for DBFlow 4 (not served by any registry here): a schema step run on upgrade: onPreMigrate, migrate, onPostMigrate. */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
