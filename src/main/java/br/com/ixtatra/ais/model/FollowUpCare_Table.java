/*
 * Maps FollowUpCare objects to rows of the FollowUpCare SQLite table for DBFlow, and maps rows
 * back to objects. Static Property fields name each column for query building, and getProperty
 * resolves a column name to one of them. Writes go through bindToInsertValues or
 * bindToInsertStatement, which bindToContentValues and bindToStatement extend by putting the _id
 * column first. Reads go through loadFromCursor, which rebuilds the Person reference with a query
 * and the QuizToAnswer reference as a bare id. Both Date columns use one DateConverter instance,
 * which the constructor takes from the database holder and the two date properties fetch back
 * through FlowManager.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Instances are created per database definition; the static date properties reach the live
 * instance through FlowManager.getInstanceAdapter and cast it to this class.
 */
public final class FollowUpCare_Table extends ModelAdapter<FollowUpCare> {

  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<>(FollowUpCare.class,
      "_id");

  public static final Property<Long> userID = new Property<>(FollowUpCare.class,
      "userID");

  /**
   * The creation query marks this column UNIQUE ON CONFLICT FAIL, so inserting a second row with
   * an existing remoteID fails instead of replacing the row; SQLite still allows several rows
   * whose remoteID is NULL.
   */
  public static final Property<Long> remoteID = new Property<>(FollowUpCare.class,
      "remoteID");

  /**
   * Queries on this column convert java.util.Date values to Long through the shared DateConverter.
   * The getter looks the adapter up lazily because a static field cannot reach the instance
   * converter set in the constructor.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> scheduleDate = new TypeConvertedProperty<Long, java.util.Date>(FollowUpCare.class,
      "scheduleDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast holds only while FlowManager returns this adapter for FollowUpCare.class; an
        // adapter of another type there would throw ClassCastException.
        FollowUpCare_Table adapter = (FollowUpCare_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });;

  /**
   * Same lazy converter lookup as scheduleDate, for the lastFollowUpDate column.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> lastFollowUpDate = new TypeConvertedProperty<Long, java.util.Date>(FollowUpCare.class,
      "lastFollowUpDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        FollowUpCare_Table adapter = (FollowUpCare_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateConverter;
      }
    });;

  public static final Property<Long> insuranceID = new Property<>(FollowUpCare.class,
      "insuranceID");

  public static final Property<String> insuranceLogoETag = new Property<>(FollowUpCare.class,
      "insuranceLogoETag");

  /**
   * Foreign key column holding the id of the referenced Person; the model itself keeps a whole
   * Person object rather than this number.
   */
  public static final Property<Long> person_id = new Property<>(FollowUpCare.class,
      "person_id");

  public static final Property<String> rescheduleDate = new Property<>(FollowUpCare.class,
      "rescheduleDate");

  /**
   * Bound with no null check, unlike the other columns; a NULL or missing column reads back as 0.
   */
  public static final Property<Integer> completion = new Property<>(FollowUpCare.class,
      "completion");

  /**
   * Stored as the enum constant's name() string and read back with Status.valueOf.
   */
  public static final WrapperProperty<String, FollowUpCare.Status> status = new WrapperProperty<>(FollowUpCare.class,
      "status");

  public static final Property<String> errorStatusMessage = new Property<>(FollowUpCare.class,
      "errorStatusMessage");

  public static final Property<String> comment = new Property<>(FollowUpCare.class,
      "comment");

  public static final Property<String> signature = new Property<>(FollowUpCare.class,
      "signature");

  public static final Property<String> signatureImagePath = new Property<>(FollowUpCare.class,
      "signatureImagePath");

  /**
   * Foreign key to QuizToAnswer; on load only the id is restored, see loadFromCursor.
   */
  public static final Property<Long> quizToAnswer_id = new Property<>(FollowUpCare.class,
      "quizToAnswer_id");

  /**
   * The order matches the column list of getCompiledStatementQuery and the bind indices of
   * bindToStatement, with _id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,userID,remoteID,scheduleDate,lastFollowUpDate,insuranceID,insuranceLogoETag,person_id,rescheduleDate,completion,status,errorStatusMessage,comment,signature,signatureImagePath,quizToAnswer_id};

  /**
   * Shared by both date columns for binding, for reading and, through the static getters, for
   * query building.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * The holder supplies the type converters registered for the database; the date converter is
   * fetched once here.
   */
  public FollowUpCare_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Assumes the holder registered a DateConverter for Date; a converter of another type for Date
    // throws ClassCastException here.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(java.util.Date.class);
  }

  @Override
  public final Class<FollowUpCare> getModelClass() {
    return FollowUpCare.class;
  }

  @Override
  public final String getTableName() {
    // Backticked name used directly in SQL; the creation and insert queries spell it the same way.
    return "`FollowUpCare`";
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks first, so "status" and "`status`" both reach the
   * status case.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`userID`": {
        return userID;
      }
      case "`remoteID`": {
        return remoteID;
      }
      case "`scheduleDate`": {
        return scheduleDate;
      }
      case "`lastFollowUpDate`": {
        return lastFollowUpDate;
      }
      case "`insuranceID`": {
        return insuranceID;
      }
      case "`insuranceLogoETag`": {
        return insuranceLogoETag;
      }
      case "`person_id`": {
        return person_id;
      }
      case "`rescheduleDate`": {
        return rescheduleDate;
      }
      case "`completion`": {
        return completion;
      }
      case "`status`": {
        return status;
      }
      case "`errorStatusMessage`": {
        return errorStatusMessage;
      }
      case "`comment`": {
        return comment;
      }
      case "`signature`": {
        return signature;
      }
      case "`signatureImagePath`": {
        return signatureImagePath;
      }
      case "`quizToAnswer_id`": {
        return quizToAnswer_id;
      }
      default:
        // An unknown name throws instead of returning null, so callers never receive a missing
        // property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Stores the database-assigned key; longValue accepts any Number type, e.g. an Integer 7 becomes
   * 7L in _id.
   */
  @Override
  public final void updateAutoIncrement(FollowUpCare model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(FollowUpCare model) {
    // Null while the model has no _id yet.
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted, unlike the backticked names that getProperty matches.
    return "_id";
  }

  /**
   * Saves the referenced Person through the same wrapper so that its id can be written to
   * person_id. The quizToAnswer reference is not saved here; only its id is bound.
   */
  @Override
  public final void saveForeignKeys(FollowUpCare model, DatabaseWrapper wrapper) {
    if(model.person != null) {
      model.person.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final FollowUpCare newInstance() {
    return new FollowUpCare();
  }

  /**
   * Fills every column except _id, so an insert built from these values lets AUTOINCREMENT assign
   * the key; bindToContentValues adds _id on top. A null field is put as an explicit null value,
   * not left out.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, FollowUpCare model) {
    values.put("`userID`", model.userID != null ? model.userID : null);
    values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
    Long refscheduleDate = null;
    if(model.scheduleDate != null) {
      // Date becomes Long through the converter; a null date skips the converter and stores null.
      refscheduleDate = global_typeConverterDateConverter.getDBValue(model.scheduleDate);
    }
    values.put("`scheduleDate`", refscheduleDate != null ? refscheduleDate : null);
    Long reflastFollowUpDate = null;
    if(model.lastFollowUpDate != null) {
      reflastFollowUpDate = global_typeConverterDateConverter.getDBValue(model.lastFollowUpDate);
    }
    values.put("`lastFollowUpDate`", reflastFollowUpDate != null ? reflastFollowUpDate : null);
    values.put("`insuranceID`", model.insuranceID != null ? model.insuranceID : null);
    values.put("`insuranceLogoETag`", model.insuranceLogoETag != null ? model.insuranceLogoETag : null);
    if(model.person != null) {
      // Only the Person's id is written; the Person row itself is handled in saveForeignKeys.
      values.put("`person_id`", model.person.id);
    } else {
      values.putNull("person_id");
    }
    values.put("`rescheduleDate`", model.rescheduleDate != null ? model.rescheduleDate : null);
    values.put("`completion`", model.completion);
    String refstatus = null;
    if(model.status != null) {
      // Stored by enum name, so a stored name that no longer matches a Status constant loads back
      // as null.
      refstatus = model.status.name();
    }
    values.put("`status`", refstatus != null ? refstatus : null);
    values.put("`errorStatusMessage`", model.errorStatusMessage != null ? model.errorStatusMessage : null);
    values.put("`comment`", model.comment != null ? model.comment : null);
    values.put("`signature`", model.signature != null ? model.signature : null);
    values.put("`signatureImagePath`", model.signatureImagePath != null ? model.signatureImagePath : null);
    if(model.quizToAnswer != null) {
      values.put("`quizToAnswer_id`", model.quizToAnswer.id);
    } else {
      values.putNull("quizToAnswer_id");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, FollowUpCare model) {
    // _id is put first; bindToInsertValues then adds the remaining fifteen columns.
    values.put("`_id`", model._id != null ? model._id : null);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the fifteen non-key columns at indices start+1 through start+15, in the column order of
   * the INSERT queries. With start 0 they fill placeholders 1 to 15 of getInsertStatementQuery.
   * With start 1, as bindToStatement passes, they fill 2 to 16 of getCompiledStatementQuery after
   * _id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FollowUpCare model, int start) {
    if(model.userID != null) {
      statement.bindLong(start + 1, model.userID);
    } else {
      statement.bindNull(start + 1);
    }
    if(model.remoteID != null) {
      statement.bindLong(start + 2, model.remoteID);
    } else {
      statement.bindNull(start + 2);
    }
    Long refscheduleDate = null;
    if(model.scheduleDate != null) {
      // Same Date to Long conversion as in bindToInsertValues.
      refscheduleDate = global_typeConverterDateConverter.getDBValue(model.scheduleDate);
    }
    if(refscheduleDate != null) {
      statement.bindLong(start + 3, refscheduleDate);
    } else {
      statement.bindNull(start + 3);
    }
    Long reflastFollowUpDate = null;
    if(model.lastFollowUpDate != null) {
      reflastFollowUpDate = global_typeConverterDateConverter.getDBValue(model.lastFollowUpDate);
    }
    if(reflastFollowUpDate != null) {
      statement.bindLong(start + 4, reflastFollowUpDate);
    } else {
      statement.bindNull(start + 4);
    }
    if(model.insuranceID != null) {
      statement.bindLong(start + 5, model.insuranceID);
    } else {
      statement.bindNull(start + 5);
    }
    if(model.insuranceLogoETag != null) {
      statement.bindString(start + 6, model.insuranceLogoETag);
    } else {
      statement.bindNull(start + 6);
    }
    if(model.person != null) {
      statement.bindLong(start + 7, model.person.id);
    } else {
      statement.bindNull(start + 7);
    }
    if(model.rescheduleDate != null) {
      statement.bindString(start + 8, model.rescheduleDate);
    } else {
      statement.bindNull(start + 8);
    }
    // No null branch here, unlike every other column in this method.
    statement.bindLong(start + 9, model.completion);
    String refstatus = null;
    if(model.status != null) {
      refstatus = model.status.name();
    }
    if(refstatus != null) {
      statement.bindString(start + 10, refstatus);
    } else {
      statement.bindNull(start + 10);
    }
    if(model.errorStatusMessage != null) {
      statement.bindString(start + 11, model.errorStatusMessage);
    } else {
      statement.bindNull(start + 11);
    }
    if(model.comment != null) {
      statement.bindString(start + 12, model.comment);
    } else {
      statement.bindNull(start + 12);
    }
    if(model.signature != null) {
      statement.bindString(start + 13, model.signature);
    } else {
      statement.bindNull(start + 13);
    }
    if(model.signatureImagePath != null) {
      statement.bindString(start + 14, model.signatureImagePath);
    } else {
      statement.bindNull(start + 14);
    }
    if(model.quizToAnswer != null) {
      statement.bindLong(start + 15, model.quizToAnswer.id);
    } else {
      statement.bindNull(start + 15);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FollowUpCare model) {
    // With start 0, _id takes index 1.
    int start = 0;
    if(model._id != null) {
      statement.bindLong(start + 1, model._id);
    } else {
      statement.bindNull(start + 1);
    }
    // Passing 1 shifts every other column one place right, e.g. userID to index 2 and
    // quizToAnswer_id to index 16.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out _id so SQLite assigns it: 15 columns, 15 placeholders.
    return "INSERT INTO `FollowUpCare`(`userID`,`remoteID`,`scheduleDate`,`lastFollowUpDate`,`insuranceID`,`insuranceLogoETag`,`person_id`,`rescheduleDate`,`completion`,`status`,`errorStatusMessage`,`comment`,`signature`,`signatureImagePath`,`quizToAnswer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert query with _id added first: 16 columns and 16 placeholders, matching
    // bindToStatement.
    return "INSERT INTO `FollowUpCare`(`_id`,`userID`,`remoteID`,`scheduleDate`,`lastFollowUpDate`,`insuranceID`,`insuranceLogoETag`,`person_id`,`rescheduleDate`,`completion`,`status`,`errorStatusMessage`,`comment`,`signature`,`signatureImagePath`,`quizToAnswer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // person_id and quizToAnswer_id reference the id columns of the Person and QuizToAnswer
    // tables, whose names FlowManager resolves each time this string is built. NO ACTION means
    // changes to those rows do not cascade to rows here.
    return "CREATE TABLE IF NOT EXISTS `FollowUpCare`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`userID` INTEGER,`remoteID` INTEGER UNIQUE ON CONFLICT FAIL,`scheduleDate` TEXT,`lastFollowUpDate` TEXT,`insuranceID` INTEGER,`insuranceLogoETag` TEXT,`person_id` INTEGER,`rescheduleDate` TEXT,`completion` INTEGER,`status` TEXT,`errorStatusMessage` TEXT,`comment` TEXT,`signature` TEXT,`signatureImagePath` TEXT,`quizToAnswer_id` INTEGER, FOREIGN KEY(`person_id`) REFERENCES " + FlowManager.getTableName(Person.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`quizToAnswer_id`) REFERENCES " + FlowManager.getTableName(QuizToAnswer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Reads each column by name. A column absent from the cursor (index -1) is handled like a SQL
   * NULL, so a cursor with fewer columns still loads, leaving those fields null, or 0 for
   * completion.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, FollowUpCare model) {
    int index__id = cursor.getColumnIndex("_id");
    if(index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = null;
    }
    int index_userID = cursor.getColumnIndex("userID");
    if(index_userID != -1 && !cursor.isNull(index_userID)) {
      model.userID = cursor.getLong(index_userID);
    } else {
      model.userID = null;
    }
    int index_remoteID = cursor.getColumnIndex("remoteID");
    if(index_remoteID != -1 && !cursor.isNull(index_remoteID)) {
      model.remoteID = cursor.getLong(index_remoteID);
    } else {
      model.remoteID = null;
    }
    int index_scheduleDate = cursor.getColumnIndex("scheduleDate");
    if(index_scheduleDate != -1 && !cursor.isNull(index_scheduleDate)) {
      model.scheduleDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_scheduleDate));
    } else {
      // A missing or NULL date is still passed through the converter, as null.
      model.scheduleDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_lastFollowUpDate = cursor.getColumnIndex("lastFollowUpDate");
    if(index_lastFollowUpDate != -1 && !cursor.isNull(index_lastFollowUpDate)) {
      model.lastFollowUpDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastFollowUpDate));
    } else {
      model.lastFollowUpDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_insuranceID = cursor.getColumnIndex("insuranceID");
    if(index_insuranceID != -1 && !cursor.isNull(index_insuranceID)) {
      model.insuranceID = cursor.getLong(index_insuranceID);
    } else {
      model.insuranceID = null;
    }
    int index_insuranceLogoETag = cursor.getColumnIndex("insuranceLogoETag");
    if(index_insuranceLogoETag != -1 && !cursor.isNull(index_insuranceLogoETag)) {
      model.insuranceLogoETag = cursor.getString(index_insuranceLogoETag);
    } else {
      model.insuranceLogoETag = null;
    }
    int index_person_id = cursor.getColumnIndex("person_id");
    if(index_person_id != -1 && !cursor.isNull(index_person_id)) {
      // Runs a separate select for each row's Person, so loading n rows issues n extra queries; if
      // no Person has that id, querySingle yields null.
      model.person = SQLite.select()
      .from(Person.class).where(Person_Table.id.eq(cursor.getLong(index_person_id)))
      .querySingle();
    } else {
      model.person = null;
    }
    int index_rescheduleDate = cursor.getColumnIndex("rescheduleDate");
    if(index_rescheduleDate != -1 && !cursor.isNull(index_rescheduleDate)) {
      model.rescheduleDate = cursor.getString(index_rescheduleDate);
    } else {
      model.rescheduleDate = null;
    }
    int index_completion = cursor.getColumnIndex("completion");
    if(index_completion != -1 && !cursor.isNull(index_completion)) {
      model.completion = cursor.getInt(index_completion);
    } else {
      model.completion = 0;
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      try {
        // If the stored name matches no Status constant, valueOf throws IllegalArgumentException;
        // the catch below lets the row still load, with a null status.
        model.status = FollowUpCare.Status.valueOf(cursor.getString(index_status));
      } catch(IllegalArgumentException iae) {
        model.status = null;
      }
    } else {
      model.status = null;
    }
    int index_errorStatusMessage = cursor.getColumnIndex("errorStatusMessage");
    if(index_errorStatusMessage != -1 && !cursor.isNull(index_errorStatusMessage)) {
      model.errorStatusMessage = cursor.getString(index_errorStatusMessage);
    } else {
      model.errorStatusMessage = null;
    }
    int index_comment = cursor.getColumnIndex("comment");
    if(index_comment != -1 && !cursor.isNull(index_comment)) {
      model.comment = cursor.getString(index_comment);
    } else {
      model.comment = null;
    }
    int index_signature = cursor.getColumnIndex("signature");
    if(index_signature != -1 && !cursor.isNull(index_signature)) {
      model.signature = cursor.getString(index_signature);
    } else {
      model.signature = null;
    }
    int index_signatureImagePath = cursor.getColumnIndex("signatureImagePath");
    if(index_signatureImagePath != -1 && !cursor.isNull(index_signatureImagePath)) {
      model.signatureImagePath = cursor.getString(index_signatureImagePath);
    } else {
      model.signatureImagePath = null;
    }
    int index_quizToAnswer_id = cursor.getColumnIndex("quizToAnswer_id");
    if(index_quizToAnswer_id != -1 && !cursor.isNull(index_quizToAnswer_id)) {
      // Builds only a stub carrying the id, without a query; the other QuizToAnswer fields keep
      // their defaults unless loaded separately.
      model.quizToAnswer = new QuizToAnswer();
      model.quizToAnswer.id = cursor.getLong(index_quizToAnswer_id);
    } else {
      model.quizToAnswer = null;
    }
  }

  @Override
  public final boolean exists(FollowUpCare model, DatabaseWrapper wrapper) {
    // Returns false without querying when _id is set but zero or negative, e.g. _id = 0. Otherwise
    // it counts rows matching getPrimaryConditionClause; for example, _id = 5 checks for a row
    // whose _id is 5.
    return ((model._id != null && model._id > 0) || (model._id == null)) && SQLite.selectCountOf()
    .from(FollowUpCare.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FollowUpCare model) {
    // The primary key is the single _id column, so the clause holds just one equality.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
