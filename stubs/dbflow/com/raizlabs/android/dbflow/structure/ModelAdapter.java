/* Stand-in for DBFlow 4 (not served by any registry here): the base of the generated *_Table adapters. The generated part
   binds and reads columns; this base does the SQL of save, insert, update, delete and load. Its
   own save/insert/update/delete never call the public (overridable) ones, so that the cascades the
   adapters add around them run once. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /** The quoted table name. */
    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract TModel newInstance();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    // Defaults for the tables without an autoincrement key, whose adapters bind every column,
    // key included, for insert and update alike.

    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void saveForeignKeys(TModel model, DatabaseWrapper wrapper) {
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(TModel model) {
        return doSave(model, database());
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        return doSave(model, wrapper);
    }

    public long insert(TModel model) {
        return doInsert(model, database());
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        return doInsert(model, wrapper);
    }

    public boolean update(TModel model) {
        return doUpdate(model, database());
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        return doUpdate(model, wrapper);
    }

    public boolean delete(TModel model) {
        return doDelete(model, database());
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        return doDelete(model, wrapper);
    }

    public void load(TModel model) {
        load(model, database());
    }

    /** Reloads the model's columns from its row, found by primary key; no row leaves it as is. */
    public void load(TModel model, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(getTableName()).append(" WHERE ");
        getPrimaryConditionClause(model).appendTo(sql, args);
        Cursor cursor = wrapper.rawQuery(sql.append(" LIMIT 1").toString(), args);
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    public void saveAll(Collection<TModel> models) {
        for (TModel model : models) {
            save(model);
        }
    }

    public void insertAll(Collection<TModel> models) {
        for (TModel model : models) {
            insert(model);
        }
    }

    public void insertAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            insert(model, wrapper);
        }
    }

    public void updateAll(Collection<TModel> models) {
        for (TModel model : models) {
            update(model);
        }
    }

    public void deleteAll(Collection<TModel> models) {
        for (TModel model : models) {
            delete(model);
        }
    }

    /** Foreign keys first, then an update when the row exists, otherwise an insert. */
    private boolean doSave(TModel model, DatabaseWrapper wrapper) {
        saveForeignKeys(model, wrapper);
        // When the row exists, this stub returns the update's result even if it changed no row.
        // DBFlow's save falls back to an insert when that update fails.
        if (exists(model, wrapper)) {
            return doUpdate(model, wrapper);
        }
        return doInsert(model, wrapper) > -1;
    }

    /** Constraint failures (e.g. UNIQUE ON CONFLICT FAIL) are thrown to the caller. */
    private long doInsert(TModel model, DatabaseWrapper wrapper) {
        // DBFlow calls saveForeignKeys at the start of both insert and update. In this stub only
        // doSave calls it, so a direct insert or update writes no foreign-key rows.
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        bindToInsertStatement(statement, model, 0);
        long id = wrapper.executeInsert(statement);
        if (id > -1 && getAutoIncrementingColumnName() != null) {
            updateAutoIncrement(model, id);
        }
        return id;
    }

    private boolean doUpdate(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        String separator = "";
        for (String column : values.keySet()) {
            sql.append(separator).append(QueryBuilder.quoteIfNeeded(column)).append("=?");
            args.add(values.get(column));
            separator = ",";
        }
        sql.append(" WHERE ");
        getPrimaryConditionClause(model).appendTo(sql, args);
        return wrapper.executeUpdateDelete(sql.toString(), args) > 0;
    }

    private boolean doDelete(TModel model, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        getPrimaryConditionClause(model).appendTo(sql, args);
        // After a delete, DBFlow also calls updateAutoIncrement(model, 0), which resets the
        // model's autoincrement id. This stub leaves the id unchanged.
        return wrapper.executeUpdateDelete(sql.toString(), args) > 0;
    }
}
