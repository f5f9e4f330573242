/*
 * Maps QuizQuestion objects to the QuizQuestion table and carries persistence on to the question's
 * answers. Column Properties feed query building and getProperty; the bind methods write model
 * fields as ContentValues or positional parameters, and loadFromCursor reads them back. On the
 * way, enums become their constant names, booleans become 1 or 0, and the category link becomes a
 * category_id column that reads back as a bare QuizCategory. Each save, insert, update and delete
 * override first runs the base operation on the question row, then repeats the same operation on
 * every element of getAnswers, passing the DatabaseWrapper along when one is given.
 */
package br.com.ixtatra.ais.model.quiz;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify and instead,
 * modify the model and update this.
 */
public final class QuizQuestion_Table extends ModelAdapter<QuizQuestion> {

  /**
   * Primary key and auto-increment column, left out of the insert query and filled in through
   * updateAutoIncrement.
   */
  public static final Property<Long> id = new Property<>(QuizQuestion.class, "id");

  public static final Property<Long> remoteID = new Property<>(QuizQuestion.class, "remoteID");

  public static final Property<Long> category_id = new Property<>(QuizQuestion.class, "category_id");

  /**
   * Stored as TEXT holding the enum constant's name, so a stored name that no longer matches a
   * constant reads back as null.
   */
  public static final WrapperProperty<String, QuizQuestion.Type> type = new WrapperProperty<>(QuizQuestion.class, "type");

  /**
   * Same TEXT name mapping as type, with the same null result on unknown names.
   */
  public static final WrapperProperty<String, QuizQuestion.InputType> inputType = new WrapperProperty<>(QuizQuestion.class, "inputType");

  public static final Property<Integer> maxLength = new Property<>(QuizQuestion.class, "maxLength");

  public static final Property<Float> maxValue = new Property<>(QuizQuestion.class, "maxValue");

  public static final Property<Float> minValue = new Property<>(QuizQuestion.class, "minValue");

  /**
   * Stored as INTEGER 1 or 0.
   */
  public static final Property<Boolean> required = new Property<>(QuizQuestion.class, "required");

  public static final Property<String> question = new Property<>(QuizQuestion.class, "question");

  /**
   * Order matches the ten columns of getCompiledStatementQuery and the parameter order of
   * bindToStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remoteID,category_id,type,inputType,maxLength,maxValue,minValue,required,question};

  public QuizQuestion_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuizQuestion> getModelClass() {
    return QuizQuestion.class;
  }

  @Override
  public final String getTableName() {
    return "`QuizQuestion`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "type" and "`type`" match; unknown names throw.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`remoteID`": {
        return remoteID;
      }
      case "`category_id`": {
        return category_id;
      }
      case "`type`": {
        return type;
      }
      case "`inputType`": {
        return inputType;
      }
      case "`maxLength`": {
        return maxLength;
      }
      case "`maxValue`": {
        return maxValue;
      }
      case "`minValue`": {
        return minValue;
      }
      case "`required`": {
        return required;
      }
      case "`question`": {
        return question;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(QuizQuestion model, Number id ) {
    // A null Number here throws NullPointerException.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(QuizQuestion model) {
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
  public final QuizQuestion newInstance() {
    return new QuizQuestion();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, QuizQuestion model) {
    values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
    // Only the category's id is written; the QuizCategory's other fields are not saved by this
    // adapter.
    if (model.category != null) {
      values.put("`category_id`", model.category.id);
    } else { values.putNull("category_id");  }
    // name() gives the exact constant name, which loadFromCursor later feeds to valueOf; a null
    // enum is stored as SQL NULL.
    String type_raw = null;
    if (model.type != null) {
      type_raw = model.type.name();
    }
    values.put("`type`", type_raw != null ? type_raw : null);
    String inputType_raw = null;
    if (model.inputType != null) {
      inputType_raw = model.inputType.name();
    }
    values.put("`inputType`", inputType_raw != null ? inputType_raw : null);
    // Written with no null check, and a NULL column reads back as 0 rather than null.
    values.put("`maxLength`", model.maxLength);
    values.put("`maxValue`", model.maxValue != null ? model.maxValue : null);
    values.put("`minValue`", model.minValue != null ? model.minValue : null);
    // True is stored as 1 and false as 0, the only two values this adapter writes.
    values.put("`required`", model.required ? 1 : 0);
    values.put("`question`", model.question != null ? model.question : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, QuizQuestion model) {
    values.put("`id`", model.id != null ? model.id : null);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QuizQuestion model, int start) {
    if (model.remoteID != null) {
      statement.bindLong(1 + start, model.remoteID);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.category != null) {
      statement.bindLong(2 + start, model.category.id);
    } else {
      statement.bindNull(2 + start);
    }
    String type_raw = null;
    if ( model.type != null) {
      type_raw = model.type.name();
    }
    if (type_raw != null) {
      statement.bindString(3 + start, type_raw);
    } else {
      statement.bindNull(3 + start);
    }
    String inputType_raw = null;
    if ( model.inputType != null) {
      inputType_raw = model.inputType.name();
    }
    if (inputType_raw != null) {
      statement.bindString(4 + start, inputType_raw);
    } else {
      statement.bindNull(4 + start);
    }
    // No null branch here, unlike the other columns, so this parameter is always a bound number.
    statement.bindLong(5 + start, model.maxLength);
    if (model.maxValue != null) {
      // The float is widened to double for binding into the REAL column.
      statement.bindDouble(6 + start, model.maxValue);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.minValue != null) {
      statement.bindDouble(7 + start, model.minValue);
    } else {
      statement.bindNull(7 + start);
    }
    statement.bindLong(8 + start, model.required ? 1L : 0L);
    if (model.question != null) {
      statement.bindString(9 + start, model.question);
    } else {
      statement.bindNull(9 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, QuizQuestion model) {
    int start = 0;
    if (model.id != null) {
      statement.bindLong(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    // Binds id at index 1, then offsets the rest to 2 through 10, matching the ten placeholders of
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QuizQuestion`(`remoteID`,`category_id`,`type`,`inputType`,`maxLength`,`maxValue`,`minValue`,`required`,`question`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuizQuestion`(`id`,`remoteID`,`category_id`,`type`,`inputType`,`maxLength`,`maxValue`,`minValue`,`required`,`question`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteID must be unique, so a duplicate non-null value fails the insert; category_id refers
    // to the table FlowManager names for QuizCategory, with no cascade on update or delete.
    return "CREATE TABLE IF NOT EXISTS `QuizQuestion`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER UNIQUE ON CONFLICT FAIL,`category_id` INTEGER,`type` TEXT,`inputType` TEXT,`maxLength` INTEGER,`maxValue` REAL,`minValue` REAL,`required` INTEGER,`question` TEXT, FOREIGN KEY(`category_id`) REFERENCES " + FlowManager.getTableName(QuizCategory.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuizQuestion model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }
    int index_remoteID = cursor.getColumnIndex("remoteID");
    if(index_remoteID != -1 && !cursor.isNull(index_remoteID)) {
      model.remoteID = cursor.getLong(index_remoteID);
    } else {
      model.remoteID = null;
    }
    int index_category_id = cursor.getColumnIndex("category_id");
    if(index_category_id != -1 && !cursor.isNull(index_category_id)) {
      // Placeholder category holding only its key; nothing else about the category is loaded here.
      model.category = new QuizCategory();
      model.category.id = cursor.getLong(index_category_id);
    } else {
      model.category = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      // Handle if the column does not match any of the names.
      try {
        // valueOf needs an exact, case-sensitive constant name; anything else, such as "text"
        // against a constant TEXT, throws and is turned into null below.
        model.type = QuizQuestion.Type.valueOf(cursor.getString(index_type));
      } catch (IllegalArgumentException i) {
        model.type = null;
      }
    } else {
      model.type = null;
    }
    int index_inputType = cursor.getColumnIndex("inputType");
    if(index_inputType != -1 && !cursor.isNull(index_inputType)) {
      // Handle if the column does not match any of the names.
      try {
        model.inputType = QuizQuestion.InputType.valueOf(cursor.getString(index_inputType));
      } catch (IllegalArgumentException i) {
        model.inputType = null;
      }
    } else {
      model.inputType = null;
    }
    int index_maxLength = cursor.getColumnIndex("maxLength");
    if(index_maxLength != -1 && !cursor.isNull(index_maxLength)) {
      model.maxLength = cursor.getInt(index_maxLength);
    } else {
      model.maxLength = 0;
    }
    int index_maxValue = cursor.getColumnIndex("maxValue");
    if(index_maxValue != -1 && !cursor.isNull(index_maxValue)) {
      // REAL values come back through getFloat, so digits beyond float precision are lost.
      model.maxValue = cursor.getFloat(index_maxValue);
    } else {
      model.maxValue = null;
    }
    int index_minValue = cursor.getColumnIndex("minValue");
    if(index_minValue != -1 && !cursor.isNull(index_minValue)) {
      model.minValue = cursor.getFloat(index_minValue);
    } else {
      model.minValue = null;
    }
    int index_required = cursor.getColumnIndex("required");
    if(index_required != -1 && !cursor.isNull(index_required)) {
      // Only exactly 1 counts as true; a stored 2, for example, reads back as false.
      model.required = cursor.getInt(index_required) == 1;
    } else {
      model.required = false;
    }
    int index_question = cursor.getColumnIndex("question");
    if(index_question != -1 && !cursor.isNull(index_question)) {
      model.question = cursor.getString(index_question);
    } else {
      model.question = null;
    }
    // Extras from one-to-many
    model.getAnswers();
  }

  @Override
  public final boolean exists(QuizQuestion model, DatabaseWrapper wrapper) {
    // Skips the query and returns false when id is zero or negative; otherwise a COUNT on the
    // primary key decides, e.g. id 7 gives true only if row 7 is present.
    return ((model.id != null && model.id > 0) || model.id == null)
    && SQLite.selectCountOf()
    .from(QuizQuestion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QuizQuestion model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Identity is id alone; remoteID is not part of the key.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(QuizQuestion model) {
    // The question row is deleted before its answers, and the result reflects only that row; a
    // failing answer delete does not change what is returned.
    boolean successful = super.delete(model);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.delete();
      }
    }
    // Extras from one-to-many
    model.answers = null;
    return successful;
  }

  @Override
  public final boolean delete(QuizQuestion model, DatabaseWrapper wrapper) {
    // Same order as the one-argument delete, but every answer delete runs through the same wrapper
    // as the question's.
    boolean successful = super.delete(model, wrapper);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.delete(wrapper);
      }
    }
    // Extras from one-to-many
    model.answers = null;
    return successful;
  }

  @Override
  public final boolean save(QuizQuestion model) {
    // The question is saved first, then each answer; the returned flag covers only the question
    // row.
    boolean successful = super.save(model);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.save();
      }
    }
    return successful;
  }

  @Override
  public final long insert(QuizQuestion model) {
    // The question row goes in first, and only the base insert's result is returned; what each
    // answer insert returns is discarded.
    long modelInsertResult = super.insert(model);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.insert();
      }
    }
    return modelInsertResult;
  }

  @Override
  public final boolean update(QuizQuestion model) {
    // Updates each answer after the question; answer outcomes do not affect the returned flag.
    boolean successful = super.update(model);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.update();
      }
    }
    return successful;
  }

  @Override
  public final boolean save(QuizQuestion model, DatabaseWrapper wrapper) {
    // Same as save(model), with every answer saved through the given wrapper.
    boolean successful = super.save(model, wrapper);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.save(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final long insert(QuizQuestion model, DatabaseWrapper wrapper) {
    // Same as insert(model), with every answer inserted through the given wrapper.
    long modelInsertResult = super.insert(model, wrapper);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.insert(wrapper);
      }
    }
    return modelInsertResult;
  }

  @Override
  public final boolean update(QuizQuestion model, DatabaseWrapper wrapper) {
    // Same as update(model), with every answer updated through the given wrapper.
    boolean successful = super.update(model, wrapper);
    if (model.getAnswers() != null) {
      for (BaseModel baseModel : model.getAnswers()) {
        baseModel.update(wrapper);
      }
    }
    return successful;
  }
}
