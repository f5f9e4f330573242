/*
 * Maps Medicine objects to and from the `Medicine` SQLite table for DBFlow. Writes use two
 * placeholder layouts. The insert query leaves out `id` so SQLite assigns it, and
 * updateAutoIncrement then stores the new key in the model. The compiled query binds `id` first
 * and shifts the other four columns by one. Reads go through loadFromCursor, which fills defaults
 * for absent or NULL columns, while exists and getPrimaryConditionClause find a row by `id` alone.
 */
package br.com.ixtatra.ais.model.monitoring;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.ixtatra.ais.model.SyncOperation;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Medicine_Table extends ModelAdapter<Medicine> {

  /**
   * Auto-incremented key; exists treats 0 or less as not stored, and loadFromCursor falls back to
   * 0 when the column is absent or NULL.
   */
  public static final Property<Long> id = new Property<Long>(Medicine.class, "id");

  public static final Property<Long> remoteID = new Property<Long>(Medicine.class, "remoteID");

  /**
   * Stored as the enum constant's name() in a TEXT column, so a renamed SyncOperation constant
   * makes older rows load with a null operation.
   */
  public static final WrapperProperty<String, SyncOperation> syncOperation = new WrapperProperty<String, SyncOperation>(Medicine.class, "syncOperation");

  public static final Property<Long> personID = new Property<Long>(Medicine.class, "personID");

  public static final Property<String> name = new Property<String>(Medicine.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remoteID,syncOperation,personID,name};

  public Medicine_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Medicine> getModelClass() {
    return Medicine.class;
  }

  @Override
  public final String getTableName() {
    return "`Medicine`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`; any name outside these five columns
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`remoteID`": {
        return remoteID;
      }
      case "`syncOperation`": {
        return syncOperation;
      }
      case "`personID`": {
        return personID;
      }
      case "`name`": {
        return name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Medicine model, Number id) {
    // Receives the row id SQLite generated for the insert query; longValue converts whatever
    // Number type arrives into the long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Medicine model) {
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
  public final Medicine newInstance() {
    return new Medicine();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Medicine model) {
    // `id` is left out so an insert through ContentValues lets SQLite assign the key; null fields
    // pass through as SQL NULL.
    values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
    values.put("`syncOperation`", model.syncOperation != null ? model.syncOperation.name() : null);
    values.put("`personID`", model.personID != null ? model.personID : null);
    values.put("`name`", model.name != null ? model.name : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Medicine model) {
    // Puts `id` ahead of the insert values so the full row, key included, is written.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Medicine model, int start) {
    // Positions start+1 to start+4 take remoteID, syncOperation, personID and name; with start 0
    // they fill the four placeholders of getInsertStatementQuery.
    if (model.remoteID != null) {
      statement.bindLong(1 + start, model.remoteID);
    } else {
      statement.bindNull(1 + start);
    }
    if ((model.syncOperation != null ? model.syncOperation.name() : null) != null) {
      statement.bindString(2 + start, model.syncOperation != null ? model.syncOperation.name() : null);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.personID != null) {
      statement.bindLong(3 + start, model.personID);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.name != null) {
      statement.bindString(4 + start, model.name);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Medicine model) {
    int start = 0;
    // Example: `id` takes placeholder 1, and start 1 moves remoteID to 2 through name at 5,
    // matching getCompiledStatementQuery; passing 0 instead would bind remoteID over the id.
    statement.bindLong(1 + start, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Medicine`(`remoteID`,`syncOperation`,`personID`,`name`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Medicine`(`id`,`remoteID`,`syncOperation`,`personID`,`name`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out keys that are never reused after a row is deleted.
    return "CREATE TABLE IF NOT EXISTS `Medicine`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER,`syncOperation` TEXT,`personID` INTEGER,`name` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Medicine model) {
    // getColumnIndex returns -1 when a projection omits the column; such columns, like NULL ones,
    // become 0 for id and null for the others.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_remoteID = cursor.getColumnIndex("remoteID");
    if (index_remoteID != -1 && !cursor.isNull(index_remoteID)) {
      model.remoteID = cursor.getLong(index_remoteID);
    } else {
      model.remoteID = null;
    }
    int index_syncOperation = cursor.getColumnIndex("syncOperation");
    if (index_syncOperation != -1 && !cursor.isNull(index_syncOperation)) {
      // A stored name that matches no SyncOperation constant makes valueOf throw, and the row
      // loads with a null operation instead of failing.
      try {
        model.syncOperation = SyncOperation.valueOf(cursor.getString(index_syncOperation));
      } catch (IllegalArgumentException e) {
        model.syncOperation = null;
      }
    } else {
      model.syncOperation = null;
    }
    int index_personID = cursor.getColumnIndex("personID");
    if (index_personID != -1 && !cursor.isNull(index_personID)) {
      model.personID = cursor.getLong(index_personID);
    } else {
      model.personID = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
  }

  @Override
  public final boolean exists(Medicine model, DatabaseWrapper wrapper) {
    // Short-circuits for id 0 or below, so a model that was never inserted reports false without
    // running a count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(Medicine.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Medicine model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
