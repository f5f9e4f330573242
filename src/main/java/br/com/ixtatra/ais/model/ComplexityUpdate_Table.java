/*
 * Maps ComplexityUpdate objects to a SQLite table whose `id` column is AUTOINCREMENT. There are
 * two insert forms. getInsertStatementQuery leaves `id` out so SQLite assigns it, and
 * updateAutoIncrement then writes the new id back into the model. getCompiledStatementQuery
 * includes `id`, which bindToStatement binds first before shifting the other two values by one.
 * loadFromCursor reads rows back, and exists uses `id` both as a cheap "never saved" check and as
 * the primary-key filter.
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

public final class ComplexityUpdate_Table extends ModelAdapter<ComplexityUpdate> {
  public static final Property<Long> id = new Property<Long>(ComplexityUpdate.class, "id");

  public static final Property<Integer> newComplexityLevel = new Property<Integer>(ComplexityUpdate.class, "newComplexityLevel");

  public static final Property<String> complexityObservation = new Property<String>(ComplexityUpdate.class, "complexityObservation");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,newComplexityLevel,complexityObservation};

  public ComplexityUpdate_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition){
    super(databaseDefinition);
  }

  @Override
  public final Class<ComplexityUpdate> getModelClass() {
    return ComplexityUpdate.class;
  }

  @Override
  public final String getTableName() {
    return "`ComplexityUpdate`";
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }

      case "`newComplexityLevel`": {
        return newComplexityLevel;
      }

      case "`complexityObservation`": {
        return complexityObservation;
      }

      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }

    }
  }

  @Override
  public final void updateAutoIncrement(ComplexityUpdate model, Number id) {
    // This receives the row id SQLite generated for an insert and narrows the Number to the
    // model's primitive long.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ComplexityUpdate model) {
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
  public final ComplexityUpdate newInstance(){
    return new ComplexityUpdate();
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values,
          ComplexityUpdate model) {
    // `id` is left out here so that an insert lets the AUTOINCREMENT column choose its value.
    values.put("`newComplexityLevel`",  (model.newComplexityLevel != null ? model.newComplexityLevel : null));
    values.put("`complexityObservation`",  (model.complexityObservation != null ? model.complexityObservation : null));
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values,
          ComplexityUpdate model) {
    // The full content set adds `id` first and then reuses the insert values, so it covers all
    // three columns.
    values.put("`id`",  Long.valueOf(model.id));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
          ComplexityUpdate model, int start) {
    // With start 0, as for the insert query, the level goes to parameter 1 and the observation to
    // 2.
    if (model.newComplexityLevel != null) {
      statement.bindLong(1 + start, model.newComplexityLevel);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.complexityObservation != null) {
      statement.bindString(2 + start, model.complexityObservation);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ComplexityUpdate model) {
    int start = 0;
    // `id` takes parameter 1. The rest is bound with start 1, so the level goes to 2 and the
    // observation to 3, matching the three placeholders of the compiled query.
    statement.bindLong(1 + start, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ComplexityUpdate`(`newComplexityLevel`,`complexityObservation`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ComplexityUpdate`(`id`,`newComplexityLevel`,`complexityObservation`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite never hands out an id that an earlier, now deleted, row already
    // used.
    return "CREATE TABLE IF NOT EXISTS `ComplexityUpdate`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`newComplexityLevel` INTEGER,`complexityObservation` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ComplexityUpdate model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      // id is a primitive long, so a missing or NULL column becomes 0, which exists treats as not
      // yet inserted.
      model.id = 0;
    }
    int index_newComplexityLevel = cursor.getColumnIndex("newComplexityLevel");
    if (index_newComplexityLevel != -1 && !cursor.isNull(index_newComplexityLevel)) {
      model.newComplexityLevel = cursor.getInt(index_newComplexityLevel);
    } else {
      model.newComplexityLevel = null;
    }
    int index_complexityObservation = cursor.getColumnIndex("complexityObservation");
    if (index_complexityObservation != -1 && !cursor.isNull(index_complexityObservation)) {
      model.complexityObservation = cursor.getString(index_complexityObservation);
    } else {
      model.complexityObservation = null;
    }
  }

  @Override
  public final boolean exists(ComplexityUpdate model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never inserted, so this returns false without
    // querying. Otherwise it counts rows with that id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ComplexityUpdate.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ComplexityUpdate model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
