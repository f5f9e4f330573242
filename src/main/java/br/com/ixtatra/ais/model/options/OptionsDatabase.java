/*
 * Holds the name and version constants for the options database, together with two DBFlow
 * migrations. One adds a TEXT column to the FollowUpCareCompletion table. The other leaves the
 * schema untouched and writes fixed values into the app's private shared preferences after
 * migrating.
 */
package br.com.ixtatra.ais.model.options;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.FollowUpCareCompletion;
import br.com.ixtatra.ais.server.Server;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class OptionsDatabase {

    static final String NAME = "OptionsDatabase";

    static final int VERSION = 3;

    public static class MigrationFollowUpCareCompletion4 extends AlterTableMigration<FollowUpCareCompletion> {

        public MigrationFollowUpCareCompletion4(Class<FollowUpCareCompletion> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Queued in onPreMigrate so the ALTER TABLE is ready when AlterTableMigration runs its
            // migrate step; existing rows get NULL in the new column.
            addColumn(SQLiteType.TEXT, "fields");
        }

    }

    /**
     * Resets the last sync timestamps of medicines and completions.
     */
    public static class MigrationOptions2 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
        }

        @Override
        public void onPostMigrate() {
            Context context = FlowManager.getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_preferences_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Both keys get the same constant; apply() saves asynchronously, so the migration does
            // not wait on disk.
            editor.putLong(Server.PREFS_MEDICINES_LAST_SYNC_KEY, 1517328648669L);
            editor.putLong(Server.PREFS_COMPLETIONS_LAST_SYNC_KEY, 1517328648669L);

            editor.apply();
            super.onPostMigrate();
        }

    }

}
