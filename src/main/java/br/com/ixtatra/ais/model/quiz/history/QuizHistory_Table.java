/*
 * Maps QuizHistory objects to the `QuizHistory` SQLite table for DBFlow's ModelAdapter. It
 * supplies the column properties and SQL text, binds fields to ContentValues and statements, loads
 * rows from a cursor, and looks rows up by id. Writes cascade to the list from
 * model.getReplyItems(): insert and save copy the parent id into each item's quizHistoryId after
 * the parent row is written, update forwards the call as is, and delete removes each item and then
 * clears historyReplys. The cascading methods return only the parent's result, and binding relies
 * on the column order id, followupcareId, questionId.
 */
package br.com.ixtatra.ais.model.quiz.history;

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

/**
 * This is generated code. Please do not modify
 */
public final class QuizHistory_Table extends ModelAdapter<QuizHistory> {
  /**
   * Autoincrement primary key; updateAutoIncrement writes the new row id back into it after an
   * insert.
   */
  public static final Property<Long> id = new Property<Long>(QuizHistory.class, "id");

  public static final Property<Long> followupcareId = new Property<Long>(QuizHistory.class, "followupcareId");

  public static final Property<Long> questionId = new Property<Long>(QuizHistory.class, "questionId");

  /**
   * Order matches getCompiledStatementQuery and the parameter indices used by bindToStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,followupcareId,questionId};

  /**
   * The holder argument is not used; only the database definition reaches the superclass.
   */
  public QuizHistory_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuizHistory> getModelClass() {
    return QuizHistory.class;
  }

  @Override
  public final String getTableName() {
    return "`QuizHistory`";
  }

  @SuppressWarnings({ "CheckResult", "ResourceType" })
  @Override
  public final Property getProperty(String columnName) {
    // Names are backtick-quoted before matching, so "id" and "`id`" both resolve to the id
    // property; any other name, such as "`quizHistoryId`", falls through to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`followupcareId`": {
        return followupcareId;
      }
      case "`questionId`": {
        return questionId;
      }
    }
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }

  @Override
  public final void updateAutoIncrement(QuizHistory model, Number id) {
    // Receives the id SQLite assigned to a new row and narrows the Number to long.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(QuizHistory model) {
    // Autoboxed to Long; an id of 0 means no row yet, which exists() relies on.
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
  public final QuizHistory newInstance() {
    return new QuizHistory();
  }

  /**
   * id is left out so that SQLite's AUTOINCREMENT assigns it.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, QuizHistory model) {
    contentValues.put("`followupcareId`", model.followupcareId);
    contentValues.put("`questionId`", model.questionId);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, QuizHistory model) {
    // id goes in first, then the two data columns.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, QuizHistory model,
      int start) {
    // SQLite parameters are 1-based, and start shifts them: with start 0 for the insert statement,
    // followupcareId binds to 1 and questionId to 2.
    databaseStatement.bindLong(1 + start, model.followupcareId);
    databaseStatement.bindLong(2 + start, model.questionId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, QuizHistory model) {
    int start = 0;
    // id takes parameter 1, and the start of 1 passed below moves followupcareId to 2 and
    // questionId to 3, matching the three placeholders of getCompiledStatementQuery.
    databaseStatement.bindLong(1 + start, model.id);
    bindToInsertStatement(databaseStatement,model,1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QuizHistory`(`followupcareId`,`questionId`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuizHistory`(`id`,`followupcareId`,`questionId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Only id is constrained; followupcareId and questionId are plain nullable INTEGER columns
    // with no foreign key.
    return "CREATE TABLE IF NOT EXISTS `QuizHistory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`followupcareId` INTEGER,`questionId` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuizHistory model) {
    // getColumnIndex gives -1 when the column is not in the cursor's projection; in that case, or
    // when the value is NULL, the field becomes 0L, so a NULL followupcareId reads back as 0.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0L;
    }
    int index_followupcareId = cursor.getColumnIndex("followupcareId");
    if (index_followupcareId != -1 && !cursor.isNull(index_followupcareId)) {
      model.followupcareId = cursor.getLong(index_followupcareId);
    } else {
      model.followupcareId = 0L;
    }
    int index_questionId = cursor.getColumnIndex("questionId");
    if (index_questionId != -1 && !cursor.isNull(index_questionId)) {
      model.questionId = cursor.getLong(index_questionId);
    } else {
      model.questionId = 0L;
    }
    // Runs only after all three columns are set, so it sees the loaded id; its return value is
    // discarded.
    model.getReplyItems();
  }

  @Override
  public final boolean exists(QuizHistory model, DatabaseWrapper wrapper) {
    // The && short-circuits, so an id of 0 or below counts as absent without running a COUNT
    // query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(QuizHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper); 
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QuizHistory model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(QuizHistory model) {
    // The parent row is deleted first, then each reply item deletes itself whatever the parent's
    // result was; historyReplys is then set to null.
    boolean successful = super.delete(model);
    if(model.getReplyItems() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel modelReplyItemsItem: model.getReplyItems()) {
        modelReplyItemsItem.delete();
      }
    }
    model.historyReplys = null;
    return successful;
  }

  @Override
  public final boolean delete(QuizHistory model, DatabaseWrapper wrapper) {
    // Same cascade as delete(model), but every delete runs on the caller's DatabaseWrapper.
    boolean successful = super.delete(model,wrapper);
    if(model.getReplyItems() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel modelReplyItemsItem: model.getReplyItems()) {
        modelReplyItemsItem.delete(wrapper);
      }
    }
    model.historyReplys = null;
    return successful;
  }

  @Override
  public final boolean save(QuizHistory model) {
    // The parent is written first, then every reply item, linked to the parent's id. Only the
    // parent's result is returned.
    boolean successful = super.save(model);
    if(model.getReplyItems() != null) {
      for (HistoryReply modelReplyItemsItem: model.getReplyItems()) {
        // Items are linked and saved even when the parent save returns false.
        modelReplyItemsItem.quizHistoryId = model.id;
        modelReplyItemsItem.save();
      }
    }
    return successful;
  }

  @Override
  public final long insert(QuizHistory model) {
    // The parent insert runs first so that updateAutoIncrement has set model.id before the reply
    // items are linked to it and inserted.
    long rowId = super.insert(model);
    if(model.getReplyItems() != null) {
      for (HistoryReply modelReplyItemsItem: model.getReplyItems()) {
        modelReplyItemsItem.quizHistoryId = model.id;
        modelReplyItemsItem.insert();
      }
    }
    return rowId;
  }

  @Override
  public final boolean update(QuizHistory model) {
    // No quizHistoryId is copied here, so each item keeps whatever link it already holds.
    boolean successful = super.update(model);
    if(model.getReplyItems() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel modelReplyItemsItem: model.getReplyItems()) {
        modelReplyItemsItem.update();
      }
    }
    return successful;
  }

  @Override
  public final boolean save(QuizHistory model, DatabaseWrapper wrapper) {
    // Same cascade as save(model), with the parent and every item written through the given
    // wrapper.
    boolean successful = super.save(model,wrapper);
    if(model.getReplyItems() != null) {
      for (HistoryReply modelReplyItemsItem: model.getReplyItems()) {
        modelReplyItemsItem.quizHistoryId = model.id;
        modelReplyItemsItem.save(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final long insert(QuizHistory model, DatabaseWrapper wrapper) {
    // The parent insert runs first so model.id is set before the items copy it and are inserted
    // through the same wrapper.
    long rowId = super.insert(model,wrapper);
    if(model.getReplyItems() != null) {
      for (HistoryReply modelReplyItemsItem: model.getReplyItems()) {
        modelReplyItemsItem.quizHistoryId = model.id;
        modelReplyItemsItem.insert(wrapper);
      }
    }
    return rowId;
  }

  @Override
  public final boolean update(QuizHistory model, DatabaseWrapper wrapper) {
    // Same as update(model), routed through the given wrapper.
    boolean successful = super.update(model,wrapper);
    if(model.getReplyItems() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel modelReplyItemsItem: model.getReplyItems()) {
        modelReplyItemsItem.update(wrapper);
      }
    }
    return successful;
  }
}
