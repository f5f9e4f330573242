/*
 * Maps Quiz objects to and from the `Quiz` SQLite table for DBFlow. Static properties name the
 * three columns, the bind methods copy model fields into ContentValues or prepared statements, and
 * loadFromCursor copies a row back into a model. The id column is auto-incremented, so plain
 * inserts leave it out and updateAutoIncrement writes the assigned key into the model afterwards.
 * Every save, insert, update and delete acts on the quiz row first and then repeats the same
 * operation on each object returned by getChapters(), passing the same DatabaseWrapper when one is
 * given.
 */
package br.com.ixtatra.ais.model.quiz;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Quiz_Table extends ModelAdapter<Quiz> {

    public final static Property<Long> id = new Property<>(Quiz.class, "id");
    public final static Property<Long> remoteID = new Property<>(Quiz.class, "remoteID");
    public final static Property<String> name = new Property<>(Quiz.class, "name");

    /**
     * Columns appear in table order (id, remoteID, name), and getAllColumnProperties hands out
     * this same array instance.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = {Quiz_Table.id, Quiz_Table.remoteID, Quiz_Table.name};

    public Quiz_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Quiz> getModelClass() {
        return Quiz.class;
    }

    @Override
    public final String getTableName() {
        return "`Quiz`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // The name is wrapped in backticks when it is not already quoted, so both "name" and
        // "`name`" reach the quoted cases below; any other column name throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`remoteID`":
                return remoteID;
            case "`name`":
                return name;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(Quiz model, Number id) {
        // Receives the row id SQLite assigned on insert; the Number is narrowed to long.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Quiz model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Quiz newInstance() {
        return new Quiz();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Quiz model) {
        // id is left out so the insert relies on AUTOINCREMENT; a null remoteID or name is stored
        // as SQL NULL.
        contentValues.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
        contentValues.put("`name`", model.name != null ? model.name : null);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Quiz model) {
        // Puts the key ahead of the insert values, for writes that name the id column.
        contentValues.put("`id`", model.id);
this.bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Quiz model, int start) {
        // remoteID goes to placeholder start + 1 and name to start + 2; with start 0 they fill the
        // two placeholders of getInsertStatementQuery.
        if (model.remoteID != null) {
            databaseStatement.bindLong(start + 1, model.remoteID);
        } else {
            databaseStatement.bindNull(start + 1);
        }
        if (model.name != null) {
            databaseStatement.bindString(start + 2, model.name);
        } else {
            databaseStatement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, Quiz model) {
        int start = 0;
        databaseStatement.bindLong(start + 1, model.id);
        // Passing 1 shifts the other columns by one, so id takes placeholder 1, remoteID 2 and
        // name 3, in the column order of getCompiledStatementQuery.
        this.bindToInsertStatement(databaseStatement,model,1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Quiz`(`remoteID`,`name`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Quiz`(`id`,`remoteID`,`name`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // remoteID is UNIQUE with ON CONFLICT FAIL, so inserting a second row with the same
        // non-null remoteID fails; SQLite still lets several rows hold NULL there.
        return "CREATE TABLE IF NOT EXISTS `Quiz`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER UNIQUE ON CONFLICT FAIL,`name` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Quiz model) {
        // getColumnIndex returns -1 when the cursor lacks the column; a missing or NULL id becomes
        // 0, which exists() reads as not stored.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_remoteID = cursor.getColumnIndex("remoteID");
        if(index_remoteID != -1 && !cursor.isNull(index_remoteID)) {
            model.remoteID = cursor.getLong(index_remoteID);
        } else {
            model.remoteID = null;
        }
        int index_name = cursor.getColumnIndex("name");
        if(index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }
        // Loads the chapters eagerly
        model.getChapters();
    }

    @Override
    public final boolean exists(Quiz model, DatabaseWrapper wrapper) {
        // An id of 0 or below returns false without querying; otherwise a count query on the
        // primary key decides.
        return model.id > 0 && SQLite.selectCountOf()
        .from(Quiz.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Quiz model) {
        // Matches on id alone, the table's only primary key column.
        OperatorGroup clause = OperatorGroup.clause();
            clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final boolean delete(Quiz model) {
        // The quiz row is deleted before its chapters, and the result reflects only the quiz row,
        // not the chapter deletes.
        boolean successful = super.delete(model);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).delete();
            }
        }
        // Setting chapters to null after the loop leaves the model without the chapter objects
        // that were just deleted.
        model.chapters = null;
        return successful;
    }

    @Override
    public final boolean delete(Quiz model, DatabaseWrapper wrapper) {
        boolean successful = super.delete(model, wrapper);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).delete(wrapper);
            }
        }
        model.chapters = null;
        return successful;
    }

    @Override
    public final boolean save(Quiz model) {
        // The returned flag covers only the quiz row; the results of the chapter saves are
        // ignored.
        boolean successful = super.save(model);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).save();
            }
        }
        return successful;
    }

    @Override
    public final long insert(Quiz model) {
        // The returned row id is the quiz's; chapters are inserted only after the quiz row has
        // been written.
        long rowId = super.insert(model);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).insert();
            }
        }
        return rowId;
    }

    @Override
    public final boolean update(Quiz model) {
        // Chapters are updated after the quiz row whatever the quiz update returned.
        boolean successful = super.update(model);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).update();
            }
        }
        return successful;
    }

    @Override
    public final boolean save(Quiz model, DatabaseWrapper wrapper) {
        // Same as save(Quiz) except that each chapter is saved through the same wrapper, so all
        // writes share one connection.
        boolean successful = super.save(model, wrapper);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).save(wrapper);
            }
        }
        return successful;
    }

    @Override
    public final long insert(Quiz model, DatabaseWrapper wrapper) {
        // Passes the wrapper on to each chapter insert, like the other wrapper overloads.
        long rowId = super.insert(model, wrapper);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).insert(wrapper);
            }
        }
        return rowId;
    }

    @Override
    public final boolean update(Quiz model, DatabaseWrapper wrapper) {
        // Same order as update(Quiz): quiz row first, then each chapter through the given wrapper.
        boolean successful = super.update(model, wrapper);
        if (model.getChapters() != null) {
            for (BaseModel value : model.getChapters()) {
                ((BaseModel) value).update(wrapper);
            }
        }
        return successful;
    }
}
