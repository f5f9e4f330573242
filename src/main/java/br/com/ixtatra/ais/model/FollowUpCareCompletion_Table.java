/*
 * Maps FollowUpCareCompletion objects to and from a SQLite table through DBFlow's ModelAdapter.
 * The static column properties feed query building, the bind methods copy model fields into
 * ContentValues or prepared statements, and loadFromCursor copies a row back into a model. Since
 * id is an autoincrement key, the insert paths leave it out and updateAutoIncrement writes the
 * generated key back into the model. exists and getPrimaryConditionClause match rows on id alone.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FollowUpCareCompletion_Table extends ModelAdapter<FollowUpCareCompletion> {
  
  public static final Property<Long> id = new Property<>(FollowUpCareCompletion.class, "id");
  
  public static final Property<Integer> remoteID = new Property<>(FollowUpCareCompletion.class, "remoteID");
  
  public static final Property<String> name = new Property<>(FollowUpCareCompletion.class, "name");
  
  public static final Property<String> fields = new Property<>(FollowUpCareCompletion.class, "fields");
  
  /**
   * Order follows the column order of the compiled insert query: id, remoteID, name, fields.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remoteID,name,fields};
  
  public FollowUpCareCompletion_Table(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
  }
  
  @Override
  public final Class<FollowUpCareCompletion> getModelClass() {
    return FollowUpCareCompletion.class;
  }
  
  @Override
  public final String getTableName() {
    return "`FollowUpCareCompletion`";
  }
  
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "id" and "`id`" reach the same case; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`remoteID`": {
        return remoteID;
      }
      case "`name`": {
        return name;
      }
      case "`fields`": {
        return fields;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
  
  @Override
  public final void updateAutoIncrement(FollowUpCareCompletion model, Number id) {
    // Receives the key the database generated for a new row, since the insert query never supplies
    // id.
    model.id = id.longValue();
  }
  
  @Override
  public final Number getAutoIncrementingId(FollowUpCareCompletion model) {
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
  public final FollowUpCareCompletion newInstance() {
    return new FollowUpCareCompletion();
  }
  
  @Override
  public final void bindToInsertValues(ContentValues values,
      FollowUpCareCompletion model) {
    values.put("`remoteID`", model.remoteID);
    // Either branch yields the field itself, so a null name is stored as SQL NULL.
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`fields`", model.fields != null ? model.fields : null);
  }
  
  @Override
  public final void bindToContentValues(ContentValues values,
      FollowUpCareCompletion model) {
    // The full binding puts id ahead of the insert-only columns.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }
  
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      FollowUpCareCompletion model, int start) {
    // Positions are offset by start: with start 0 they fill placeholders 1 to 3 of the insert
    // query, and with start 1 they fill 2 to 4 after id.
    statement.bindLong(start + 1, model.remoteID);
    if (model.name != null) {
      statement.bindString(start + 2, model.name);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.fields != null) {
      statement.bindString(start + 3, model.fields);
    } else {
      statement.bindNull(start + 3);
    }
  }
  
  @Override
  public final void bindToStatement(DatabaseStatement statement, FollowUpCareCompletion model) {
    int start = 0;
    // id takes placeholder 1 of the four in the compiled query, so the remaining columns are bound
    // starting at offset 1.
    statement.bindLong(start + 1, model.id);
    bindToInsertStatement(statement, model, 1);
  }
  
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FollowUpCareCompletion`(`remoteID`,`name`,`fields`) VALUES (?,?,?)";
  }
  
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FollowUpCareCompletion`(`id`,`remoteID`,`name`,`fields`) VALUES (?,?,?,?)";
  }
  
  @Override
  public final String getCreationQuery() {
    // remoteID is UNIQUE with ON CONFLICT FAIL, so inserting a second row with an existing
    // remoteID makes the statement fail instead of replacing the row.
    return "CREATE TABLE IF NOT EXISTS `FollowUpCareCompletion`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER UNIQUE ON CONFLICT FAIL,`name` TEXT,`fields` TEXT);";
  }
  
  @Override
  public final void loadFromCursor(Cursor cursor, FollowUpCareCompletion model) {
    final int index_id = cursor.getColumnIndex("id");
    // A column missing from the cursor (index -1) or holding NULL falls back to 0 or null, so a
    // partial projection still loads without throwing.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id =0;
    }
    final int index_remoteID = cursor.getColumnIndex("remoteID");
    if (index_remoteID != -1 && !cursor.isNull(index_remoteID)) {
      model.remoteID = cursor.getInt(index_remoteID);
    } else {
      model.remoteID = 0;
    }
    final int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    final int index_fields = cursor.getColumnIndex("fields");
    if (index_fields != -1 && !cursor.isNull(index_fields)) {
      model.fields = cursor.getString(index_fields);
    } else {
      model.fields = null;
    }
  }
  
  @Override
  public final boolean exists(FollowUpCareCompletion model, DatabaseWrapper wrapper) {
    // An id of zero or less counts as unsaved and returns false without running the count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(FollowUpCareCompletion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }
  
  @Override
  public final OperatorGroup getPrimaryConditionClause(FollowUpCareCompletion model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key condition holds only id, so remoteID plays no part in matching.
    clause.and(id.eq(model.id));
    return clause;
  }
}
