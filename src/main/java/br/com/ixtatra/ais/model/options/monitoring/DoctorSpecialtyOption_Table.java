/*
 * Maps DoctorSpecialtyOption to its SQLite table for DBFlow, with columns only for the local id,
 * specialtyID and specialtyName. The plain insert omits id, so SQLite assigns it and
 * updateAutoIncrement copies it back. The compiled insert instead writes id explicitly ahead of
 * the two fields. Rows are read back by column name and found again by local id; operation and the
 * two doctor fields are not persisted.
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

public final class DoctorSpecialtyOption_Table extends ModelAdapter<DoctorSpecialtyOption> {
  public static final Property<Long> id = new Property<Long>(DoctorSpecialtyOption.class, "id");

  public static final Property<Long> specialtyID = new Property<Long>(DoctorSpecialtyOption.class, "specialtyID");

  public static final Property<String> specialtyName = new Property<String>(DoctorSpecialtyOption.class, "specialtyName");

  /**
   * Same order as the compiled insert: id, specialtyID, specialtyName.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,specialtyID,specialtyName};

  public DoctorSpecialtyOption_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DoctorSpecialtyOption> getModelClass() {
    return DoctorSpecialtyOption.class;
  }

  @Override
  public final String getTableName() {
    return "`DoctorSpecialtyOption`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted before hashing, since the cases compare against backticked names.
    final String quotedName = QueryBuilder.quoteIfNeeded(columnName);
    final int quoteIndex;
    quoteIndex = quotedName.hashCode();
    // A hash match followed by string equality picks the column. Unmatched cases fall through
    // until the default throws IllegalArgumentException, for example for "doctorName", which has
    // no column.
    switch(quoteIndex) {
      case 2964037:{
        if (quoteIndex == 2964037 && quotedName.equals("`id`")) {
          return id;
        }
      }
      case 653032775:{
        if (quoteIndex == 653032775 && quotedName.equals("`specialtyID`")) {
          return specialtyID;
        }
      }
      case 504768823:{
        if (quoteIndex == 504768823 && quotedName.equals("`specialtyName`")) {
          return specialtyName;
        }
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DoctorSpecialtyOption model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DoctorSpecialtyOption model) {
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
  public final DoctorSpecialtyOption newInstance() {
    return new DoctorSpecialtyOption();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DoctorSpecialtyOption model) {
    // Only the two data columns are written; id is left to SQLite.
    values.put("`specialtyID`", model.specialtyID != null ? model.specialtyID : null);
    values.put("`specialtyName`", model.specialtyName != null ? model.specialtyName : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DoctorSpecialtyOption model) {
    // Prepends id so the full row, key included, is written.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DoctorSpecialtyOption model,
      int start) {
    // With start 0, specialtyID and specialtyName take places 1 and 2 of the plain insert; with
    // start 1 they take places 2 and 3 of the compiled insert.
    if(model.specialtyID != null) {
      statement.bindLong(1 + start, model.specialtyID);
    } else {
      statement.bindNull(1 + start);
    }
    if(model.specialtyName != null) {
      statement.bindString(2 + start, model.specialtyName);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DoctorSpecialtyOption model) {
    int start = 0;
    // id fills place 1, so the fields are bound from offset 1.
    statement.bindLong(1 + start, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DoctorSpecialtyOption`(`specialtyID`,`specialtyName`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DoctorSpecialtyOption`(`id`,`specialtyID`,`specialtyName`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the INTEGER PRIMARY KEY, so it aliases SQLite's rowid and cannot hold duplicates.
    return "CREATE TABLE IF NOT EXISTS `DoctorSpecialtyOption`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`specialtyID` INTEGER,`specialtyName` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DoctorSpecialtyOption model) {
    // getColumnIndex returns -1 when the cursor lacks a column, so a partial projection leaves id
    // at 0 and the other fields null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0L;
    }
    int index_specialtyID = cursor.getColumnIndex("specialtyID");
    if (index_specialtyID != -1 && !cursor.isNull(index_specialtyID)) {
      model.specialtyID = cursor.getLong(index_specialtyID);
    } else {
      model.specialtyID = null;
    }
    int index_specialtyName = cursor.getColumnIndex("specialtyName");
    if (index_specialtyName != -1 && !cursor.isNull(index_specialtyName)) {
      model.specialtyName = cursor.getString(index_specialtyName);
    } else {
      model.specialtyName = null;
    }
  }

  @Override
  public final boolean exists(DoctorSpecialtyOption model, DatabaseWrapper wrapper) {
    // A model with id 0 or less is treated as absent without running a query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(DoctorSpecialtyOption.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DoctorSpecialtyOption model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the local id forms the clause, so two rows with the same specialtyID stay distinct.
    clause.and(id.eq(model.id));
    return clause;
  }
}
