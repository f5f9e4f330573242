/*
 * Maps CallHistory objects to and from the SQLite table `CallHistory` for DBFlow. datetime is a
 * Date in the model, so each write turns it into a Long through the DateConverter from the
 * database holder, and each read turns it back. The _id key is a boxed Long assigned by SQLite on
 * insert. Because it can be null, the bind methods write NULL for a new record, and exists lets a
 * null key through to the count query.
 */
package br.com.ixtatra.ais.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class CallHistory_Table extends ModelAdapter<CallHistory> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(CallHistory.class, "_id");

  public static final Property<Long> doctorID = new Property<Long>(CallHistory.class, "doctorID");

  /**
   * The getter reaches the converter through the registered adapter instance, because this static
   * field exists before any adapter has been built.
   */
  public static final TypeConvertedProperty<Long, Date> datetime = new TypeConvertedProperty<Long, Date>(CallHistory.class, "datetime",
  true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CallHistory_Table adapter = (CallHistory_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<Long> followUpCareID = new Property<Long>(CallHistory.class, "followUpCareID");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,doctorID,datetime,followUpCareID};

  /**
   * Set once in the constructor from the holder's converter for Date. Every datetime read and
   * write goes through it.
   */
  private final DateConverter global_typeConverterDateConverter;

  public CallHistory_Table(final DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<CallHistory> getModelClass() {
    return CallHistory.class;
  }

  @Override
  public final String getTableName() {
    return "`CallHistory`";
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`doctorID`": {
        return doctorID;
      }
      case "`datetime`": {
        return datetime;
      }
      case "`followUpCareID`": {
        return followUpCareID;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(CallHistory model, Number id) {
    // Stores the key SQLite assigned, so that later updates and exists can find this row.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(CallHistory model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final CallHistory newInstance() {
    return new CallHistory();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CallHistory model) {
    values.put("`doctorID`", (model.doctorID != null ? model.doctorID : null));
    Long refdatetime = null;
    if (model.datetime != null) {
      // The Date goes through the converter as a Long before it is stored. A null Date is stored
      // as NULL without calling the converter.
      refdatetime = global_typeConverterDateConverter.getDBValue(model.datetime);
    }
    values.put("`datetime`", (refdatetime != null ? refdatetime : null));
    values.put("`followUpCareID`", (model.followUpCareID != null ? model.followUpCareID : null));
  }

  @Override
  public final void bindToContentValues(ContentValues values, CallHistory model) {
    // _id is boxed, so a record that was never saved puts NULL into the key column.
    values.put("`_id`", (model._id != null ? model._id : null));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CallHistory model,
      int start) {
    if (model.doctorID != null) {
      statement.bindLong(start + 1, model.doctorID);
    } else {
      statement.bindNull(start + 1);
    }
    // Same conversion as in bindToInsertValues, so a statement write and a ContentValues write
    // store the same number for a given Date.
    Long refdatetime = null;
    if (model.datetime != null) {
      refdatetime = global_typeConverterDateConverter.getDBValue(model.datetime);
    }
    if (refdatetime != null) {
      statement.bindLong(start + 2, refdatetime);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.followUpCareID != null) {
      statement.bindLong(start + 3, model.followUpCareID);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CallHistory model) {
    int start = 0;
    // A null _id binds NULL to the INTEGER PRIMARY KEY. SQLite then assigns a new key, as it would
    // through the insert query.
    if (model._id != null) {
      statement.bindLong(start + 1, model._id);
    } else {
      statement.bindNull(start + 1);
    }
    // Starting at 1 shifts the other three columns to positions 2 to 4, matching the four
    // placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CallHistory`(`doctorID`,`datetime`,`followUpCareID`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CallHistory`(`_id`,`doctorID`,`datetime`,`followUpCareID`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // datetime is declared TEXT, but the bind methods write it as a Long from the converter.
    return "CREATE TABLE IF NOT EXISTS `CallHistory`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`doctorID` INTEGER,`datetime` TEXT,`followUpCareID` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CallHistory model) {
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = null;
    }
    int index_doctorID = cursor.getColumnIndex("doctorID");
    if (index_doctorID != -1 && !cursor.isNull(index_doctorID)) {
      model.doctorID = cursor.getLong(index_doctorID);
    } else {
      model.doctorID = null;
    }
    int index_datetime = cursor.getColumnIndex("datetime");
    // Reads the stored number with getLong and converts it back to a Date.
    if (index_datetime != -1 && !cursor.isNull(index_datetime)) {
      model.datetime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_datetime));
    } else {
      // A missing or NULL column is passed to the converter as null, not skipped.
      model.datetime = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_followUpCareID = cursor.getColumnIndex("followUpCareID");
    if (index_followUpCareID != -1 && !cursor.isNull(index_followUpCareID)) {
      model.followUpCareID = cursor.getLong(index_followUpCareID);
    } else {
      model.followUpCareID = null;
    }
  }

  @Override
  public final boolean exists(CallHistory model, DatabaseWrapper wrapper) {
    // The guard passes when _id is positive or null. It fails only for zero or negative keys, and
    // in every other case the count query on _id decides.
    return ((model._id != null && model._id >  0) || model._id == null)
    && SQLite.selectCountOf()
    .from(CallHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CallHistory model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
