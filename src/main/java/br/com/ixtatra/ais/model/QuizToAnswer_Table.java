/*
 * Maps QuizToAnswer objects to and from the `QuizToAnswer` SQLite table through DBFlow's
 * ModelAdapter. The static Property fields name the columns for query building, and getProperty
 * resolves a column name to one of them. The bind methods copy model fields into ContentValues or
 * statement placeholders in the column order of the two INSERT queries, and loadFromCursor does
 * the reverse, then reloads the replies. The delete, save, insert and update overrides first run
 * the base operation on the quiz row and then run the same operation on each object from
 * getReplies, so the replies follow the quiz.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class QuizToAnswer_Table extends ModelAdapter<QuizToAnswer> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(QuizToAnswer.class, "id");

  /**
   * Bound with bindLong and read with getLong; a NULL or absent column loads as 0.
   */
  public static final Property<Long> quizID = new Property<Long>(QuizToAnswer.class, "quizID");

  /**
   * Stored as the enum constant's name in a TEXT column and parsed back with valueOf; a null enum
   * is stored as NULL.
   */
  public static final WrapperProperty<String, SyncOperation> syncOperation = new WrapperProperty<>(QuizToAnswer.class, "syncOperation");

  /**
   * Stored as INTEGER 1 or 0; when loading, only exactly 1 reads as true, and NULL reads as false.
   */
  public static final Property<Boolean> alreadyFinishedOnce = new Property<Boolean>(QuizToAnswer.class, "alreadyFinishedOnce");

  /**
   * Nullable: a null value binds SQL NULL, and NULL loads back as null rather than 0.
   */
  public static final Property<Integer> currentChapterNumber = new Property<Integer>(QuizToAnswer.class, "currentChapterNumber");

  /**
   * The order matches the column list of getCompiledStatementQuery, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, quizID, syncOperation, alreadyFinishedOnce, currentChapterNumber};

  public QuizToAnswer_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuizToAnswer> getModelClass() {
    return QuizToAnswer.class;
  }

  @Override
  public final String getTableName() {
    return "`QuizToAnswer`";
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps the name in backticks, so both "quizID" and "`quizID`" reach the same
    // case; any other name throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`quizID`": {
        return quizID;
      }
      case "`syncOperation`": {
        return syncOperation;
      }
      case "`alreadyFinishedOnce`": {
        return alreadyFinishedOnce;
      }
      case "`currentChapterNumber`": {
        return currentChapterNumber;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
  }

  @Override
  public final void updateAutoIncrement(QuizToAnswer model, Number id) {
    // Receives the row id that SQLite generated on insert and copies it into the model, so later
    // updates, deletes and exists checks target that row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(QuizToAnswer model) {
    // A model that has not been stored yet still has id 0, which exists treats as not stored.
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
  public final QuizToAnswer newInstance() {
    return new QuizToAnswer();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, QuizToAnswer model) {
    // The insert values leave out id so that SQLite's AUTOINCREMENT assigns it; the keys follow
    // the column order of getInsertStatementQuery.
    values.put("`quizID`", model.quizID);
    String syncOperationPrimary = (model.syncOperation) != null ? model.syncOperation.name() : null;
    values.put("`syncOperation`", syncOperationPrimary != null ? syncOperationPrimary : null);
    values.put("`alreadyFinishedOnce`", model.alreadyFinishedOnce ? 1 : 0);
    values.put("`currentChapterNumber`", (model.currentChapterNumber) != null ? model.currentChapterNumber : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, QuizToAnswer model) {
    // Full-row values put id first and then reuse the insert columns, so both value sets stay in
    // step.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QuizToAnswer model, int start) {
    // Placeholders are numbered from 1 + start. With start 0 the columns fill placeholders 1 to 4
    // of the insert query; with start 1, as bindToStatement passes, they fill 2 to 5 after id.
    statement.bindLong(1 + start, model.quizID);
    String syncOperationPrimary = (model.syncOperation) != null ? model.syncOperation.name() : null;
    if (syncOperationPrimary != null) {
      statement.bindString(2 + start, syncOperationPrimary);
    } else {
      statement.bindNull(2 + start);
    } statement.bindLong(3 + start, model.alreadyFinishedOnce ? 1L : 0L);
    if ((model.currentChapterNumber) != null) {
      statement.bindLong(4 + start, model.currentChapterNumber);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, QuizToAnswer model) {
    int start = 0;
    // id takes placeholder 1 of the compiled query, and passing 1 as start shifts the other
    // columns up by one; currentChapterNumber, for example, lands at 4 + 1 = 5.
    statement.bindLong(1 + start, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QuizToAnswer`(`quizID`,`syncOperation`,`alreadyFinishedOnce`,`currentChapterNumber`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuizToAnswer`(`id`,`quizID`,`syncOperation`,`alreadyFinishedOnce`,`currentChapterNumber`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the AUTOINCREMENT primary key; the other columns have no constraints, so NULL is
    // allowed in each.
    return "CREATE TABLE IF NOT EXISTS `QuizToAnswer`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`quizID` INTEGER,`syncOperation` TEXT,`alreadyFinishedOnce` INTEGER,`currentChapterNumber` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuizToAnswer model) {
    // getColumnIndex returns -1 when the cursor lacks the column, such as with a narrower
    // projection; each field then takes its default of 0, null or false, the same as for a NULL
    // value.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_quizID = cursor.getColumnIndex("quizID");
    if (index_quizID != -1 && !cursor.isNull(index_quizID)) {
      model.quizID = cursor.getLong(index_quizID);
    } else {
      model.quizID = 0;
    }
    int index_syncOperation = cursor.getColumnIndex("syncOperation");
    if (index_syncOperation != -1 && !cursor.isNull(index_syncOperation)) {
      try {
        // valueOf throws IllegalArgumentException for a name that is not a SyncOperation constant;
        // the catch turns such a value into null instead of failing the whole load.
        model.syncOperation = SyncOperation.valueOf(cursor.getString(index_syncOperation));
      } catch (IllegalArgumentException ignore) {
        model.syncOperation = null;
      }
    } else {
      model.syncOperation = null;
    }
    int index_alreadyFinishedOnce = cursor.getColumnIndex("alreadyFinishedOnce");
    if (index_alreadyFinishedOnce != -1 && !cursor.isNull(index_alreadyFinishedOnce)) {
      model.alreadyFinishedOnce = cursor.getInt(index_alreadyFinishedOnce) == 1;
    } else {
      model.alreadyFinishedOnce = false;
    }
    int index_currentChapterNumber = cursor.getColumnIndex("currentChapterNumber");
    if (index_currentChapterNumber != -1 && !cursor.isNull(index_currentChapterNumber)) {
      model.currentChapterNumber = cursor.getInt(index_currentChapterNumber);
    } else {
      model.currentChapterNumber = null;
    }
    // The return value is discarded; the call runs only after every column, including id, has been
    // assigned. The cached replies are dropped first, so a reload reads the stored ones again.
    model.replies = null;
    model.getReplies();
  }

  @Override
  public final boolean exists(QuizToAnswer model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false with no query; otherwise the row counts as
    // existing when a row with the same id is found.
    return model.id > 0 && SQLite.selectCountOf()
    .from(QuizToAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QuizToAnswer model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A row is identified by id alone.
    clause.and(id.eq(model.id));
    return clause;
  }
    @Override
    public final boolean delete(QuizToAnswer model) {
      // The quiz row is deleted first and its replies afterwards. The result reports only the quiz
      // row, and getReplies is called both for the null check and for the loop. The cached replies
      // are then cleared so the deleted objects do not stay attached to the model.
      boolean successful = super.delete(model);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.delete();
        }
      }
      model.replies = null;
      return successful;
    }

    @Override
    public final boolean delete(QuizToAnswer model, DatabaseWrapper wrapper) {
      // The same cascade as the delete above, except that each reply is deleted through the same
      // wrapper as the quiz row.
      boolean successful = super.delete(model, wrapper);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.delete(wrapper);
        }
      }
      model.replies = null;
      return successful;
    }

    @Override
    public final boolean save(QuizToAnswer model) {
      // Each reply is saved after the quiz row; the returned flag reflects only the quiz row, and
      // any results for the replies are ignored.
      boolean successful = super.save(model);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.save();
        }
      }
      return successful;
    }

    @Override
    public final long insert(QuizToAnswer model) {
      // The quiz row is inserted before its replies, and the returned id is that of the quiz row,
      // never of a reply.
      long id = super.insert(model);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.insert();
        }
      }
      return id;
    }

    @Override
    public final boolean update(QuizToAnswer model) {
      // Each reply is updated after the quiz row; only the quiz row's result is returned.
      boolean successful = super.update(model);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.update();
        }
      }
      return successful;
    }

    @Override
    public final boolean save(QuizToAnswer model, DatabaseWrapper wrapper) {
      // The same cascade as save above, with each reply saved through the same wrapper.
      boolean successful = super.save(model, wrapper);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.save(wrapper);
        }
      }
      return successful;
    }

    @Override
    public final long insert(QuizToAnswer model, DatabaseWrapper wrapper) {
      // Replies are inserted through the same wrapper after the quiz row; the returned id is the
      // quiz row's.
      long id = super.insert(model, wrapper);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.insert(wrapper);
        }
      }
      return id;
    }

    @Override
    public final boolean update(QuizToAnswer model, DatabaseWrapper wrapper) {
      // Replies are updated through the same wrapper; only the quiz row's result is returned.
      boolean successful = super.update(model, wrapper);
      if( model.getReplies() != null) {
        for (BaseModel m : model.getReplies()) {
          m.update(wrapper);
        }
      }
      return successful;
    }

}
