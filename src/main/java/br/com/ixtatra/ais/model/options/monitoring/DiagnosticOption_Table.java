/*
 * Maps DiagnosticOption to its SQLite table for DBFlow: it creates the table, binds model fields
 * to ContentValues and prepared statements, reads rows back from a cursor and checks existence by
 * the local id. The plain insert leaves id out so SQLite assigns it, and updateAutoIncrement then
 * writes the new key into the model. The compiled insert binds id first and shifts every other
 * field one place right. The model's operation field has no column, so it is never written or read
 * here.
 */
package br.com.ixtatra.ais.model.options.monitoring;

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

public final class DiagnosticOption_Table extends ModelAdapter<DiagnosticOption> {
  public static final Property<Long> id = new Property<Long>(DiagnosticOption.class, "id");

  public static final Property<Long> remoteID = new Property<Long>(DiagnosticOption.class, "remoteID");

  public static final Property<String> code = new Property<String>(DiagnosticOption.class, "code");

  public static final Property<String> description = new Property<String>(DiagnosticOption.class, "description");

  /**
   * Order matches the columns of getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remoteID,code,description};

  public DiagnosticOption_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DiagnosticOption> getModelClass() {
    return DiagnosticOption.class;
  }

  @Override
  public final String getTableName() {
    return "`DiagnosticOption`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "code" and "`code`" resolve to the same property.
    final String quotedName = QueryBuilder.quoteIfNeeded(columnName);
    final int quoteIndex;
    quoteIndex = quotedName.hashCode();
    // Each case compares the full string after the hash, so a colliding hash cannot return the
    // wrong column. A case that does not return falls through to the next and ends in the default,
    // which throws.
    switch(quoteIndex) {
      case 2964037:{
        if (quoteIndex == 2964037 && quotedName.equals("`id`")) {
          return id;
        }
      }
      case -1451734093:{
        if (quoteIndex == -1451734093 && quotedName.equals("`code`")) {
          return code;
        }
      }
      case -404922305:{
        if (quoteIndex == -404922305 && quotedName.equals("`remoteID`")) {
          return remoteID;
        }
      }
      case -23237564:{
        if (quoteIndex == -23237564 && quotedName.equals("`description`")) {
          return description;
        }
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DiagnosticOption model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DiagnosticOption model) {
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
  public final DiagnosticOption newInstance() {
    return new DiagnosticOption();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DiagnosticOption model) {
    // A null field is written as SQL NULL; keys carry backticks to match the quoted column names.
    values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
    values.put("`code`", model.code != null ? model.code : null);
    values.put("`description`", model.description != null ? model.description : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DiagnosticOption model) {
    // Same as bindToInsertValues plus the local id, so the written row keeps its key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DiagnosticOption model,
      int start) {
    // Places are 1-based and shifted by start. With start 0, remoteID, code and description fill
    // places 1 to 3 of the plain insert; with start 1 they fill places 2 to 4 of the compiled
    // insert, after id.
    if(model.remoteID != null) {
      statement.bindLong(1 + start, model.remoteID);
    } else {
      statement.bindNull(1 + start);
    }
    if(model.code != null) {
      statement.bindString(2 + start, model.code);
    } else {
      statement.bindNull(2 + start);
    }
    if(model.description != null) {
      statement.bindString(3 + start, model.description);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DiagnosticOption model) {
    int start = 0;
    statement.bindLong(1 + start, model.id);
    // Offset 1 is passed here, not the local start variable, because place 1 already holds id.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DiagnosticOption`(`remoteID`,`code`,`description`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DiagnosticOption`(`id`,`remoteID`,`code`,`description`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT SQLite picks ids from 1 upward and does not reuse deleted ones, so 0 can
    // mark a model not yet stored.
    return "CREATE TABLE IF NOT EXISTS `DiagnosticOption`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER,`code` TEXT,`description` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DiagnosticOption model) {
    // A column missing from the cursor (index -1) or holding NULL resets the field rather than
    // keeping the old value: id becomes 0, and the boxed and string fields become null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0L;
    }
    int index_remoteID = cursor.getColumnIndex("remoteID");
    if (index_remoteID != -1 && !cursor.isNull(index_remoteID)) {
      model.remoteID = cursor.getLong(index_remoteID);
    } else {
      model.remoteID = null;
    }
    int index_code = cursor.getColumnIndex("code");
    if (index_code != -1 && !cursor.isNull(index_code)) {
      model.code = cursor.getString(index_code);
    } else {
      model.code = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
  }

  @Override
  public final boolean exists(DiagnosticOption model, DatabaseWrapper wrapper) {
    // The id > 0 test skips the query for a model that has no local key yet, such as one just
    // parsed from JSON.
    return model.id > 0 && SQLite.selectCountOf()
    .from(DiagnosticOption.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DiagnosticOption model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows match on local id alone; remoteID is not part of the key.
    clause.and(id.eq(model.id));
    return clause;
  }
}
