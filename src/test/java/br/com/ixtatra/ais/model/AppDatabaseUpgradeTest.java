package br.com.ixtatra.ais.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseUpgradeTest {

    /** A version 4 database gets the app's migrations of versions 5 and 8 and keeps its rows. */
    @Test
    public void upgradeFromVersion4AddsTheLaterColumnsAndKeepsTheRows() {
        DatabaseDefinition appDatabase = FlowManager.getDatabase(AppDatabase.class);
        File file = FlowManager.getContext().getDatabasePath(appDatabase.getDatabaseFileName());
        // Opening a database file whose directory does not exist yet fails.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old tables lack newComplexityLevel_id and rescheduleDate, so the asserts below pass
        // only if the upgrade added them.
        old.execSQL("CREATE TABLE `Person`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `syncOperation` TEXT, `name` TEXT)");
        old.execSQL("CREATE TABLE `FollowUpCare`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `remoteID` INTEGER, `person_id` INTEGER)");
        old.execSQL("INSERT INTO `Person`(`name`) VALUES ('Ana')");
        // setVersion writes the user_version that the next open compares with 8 to decide on the
        // upgrade; closing hands the file over to DBFlow.
        old.setVersion(4);
        old.close();

        // This query is the first open of the file through DBFlow, which runs the upgrade before
        // the row is read.
        Person person = SQLite.select().from(Person.class).where(Person_Table.name.eq("Ana")).querySingle();

        assertEquals(1, person.id);
        SQLiteDatabase upgraded = appDatabase.getWritableDatabase().getDatabase();
        assertEquals(8, upgraded.getVersion());
        assertTrue(columns(upgraded, "Person").contains("newComplexityLevel_id"));
        assertTrue(columns(upgraded, "FollowUpCare").contains("rescheduleDate"));
    }

    private static List<String> columns(SQLiteDatabase database, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }
}
