/*
 * Maps MedicineOption to its SQLite table for DBFlow, storing the local id, remoteID and name.
 * Plain inserts bind only remoteID and name so SQLite assigns id, which updateAutoIncrement copies
 * back into the model. The compiled insert binds id in place 1 and the fields after it. Reads go
 * by column name and lookups by local id, while operation is left out of storage.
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

public final class MedicineOption_Table extends ModelAdapter<MedicineOption> {
  public static final Property<Long> id = new Property<Long>(MedicineOption.class, "id");

  public static final Property<Long> remoteID = new Property<Long>(MedicineOption.class, "remoteID");

  public static final Property<String> name = new Property<String>(MedicineOption.class, "name");

  /**
   * Order matches the compiled insert and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remoteID,name};

  public MedicineOption_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MedicineOption> getModelClass() {
    return MedicineOption.class;
  }

  @Override
  public final String getTableName() {
    return "`MedicineOption`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Unquoted and quoted names both work because quoting happens before the hash.
    final String quotedName = QueryBuilder.quoteIfNeeded(columnName);
    final int quoteIndex;
    quoteIndex = quotedName.hashCode();
    // A hash match is confirmed with equals. Without a return, control falls through the later
    // cases to the default, so "operation", which has no column, throws.
    switch(quoteIndex) {
      case 2964037:{
        if (quoteIndex == 2964037 && quotedName.equals("`id`")) {
          return id;
        }
      }
      case -1441983787:{
        if (quoteIndex == -1441983787 && quotedName.equals("`name`")) {
          return name;
        }
      }
      case -404922305:{
        if (quoteIndex == -404922305 && quotedName.equals("`remoteID`")) {
          return remoteID;
        }
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(MedicineOption model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(MedicineOption model) {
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
  public final MedicineOption newInstance() {
    return new MedicineOption();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MedicineOption model) {
    // Writes remoteID and name only; a null becomes SQL NULL.
    values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
    values.put("`name`", model.name != null ? model.name : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, MedicineOption model) {
    // Adds id first so the whole row is written, key included.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MedicineOption model,
      int start) {
    // For start 0 the fields take places 1 and 2; for start 1, after id, they take places 2 and 3.
    if(model.remoteID != null) {
      statement.bindLong(1 + start, model.remoteID);
    } else {
      statement.bindNull(1 + start);
    }
    if(model.name != null) {
      statement.bindString(2 + start, model.name);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MedicineOption model) {
    int start = 0;
    // Place 1 is the local id, so the rest shift by one.
    statement.bindLong(1 + start, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MedicineOption`(`remoteID`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MedicineOption`(`id`,`remoteID`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteID is a plain INTEGER with no unique constraint, so the table can hold two rows with
    // the same server id.
    return "CREATE TABLE IF NOT EXISTS `MedicineOption`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER,`name` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MedicineOption model) {
    // Missing or NULL columns reset the field: id to 0, and remoteID and name to null.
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
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
  }

  @Override
  public final boolean exists(MedicineOption model, DatabaseWrapper wrapper) {
    // Short-circuits on id 0, the value a model has before its first insert or after a NULL id is
    // read.
    return model.id > 0 && SQLite.selectCountOf()
    .from(MedicineOption.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MedicineOption model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The local id alone identifies the row.
    clause.and(id.eq(model.id));
    return clause;
  }
}
