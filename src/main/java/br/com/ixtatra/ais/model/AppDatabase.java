/*
 * Holds the database name and schema version, plus the migrations that add columns to existing
 * tables. Each migration is an AlterTableMigration whose onPreMigrate registers columns through
 * addColumn, for DBFlow to add before the upgrade finishes. Each column name must equal the name
 * the model's adapter reads from the cursor. Adapters look columns up by name, so a misspelt
 * column would load as null or 0.
 */
package br.com.ixtatra.ais.model;

import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AppDatabase {

    static final String NAME = "AppDatabase";

    /**
     * The schema version, which DBFlow compares with the one stored on the device to decide
     * whether to run migrations.
     */
    static final int VERSION = 8;

    /**
     * Adds the integer column newComplexityLevel_id to Person's table.
     */
    public static class MigrationPerson7 extends AlterTableMigration<Person> {

        public MigrationPerson7(Class<Person> table) {

            super(table);
        }

        @Override
        public void onPreMigrate() {

            addColumn(SQLiteType.INTEGER, "newComplexityLevel_id");
        }
    }

    /**
     * Adds the text column rescheduleDate to FollowUpCare's table.
     */
    public static class MigrationFollowUpCare5 extends AlterTableMigration<FollowUpCare> {

        public MigrationFollowUpCare5(Class<FollowUpCare> table) {

            super(table);
        }

        @Override
        public void onPreMigrate() {

            addColumn(SQLiteType.TEXT, "rescheduleDate");
        }
    }

    /**
     * Adds the text column skypeUser to Doctor's table.
     */
    public static class MigrationDoctor4 extends AlterTableMigration<Doctor> {

        public MigrationDoctor4(Class<Doctor> table) {

            super(table);
        }

        @Override
        public void onPreMigrate() {

            addColumn(SQLiteType.TEXT, "skypeUser");
        }
    }

    /**
     * Adds three text columns to FollowUpCare's table in one step. The other FollowUpCare
     * migration above adds rescheduleDate separately.
     */
    public static class MigrationFollowUpCare4 extends AlterTableMigration<FollowUpCare> {

        public MigrationFollowUpCare4(Class<FollowUpCare> table) {

            super(table);
        }

        @Override
        public void onPreMigrate() {

            addColumn(SQLiteType.TEXT, "errorStatusMessage");
            addColumn(SQLiteType.TEXT, "signature");
            addColumn(SQLiteType.TEXT, "signatureImagePath");
        }
    }

    /**
     * Adds four columns to QuizQuestion's table: inputType as TEXT, maxLength as INTEGER, and
     * maxValue and minValue as REAL so that they can hold fractions.
     */
    public static class MigrationQuizQuestion4 extends AlterTableMigration<QuizQuestion> {

        public MigrationQuizQuestion4(Class<QuizQuestion> table) {

            super(table);
        }

        @Override
        public void onPreMigrate() {

            addColumn(SQLiteType.TEXT, "inputType");
            addColumn(SQLiteType.INTEGER, "maxLength");
            addColumn(SQLiteType.REAL, "maxValue");
            addColumn(SQLiteType.REAL, "minValue");
        }
    }
}
