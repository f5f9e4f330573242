/* Stand-in for DBFlow 4 (not served by any registry here): one SQLite database: its tables (from the adapters' creation
   queries), its version and migrations, and its transactions. Opened lazily on first use; a database that the device has
   not yet is first copied from the app's assets file of the same name, when there is one (a prepackaged database). */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    final Map<Integer, List<Migration>> migrationMap = new HashMap<>();

    final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();

    final Map<String, Class<?>> modelTableNames = new HashMap<>();

    private SQLiteOpenHelper openHelper;

    private DatabaseWrapper wrapper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    /** The file in the app's database directory. */
    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            movePrepackagedDB();
            openHelper = new OpenHelper();
            wrapper = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return wrapper;
    }

    /** As DBFlow does: when the database file does not exist, the assets' file named as it, if any, is copied into place. */
    private void movePrepackagedDB() {
        File dbPath = FlowManager.getContext().getDatabasePath(getDatabaseFileName());
        if (dbPath.exists()) {
            return;
        }
        dbPath.getParentFile().mkdirs();
        try (InputStream input = FlowManager.getContext().getAssets().open(getDatabaseFileName())) {
            Files.copy(input, dbPath.toPath());
        } catch (IOException e) {
            // no prepackaged database: the open helper creates it
        }
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        wrapper = null;
    }

    /** Runs the transaction on the calling thread; it is rolled back if it throws. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper databaseWrapper = getWritableDatabase();
        SQLiteDatabase database = databaseWrapper.getDatabase();
        database.beginTransaction();
        try {
            transaction.execute(databaseWrapper);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    private void createTables(DatabaseWrapper databaseWrapper) {
        for (ModelAdapter adapter : modelAdapters.values()) {
            databaseWrapper.execSQL(adapter.getCreationQuery());
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(FlowManager.getContext(), isInMemory() ? null : getDatabaseFileName(), null, getDatabaseVersion());
        }

        /**
         * Only the tables are created on a fresh database here. DBFlow's helper also runs the
         * migrations from before the first version up to the current one on create, and this stub
         * does not.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(new DatabaseWrapper(db));
        }

        /**
         * Creates the tables that are missing (every creation query says IF NOT EXISTS), then runs
         * the migrations of each version above oldVersion up to newVersion, in ascending order.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseWrapper databaseWrapper = new DatabaseWrapper(db);
            createTables(databaseWrapper);
            for (Map.Entry<Integer, List<Migration>> entry : new TreeMap<>(migrationMap).entrySet()) {
                if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                    for (Migration migration : entry.getValue()) {
                        migration.onPreMigrate();
                        migration.migrate(databaseWrapper);
                        migration.onPostMigrate();
                    }
                }
            }
        }
    }
}
