/*
 * Maps QuizReply to the QuizReply table in DBFlow and carries each write and delete on to the
 * reply's QuizReplyItem rows. Columns hold the quiz reference, question id, type stored as the
 * enum name, date stored as a long through the shared DateConverter, and the text answer. The
 * choice IDs are not columns; they exist only in the items. Each save, insert and update runs on
 * the parent row first and then on each item from getReplyItems, so the parent's generated id
 * exists before the items bind it as reply_id. Loading a row also loads its items.
 */
package br.com.ixtatra.ais.model.quiz;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.ixtatra.ais.model.QuizToAnswer;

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

public final class QuizReply_Table extends ModelAdapter<QuizReply> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(QuizReply.class, "id");

  public static final Property<Long> quizToAnswer_id = new Property<Long>(QuizReply.class, "quizToAnswer_id");

  public static final Property<Long> questionID = new Property<Long>(QuizReply.class, "questionID");

  public static final WrapperProperty<java.lang.String, QuizReply.Type> type = new WrapperProperty<java.lang.String, QuizReply.Type>(QuizReply.class, "type");

  /**
   * Wraps the date in the adapter's DateConverter.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> date = new TypeConvertedProperty<Long, java.util.Date>(QuizReply.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // A static field cannot reach an adapter's instance field, so this looks up the registered
      // adapter for the model class and returns its DateConverter.
      QuizReply_Table adapter = (QuizReply_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> textAnswer = new Property<String>(QuizReply.class, "textAnswer");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,quizToAnswer_id,questionID,type,date,textAnswer};

  private final DateConverter global_typeConverterDateConverter;

  public QuizReply_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Takes the converter the holder registers for Date; the bind and load methods use it for the
    // date column.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<QuizReply> getModelClass() {
    return QuizReply.class;
  }

  @Override
  public final String getTableName() {
    return "`QuizReply`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both type and `type` match; a name outside the six columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`quizToAnswer_id`": {
        return quizToAnswer_id;
      }
      case "`questionID`": {
        return questionID;
      }
      case "`type`": {
        return type;
      }
      case "`date`": {
        return date;
      }
      case "`textAnswer`": {
        return textAnswer;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(QuizReply model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(QuizReply model) {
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
  public final QuizReply newInstance() {
    return new QuizReply();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, QuizReply model) {
    QuizToAnswer r_quizToAnswer = model.quizToAnswer;
    if (r_quizToAnswer != null) {
      // Only the referenced QuizToAnswer's id is stored; a null reference writes NULL.
      contentValues.put("`quizToAnswer_id`", r_quizToAnswer.id);
    } else {
      contentValues.putNull("quizToAnswer_id");
    }
    final java.lang.Long l_questionID = model.questionID;
    contentValues.put("`questionID`", l_questionID != null ? model.questionID : null);
    QuizReply.Type v_type = model.type;
    String refValue_type = null;
    if (v_type != null) {
      // Stored as the constant name, for example SINGLE_CHOICE, which loadFromCursor turns back
      // into the enum with valueOf.
      refValue_type = model.type.name();
    }
    contentValues.put("`type`", refValue_type != null ? refValue_type : null);
    Long refValue_date = null;
    if (model.date != null) {
      // The converter turns the Date into a long; a null date skips the converter and writes NULL.
      refValue_date = global_typeConverterDateConverter.getDBValue(model.date);
    }
    contentValues.put("`date`", refValue_date != null ? refValue_date : null);
    final java.lang.String l_textAnswer = model.textAnswer;
    contentValues.put("`textAnswer`", l_textAnswer != null ? model.textAnswer : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, QuizReply model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QuizReply model,
      int start) {
    // Binds five values at positions start+1 to start+5 in the column order of
    // getInsertStatementQuery; with start 1, as bindToStatement passes it, they follow id in
    // getCompiledStatementQuery.
    QuizToAnswer r_quizToAnswer = model.quizToAnswer;
    if (r_quizToAnswer != null) {
      statement.bindLong(1 + start, r_quizToAnswer.id);
    } else {
      statement.bindNull(1 + start);
    }
    final java.lang.Long l_questionID = model.questionID;
    if (l_questionID != null) {
      statement.bindLong(2 + start, model.questionID);
    } else {
      statement.bindNull(2 + start);
    }
    QuizReply.Type v_type = model.type;
    String refValue_type = null;
    if (v_type != null) {
      refValue_type = model.type.name();
    }
    if (refValue_type != null) {
      statement.bindString(3 + start, refValue_type);
    } else {
      statement.bindNull(3 + start);
    }
    Long refValue_date = null;
    if (model.date != null) {
      refValue_date = global_typeConverterDateConverter.getDBValue(model.date);
    }
    if (refValue_date != null) {
      statement.bindLong(4 + start, refValue_date);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.textAnswer != null) {
      statement.bindString(5 + start, model.textAnswer);
    } else {
      statement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, QuizReply model) {
    int i = 0;
    statement.bindLong(1 + i, model.id);
    i = 1;
    bindToInsertStatement(statement, model, i);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QuizReply`(`quizToAnswer_id`,`questionID`,`type`,`date`,`textAnswer`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuizReply`(`id`,`quizToAnswer_id`,`questionID`,`type`,`date`,`textAnswer`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // quizToAnswer_id references the QuizToAnswer table with NO ACTION, and no column holds choice
    // IDs, which live only as QuizReplyItem rows.
    return "CREATE TABLE IF NOT EXISTS `QuizReply`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`quizToAnswer_id` INTEGER,`questionID` INTEGER,`type` TEXT,`date` TEXT,`textAnswer` TEXT, FOREIGN KEY(`quizToAnswer_id`) REFERENCES " + FlowManager.getTableName(QuizToAnswer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuizReply model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_quizToAnswer_id = cursor.getColumnIndex("quizToAnswer_id");
    if (index_quizToAnswer_id != -1 && !cursor.isNull(index_quizToAnswer_id)) {
      // Only the id of the QuizToAnswer is filled in; its other fields keep their defaults.
      model.quizToAnswer = new QuizToAnswer();
      model.quizToAnswer.id = cursor.getLong(index_quizToAnswer_id);
    } else {
      model.quizToAnswer = null;
    }
    int index_questionID = cursor.getColumnIndex("questionID");
    if (index_questionID != -1 && !cursor.isNull(index_questionID)) {
      model.questionID = cursor.getLong(index_questionID);
    } else {
      model.questionID = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      try {
        // A stored name that matches no Type constant yields null instead of an exception.
        model.type = QuizReply.Type.valueOf(cursor.getString(index_type));
      } catch (IllegalArgumentException e) {
        model.type = null;
      }
    } else {
      model.type = null;
    }
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date));
    } else {
      // A NULL column still goes through the converter, which receives null rather than the field
      // being set directly.
      model.date = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_textAnswer = cursor.getColumnIndex("textAnswer");
    if (index_textAnswer != -1 && !cursor.isNull(index_textAnswer)) {
      model.textAnswer = cursor.getString(index_textAnswer);
    } else {
      model.textAnswer = null;
    }
    // Fetches the items for the id just read, costing one query per loaded row, and leaves
    // replyItems non-null for loadChild in QuizReply.
    model.getReplyItems();
  }

  @Override
  public final boolean exists(QuizReply model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the reply was never inserted, so no count query runs.
    return model.id > 0 && SQLite.selectCountOf()
    .from(QuizReply.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QuizReply model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(QuizReply model) {
    // The reply row is deleted first, then each item in the cached or queried list, and the
    // returned flag covers only the reply row. replyItems is set to null afterwards, so the next
    // getReplyItems call queries the table again.
    boolean successful = super.delete(model);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.delete();
      }
    }
    model.replyItems = null;
    return successful;
  }

  @Override
  public final boolean delete(QuizReply model, DatabaseWrapper wrapper) {
    // Same order as delete(model), with every delete run on the given wrapper.
    boolean successful = super.delete(model, wrapper);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.delete(wrapper);
      }
    }
    model.replyItems = null;
    return successful;
  }

  @Override
  public final boolean save(QuizReply model) {
    // Parent first: inserting the reply sets model.id through updateAutoIncrement before each item
    // binds reply.id, and the result reflects only the reply row.
    boolean successful = super.save(model);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.save();
      }
    }
    return successful;
  }

  @Override
  public final long insert(QuizReply model) {
    // rowId is the reply's row id; the results of the item inserts are not returned.
    long rowId = super.insert(model);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.insert();
      }
    }
    return rowId;
  }

  @Override
  public final boolean update(QuizReply model) {
    // Each item is updated by its own id, so an item that was never inserted has id 0 and matches
    // no row.
    boolean successful = super.update(model);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.update();
      }
    }
    return successful;
  }

  @Override
  public final boolean save(QuizReply model, DatabaseWrapper wrapper) {
    // Same order as save(model), parent then items, with every write on the given wrapper.
    boolean successful = super.save(model, wrapper);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.save(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final long insert(QuizReply model, DatabaseWrapper wrapper) {
    long rowId = super.insert(model, wrapper);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.insert(wrapper);
      }
    }
    return rowId;
  }

  @Override
  public final boolean update(QuizReply model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if (model.getReplyItems() != null) {
      for (QuizReplyItem individual : model.getReplyItems()) {
        individual.update(wrapper);
      }
    }
    return successful;
  }
}
