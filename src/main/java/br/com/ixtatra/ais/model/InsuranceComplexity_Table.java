/*
 * Maps InsuranceComplexity objects to and from a SQLite table with two columns, an integer
 * insuranceID primary key and a text insuranceName, as a DBFlow ModelAdapter. The static Property
 * fields serve callers as query columns and are also what getProperty returns for a column name.
 * The binding methods fill an insert statement or ContentValues in the same column order as
 * getCompiledStatementQuery, and loadFromCursor reads a row back into a model. Each save, insert,
 * update or delete first acts on the row itself through the base adapter, then repeats the same
 * operation on every entry of the model's getComplexityLevel list.
 */
package br.com.ixtatra.ais.model;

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

public final class InsuranceComplexity_Table extends ModelAdapter<InsuranceComplexity> {

    public InsuranceComplexity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public static final Property<Long> insuranceID =
            new Property<>(InsuranceComplexity.class, "insuranceID");

    public static final Property<String> insuranceName =
            new Property<>(InsuranceComplexity.class, "insuranceName");

    /**
     * The order here matches the column order of the insert and creation queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            new IProperty[]{insuranceID, insuranceName};

    @Override
    public final Class<InsuranceComplexity> getModelClass() {
        return InsuranceComplexity.class;
    }

    @Override
    public final String getTableName() {
        return "`InsuranceComplexity`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "insuranceID" and "`insuranceID`"
        // reach the first case; any other name, including the other table's columns, throws.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case '`' + "insuranceID" + '`':
                return insuranceID;
            case '`' + "insuranceName" + '`':
                return insuranceName;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling" + " the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final InsuranceComplexity newInstance() {
        return new InsuranceComplexity();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, InsuranceComplexity model) {
        // A null field is written as an explicit null entry for its column, so the stored value
        // becomes SQL NULL.
        values.put("`insuranceID`", (model.insuranceID != null) ? model.insuranceID : null);
        values.put("`insuranceName`", (model.insuranceName != null) ? model.insuranceName : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            InsuranceComplexity model, int start) {
        // Parameter indices are 1-based and shifted by start: with start 0 the id goes to
        // parameter 1 and the name to 2, matching the two placeholders of
        // getCompiledStatementQuery, while a caller binding after other parameters passes a larger
        // start.
        if (model.insuranceID != null) {
            statement.bindLong(1 + start, model.insuranceID);
        } else {
            statement.bindNull(1 + start);
        }
        if (model.insuranceName != null) {
            statement.bindString(2 + start, model.insuranceName);
        } else {
            statement.bindNull(2 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, InsuranceComplexity model) {
        // Reuses the insert binding with no offset, so both statement kinds share one parameter
        // layout.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `InsuranceComplexity`(`insuranceID`,`insuranceName`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // insuranceID is the sole primary key, which is why getPrimaryConditionClause and exists
        // match on it alone.
        return "CREATE TABLE IF NOT EXISTS `InsuranceComplexity`(`insuranceID` INTEGER,`insuranceName` TEXT, PRIMARY KEY(`insuranceID`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, InsuranceComplexity model) {
        {
            final int columnIndex;
            // getColumnIndex gives -1 when the cursor lacks the column, for example a narrower
            // projection; the field is then set to null instead of keeping an earlier value.
            columnIndex = cursor.getColumnIndex("insuranceID");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                model.insuranceID = cursor.getLong(columnIndex);
            } else {
                model.insuranceID = null;
            }
        }
        {
            final int columnIndex;
            columnIndex = cursor.getColumnIndex("insuranceName");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                model.insuranceName = cursor.getString(columnIndex);
            } else {
                model.insuranceName = null;
            }
        }
        // Runs after both columns are filled, so it sees the freshly loaded insuranceID; the list
        // it returns is not kept here.
        model.getComplexityLevel();
    }

    @Override
    public final boolean exists(InsuranceComplexity model, DatabaseWrapper wrapper) {
        // Builds a count query restricted to this model's primary key and reports whether it
        // yields data.
        return SQLite.selectCountOf()
                .from(InsuranceComplexity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(InsuranceComplexity model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(insuranceID.eq(model.insuranceID));
        return clause;
    }

    @Override
    public final boolean delete(InsuranceComplexity model) {
        // The parent row is deleted before its children, and only the parent delete decides the
        // result, so a failing child delete does not change it; the list field is cleared
        // afterwards.
        boolean successful = super.delete(model);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.delete(); }
        }
        model.complexityLevel = null;
        return successful;
    }

    @Override
    public final boolean delete(InsuranceComplexity model, DatabaseWrapper wrapper) {
        // Same cascade as the overload above, but every child delete runs on the given wrapper,
        // keeping all of them in the caller's connection or transaction.
        boolean successful = super.delete(model, wrapper);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.delete(wrapper); }
        }
        model.complexityLevel = null;
        return successful;
    }

    @Override
    public final boolean save(InsuranceComplexity model) {
        // The parent is written first, then each child; the returned flag reflects only the parent
        // save.
        boolean successful = super.save(model);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.save(); }
        }
        return successful;
    }

    @Override
    public final long insert(InsuranceComplexity model) {
        // The row id returned is the parent's; the children's insert results are not collected.
        long rowId = super.insert(model);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.insert(); }
        }
        return rowId;
    }

    @Override
    public final boolean update(InsuranceComplexity model) {
        boolean successful = super.update(model);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.update(); }
        }
        return successful;
    }

    @Override
    public final boolean save(InsuranceComplexity model, DatabaseWrapper wrapper) {
        boolean successful = super.save(model, wrapper);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.save(wrapper); }
        }
        return successful;
    }

    @Override
    public final long insert(InsuranceComplexity model, DatabaseWrapper wrapper) {
        // Children are inserted on the same wrapper as the parent.
        long rowId = super.insert(model, wrapper);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.insert(wrapper); }
        }
        return rowId;
    }

    @Override
    public final boolean update(InsuranceComplexity model, DatabaseWrapper wrapper) {
        // As with update(model), only the parent's update result is returned.
        boolean successful = super.update(model, wrapper);
        if (model.getComplexityLevel() != null) {
            for (BaseModel complexityLevel_entry: model.getComplexityLevel()) { complexityLevel_entry.update(wrapper); }
        }
        return successful;
    }
}
