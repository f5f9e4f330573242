/*
 * Maps QuizQuestionAnswer objects to rows of the QuizQuestionAnswer SQLite table through DBFlow's
 * ModelAdapter contract. The static Property constants name the four columns for query building
 * and for getProperty lookups. The bind methods copy model fields into ContentValues or positional
 * statement parameters, and loadFromCursor copies a row back into a model. The question relation
 * is stored only as the question_id column: writing reads model.question.id, and reading builds a
 * bare QuizQuestion that holds just that id.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify and instead,
 * modify the model and update this.
 */
public final class QuizQuestionAnswer_Table extends ModelAdapter<QuizQuestionAnswer> {

  /**
   * Primary key and auto-increment column, which is why getInsertStatementQuery leaves it out.
   */
  public static final Property<Long> id = new Property<>(QuizQuestionAnswer.class, "id");

  public static final Property<Long> remoteID = new Property<>(QuizQuestionAnswer.class, "remoteID");

  public static final Property<Long> question_id = new Property<>(QuizQuestionAnswer.class, "question_id");

  public static final Property<String> answer = new Property<>(QuizQuestionAnswer.class, "answer");

  /**
   * Order matches the columns of getCompiledStatementQuery and the parameter order used by
   * bindToStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remoteID,question_id,answer};

  public QuizQuestionAnswer_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuizQuestionAnswer> getModelClass() {
    return QuizQuestionAnswer.class;
  }

  @Override
  public final String getTableName() {
    return "`QuizQuestionAnswer`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names are quoted first, so "id" and "`id`" reach the same case; any name not in this
    // table throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`remoteID`": {
        return remoteID;
      }
      case "`question_id`": {
        return question_id;
      }
      case "`answer`": {
        return answer;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(QuizQuestionAnswer model, Number id ) {
    // Copies the generated key into the model; a null Number here throws NullPointerException when
    // longValue is called.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(QuizQuestionAnswer model) {
    // Returns null for a model whose id has not been set yet.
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
  public final QuizQuestionAnswer newInstance() {
    return new QuizQuestionAnswer();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, QuizQuestionAnswer model) {
    values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
    // Only the related question's id is persisted; none of its other fields are written by this
    // adapter.
    if (model.question != null) {
      values.put("`question_id`", model.question.id);
    } else { values.putNull("question_id");  }
    values.put("`answer`", model.answer != null ? model.answer : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, QuizQuestionAnswer model) {
    // Puts id ahead of the insert columns, so the values cover the full row including the key.
    values.put("`id`", model.id != null ? model.id : null);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QuizQuestionAnswer model, int start) {
    if (model.remoteID != null) {
      statement.bindLong(1 + start, model.remoteID);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.question != null) {
      statement.bindLong(2 + start, model.question.id);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.answer != null) {
      statement.bindString(3 + start, model.answer);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, QuizQuestionAnswer model) {
    int start = 0;
    if (model.id != null) {
      statement.bindLong(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    // Binds id at index 1, then the shifted insert columns fill 2 to 4, matching the four
    // placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QuizQuestionAnswer`(`remoteID`,`question_id`,`answer`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuizQuestionAnswer`(`id`,`remoteID`,`question_id`,`answer`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // A second row with the same non-null remoteID makes the insert fail rather than replace the
    // row; the foreign key points at whatever table name FlowManager reports for QuizQuestion,
    // with no cascade on update or delete.
    return "CREATE TABLE IF NOT EXISTS `QuizQuestionAnswer`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER UNIQUE ON CONFLICT FAIL,`question_id` INTEGER,`answer` TEXT, FOREIGN KEY(`question_id`) REFERENCES " + FlowManager.getTableName(QuizQuestion.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuizQuestionAnswer model) {
    // Columns are found by name, so a cursor without a column (index -1) or with NULL in it leaves
    // that field null instead of failing.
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
    int index_question_id = cursor.getColumnIndex("question_id");
    if(index_question_id != -1 && !cursor.isNull(index_question_id)) {
      // Builds a placeholder QuizQuestion carrying only the key; its other fields stay unloaded.
      model.question = new QuizQuestion();
      model.question.id = cursor.getLong(index_question_id);
    } else {
      model.question = null;
    }
    int index_answer = cursor.getColumnIndex("answer");
    if(index_answer != -1 && !cursor.isNull(index_answer)) {
      model.answer = cursor.getString(index_answer);
    } else {
      model.answer = null;
    }
  }

  @Override
  public final boolean exists(QuizQuestionAnswer model, DatabaseWrapper wrapper) {
    // Returns false without a query when id is zero or negative, e.g. id 0 gives false; otherwise
    // a COUNT on the primary key decides, e.g. id 5 gives true only if row 5 is present.
    return ((model.id != null && model.id > 0) || model.id == null)
    && SQLite.selectCountOf()
    .from(QuizQuestionAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QuizQuestionAnswer model) {
    // Row identity is id alone; remoteID takes no part in the key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
