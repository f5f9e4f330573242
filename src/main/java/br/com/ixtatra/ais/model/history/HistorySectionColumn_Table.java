/*
 * Maps HistorySectionColumn to the HistorySectionColumn table for DBFlow. Static properties name
 * the four columns for queries, the bind methods write model fields into ContentValues or prepared
 * statements in column order, and loadFromCursor reads a row back. exists and
 * getPrimaryConditionClause find a row by its autoincrement id. The section link is stored only as
 * section_id, taken from section.id, so a column's section must hold its saved id when it is
 * bound. Placeholder positions in the bind methods must match the column lists in the two INSERT
 * queries.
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

public final class HistorySectionColumn_Table extends ModelAdapter<HistorySectionColumn> {
    /**
     * Property for the {@link #id}
     */
    public static final Property<Long> id = new Property<>(HistorySectionColumn.class, "id");

    /**
     * Property for the {@link #section_id}
     */
    public static final Property<Long> section_id =
            new Property<>(HistorySectionColumn.class, "section_id");

    /**
     * Property for the {@link #name}
     */
    public static final Property<String> name =
            new Property<>(HistorySectionColumn.class, "name");

    /**
     * Property for the {@link #type}
     */
    public static final Property<String> type =
            new Property<>(HistorySectionColumn.class, "type");

    /**
     * The order matches the table's column order: id, section_id, name, type.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{id, section_id, name, type};

    public HistorySectionColumn_Table(DatabaseHolder holder,
            DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<HistorySectionColumn> getModelClass() {
        return HistorySectionColumn.class;
    }

    @Override
    public final String getTableName() {
        return "`HistorySectionColumn`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "name" and "`name`" both reach case
        // "`name`"; any other name throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`section_id`":
                return section_id;
            case "`name`":
                return name;
            case "`type`":
                return type;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's "
                                + "column");
        }
    }

    @Override
    public final void updateAutoIncrement(HistorySectionColumn model, Number id) {
        // Receives the id the database generated on insert; longValue accepts any Number type.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(HistorySectionColumn model) {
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
    public final HistorySectionColumn newInstance() {
        return new HistorySectionColumn();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, HistorySectionColumn model) {
        // Only the section's id is stored; a null section writes NULL to section_id.
        if (model.section != null) {
            contentValues.put("`section_id`", model.section.id);
        } else {
            contentValues.putNull("section_id");
        }
        contentValues.put("`name`", model.name != null ? model.name : null);
        contentValues.put("`type`", model.type != null ? model.type : null);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, HistorySectionColumn model) {
        // Writes the same values as an insert with id added first, for writes where the row
        // already has its key.
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
            HistorySectionColumn model, int start) {
        // Positions are offsets from start: with start 0, section_id, name and type fill
        // placeholders 1 to 3 of getInsertStatementQuery.
        if (model.section != null) {
            databaseStatement.bindLong(1 + start, model.section.id);
        } else {
            databaseStatement.bindNull(1 + start);
        }
        if (model.name != null) {
            databaseStatement.bindString(2 + start, model.name);
        } else {
            databaseStatement.bindNull(2 + start);
        }
        if (model.type != null) {
            databaseStatement.bindString(3 + start, model.type);
        } else {
            databaseStatement.bindNull(3 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
            HistorySectionColumn model) {
        // id takes placeholder 1, and start 1 shifts the other three to 2 to 4, matching the
        // four-column list of getCompiledStatementQuery.
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `HistorySectionColumn`(`section_id`,`name`,`type`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `HistorySectionColumn`(`id`,`section_id`,`name`,`type`) VALUES (?,?,"
                + "?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name is resolved through FlowManager when this is called; no
        // cascade is declared, so column rows are not removed with their section.
        return "CREATE TABLE IF NOT EXISTS `HistorySectionColumn`(`id` INTEGER PRIMARY KEY "
                + "AUTOINCREMENT,`section_id` INTEGER,`name` TEXT,`type` TEXT, FOREIGN KEY"
                + "(`section_id`) REFERENCES " + FlowManager.getTableName(HistorySection.class)
                + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, HistorySectionColumn model) {
        // getColumnIndex returns -1 for a column absent from the cursor; an absent column and a
        // NULL both fall back to 0 or null.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_section_id = cursor.getColumnIndex("section_id");
        if (index_section_id != -1 && !cursor.isNull(index_section_id)) {
            // The section is a new object holding only its id; its title and lists stay unset, and
            // its lists are loaded only when its getters are called.
            model.section = new HistorySection();
            model.section.id = cursor.getLong(index_section_id);
        } else {
            model.section = null;
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.type = cursor.getString(index_type);
        } else {
            model.type = null;
        }
    }

    @Override
    public final boolean exists(HistorySectionColumn model, DatabaseWrapper wrapper) {
        // An id of 0 or less means the model was never inserted, so the count query is skipped;
        // for example, a fresh model with id 0 returns false without touching the database.
        return model.id > 0 && SQLite.selectCountOf().from(HistorySectionColumn.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(HistorySectionColumn model) {
        // The primary key is the single id column, so the clause is just id = model.id.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
