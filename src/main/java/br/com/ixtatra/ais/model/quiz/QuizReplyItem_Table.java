/*
 * Maps QuizReplyItem to the QuizReplyItem table in DBFlow, with three columns and an
 * auto-incremented id. Writes store the parent reply through its id and answerID as a nullable
 * long. Reads rebuild the parent as a bare QuizReply holding only that id. QuizReply_Table drives
 * saves, inserts, updates and deletes of items through this class after it handles the reply row.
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

public final class QuizReplyItem_Table extends ModelAdapter<QuizReplyItem> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(QuizReplyItem.class, "id");

  public static final Property<Long> reply_id = new Property<Long>(QuizReplyItem.class, "reply_id");

  public static final Property<Long> answerID = new Property<Long>(QuizReplyItem.class, "answerID");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,reply_id,answerID};

  public QuizReplyItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuizReplyItem> getModelClass() {
    return QuizReplyItem.class;
  }

  @Override
  public final String getTableName() {
    return "`QuizReplyItem`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` match the cases below; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`reply_id`": {
        return reply_id;
      }
      case "`answerID`": {
        return answerID;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(QuizReplyItem model, Number id) {
    // Receives the row id SQLite assigned on insert, which exists and getPrimaryConditionClause
    // then use as the key.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(QuizReplyItem model) {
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
  public final QuizReplyItem newInstance() {
    return new QuizReplyItem();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, QuizReplyItem model) {
    // Stores the reply's id, so a reply still at id 0 would give reply_id 0; QuizReply_Table saves
    // the parent before its items, so the id is set by then.
    QuizReply r_reply = model.reply;
    if (r_reply != null) {
      contentValues.put("`reply_id`", r_reply.id);
    } else {
      contentValues.putNull("reply_id");
    }
    final java.lang.Long l_answerID = model.answerID;
    contentValues.put("`answerID`", l_answerID != null ? model.answerID : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, QuizReplyItem model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QuizReplyItem model,
      int start) {
    // Positions are offset by start: with start 0 they fill the two placeholders of
    // getInsertStatementQuery, and with start 1 they fill the second and third placeholders of
    // getCompiledStatementQuery.
    QuizReply r_reply = model.reply;
    if (r_reply != null) {
      statement.bindLong(1 + start, r_reply.id);
    } else {
      statement.bindNull(1 + start);
    }
    final java.lang.Long l_answerID = model.answerID;
    if (l_answerID != null) {
      statement.bindLong(2 + start, model.answerID);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, QuizReplyItem model) {
    int i = 0;
    // id goes first to match the column order of getCompiledStatementQuery.
    statement.bindLong(1 + i, model.id);
    i = 1;
    bindToInsertStatement(statement, model, i);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `QuizReplyItem`(`reply_id`,`answerID`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuizReplyItem`(`id`,`reply_id`,`answerID`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // reply_id is a foreign key with NO ACTION, so deleting a reply does not remove its items
    // here; QuizReply_Table.delete deletes them itself.
    return "CREATE TABLE IF NOT EXISTS `QuizReplyItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`reply_id` INTEGER,`answerID` INTEGER, FOREIGN KEY(`reply_id`) REFERENCES " + FlowManager.getTableName(QuizReply.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuizReplyItem model) {
    // A missing or NULL column gives id 0, which exists treats as not stored.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_reply_id = cursor.getColumnIndex("reply_id");
    if (index_reply_id != -1 && !cursor.isNull(index_reply_id)) {
      // Only the id is filled; every other field of this QuizReply keeps its default value.
      model.reply = new QuizReply();
      model.reply.id = cursor.getLong(index_reply_id);
    } else {
      model.reply = null;
    }
    int index_answerID = cursor.getColumnIndex("answerID");
    if (index_answerID != -1 && !cursor.isNull(index_answerID)) {
      model.answerID = cursor.getLong(index_answerID);
    } else {
      model.answerID = null;
    }
  }

  @Override
  public final boolean exists(QuizReplyItem model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without a query, so saving a new item inserts it rather
    // than updating.
    return model.id > 0 && SQLite.selectCountOf()
    .from(QuizReplyItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QuizReplyItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
