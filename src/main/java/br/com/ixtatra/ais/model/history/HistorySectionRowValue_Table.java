/*
 * Maps HistorySectionRowValue to the HistorySectionRowValue table for DBFlow. The id, row_id and
 * value columns are exposed as query properties, written to ContentValues or statements in that
 * column order, read back by loadFromCursor, and matched by id for existence checks. A value's row
 * is persisted only as row_id, copied from row.id, so the row must carry its saved id when the
 * value is bound. Placeholder indexes in the bind methods line up with the column lists of the two
 * INSERT strings.
 */
package br.com.ixtatra.ais.model.history;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class HistorySectionRowValue_Table extends ModelAdapter<HistorySectionRowValue> {
    /**
     * Property for the {@link #id}
     */
    public static final Property<Long> id = new Property<>(HistorySectionRowValue.class, "id");

    /**
     * Property for the {@link #row_id}
     */
    public static final Property<Long> row_id =
            new Property<>(HistorySectionRowValue.class, "row_id");

    /**
     * Property for the {@link #value}
     */
    public static final Property<String> value =
            new Property<>(HistorySectionRowValue.class, "value");

    /**
     * Kept in table column order: id, row_id, value.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{id, row_id, value};

    public HistorySectionRowValue_Table(DatabaseHolder databaseHolder,
            DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<HistorySectionRowValue> getModelClass() {
        return HistorySectionRowValue.class;
    }

    @Override
    public final String getTableName() {
        return "`HistorySectionRowValue`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Column names are backtick-quoted before matching, so "row_id" and "`row_id`" select the
        // same property; unknown names throw IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`row_id`":
                return row_id;
            case "`value`":
                return value;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's "
                                + "column");
        }
    }

    @Override
    public final void updateAutoIncrement(HistorySectionRowValue model, Number id) {
        // Stores in the model the key the database assigned on insert.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(HistorySectionRowValue model) {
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
    public final HistorySectionRowValue newInstance() {
        return new HistorySectionRowValue();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
            HistorySectionRowValue model) {
        // The row relation collapses to row.id; with no row, the column is written as NULL.
        if (model.row != null) {
            contentValues.put("`row_id`", model.row.id);
        } else {
            contentValues.putNull("row_id");
        }
        contentValues.put("`value`", model.value != null ? model.value : null);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
            HistorySectionRowValue model) {
        // Puts id in front of the insert values, for writes that keep an existing key.
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
            HistorySectionRowValue model, int start) {
        // Indexes are relative to start: start 0 puts row_id at 1 and value at 2, the two
        // placeholders of getInsertStatementQuery.
        if (model.row != null) {
            databaseStatement.bindLong(1 + start, model.row.id);
        } else {
            databaseStatement.bindNull(1 + start);
        }
        if (model.value != null) {
            databaseStatement.bindString(2 + start, model.value);
        } else {
            databaseStatement.bindNull(2 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
            HistorySectionRowValue model) {
        // id binds at 1, and start 1 moves row_id and value to 2 and 3, matching the three
        // placeholders of getCompiledStatementQuery.
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `HistorySectionRowValue`(`row_id`,`value`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `HistorySectionRowValue`(`id`,`row_id`,`value`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name is resolved through FlowManager for HistorySectionRow; no
        // cascade is declared, so values are not deleted with their row.
        return "CREATE TABLE IF NOT EXISTS `HistorySectionRowValue`(`id` INTEGER PRIMARY KEY "
                + "AUTOINCREMENT,`row_id` INTEGER,`value` TEXT, FOREIGN KEY(`row_id`) REFERENCES "
                + FlowManager.getTableName(HistorySectionRow.class)
                + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, HistorySectionRowValue model) {
        // A column missing from the cursor (index -1) or holding NULL leaves the default: 0 for
        // id, and null for row and value.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_row_id = cursor.getColumnIndex("row_id");
        if (index_row_id != -1 && !cursor.isNull(index_row_id)) {
            // row becomes a bare HistorySectionRow carrying only the id; its section and values
            // are not loaded here.
            model.row = new HistorySectionRow();
            model.row.id = cursor.getLong(index_row_id);
        } else {
            model.row = null;
        }
        int index_value = cursor.getColumnIndex("value");
        if (index_value != -1 && !cursor.isNull(index_value)) {
            model.value = cursor.getString(index_value);
        } else {
            model.value = null;
        }
    }

    @Override
    public final boolean exists(HistorySectionRowValue model, DatabaseWrapper wrapper) {
        // Models with id 0 are treated as unsaved without a query; a positive id is checked with a
        // COUNT on the id clause.
        return model.id > 0 && SQLite.selectCountOf().from(HistorySectionRowValue.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(HistorySectionRowValue model) {
        // The primary key is a single column, so matching is id = model.id alone.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
