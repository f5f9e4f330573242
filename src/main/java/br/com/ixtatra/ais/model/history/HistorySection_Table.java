/*
 * Maps HistorySection objects to the `HistorySection` SQLite table, which holds an autoincrement
 * id, a title, and a followUpCare__id column. That column stores the id of a linked FollowUpCare,
 * written and read through FollowUpCare_Helper. Besides binding fields to values and statements
 * and rebuilding a section from a Cursor, the adapter carries each write or delete on to two child
 * collections. Columns are handled in one batch through the HistorySectionColumn adapter, and rows
 * are handled one at a time. Every override processes the section before its children and returns
 * only the section's own result.
 */
package br.com.ixtatra.ais.model.history;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCare_Helper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class HistorySection_Table extends ModelAdapter<HistorySection> {


  public static final Property<Long> id = new Property<Long>(HistorySection.class, "id");

  public static final Property<String> title = new Property<String>(HistorySection.class, "title");

  public static final Property<Long> followUpCare__id = new Property<Long>(HistorySection.class, "followUpCare__id");

  /**
   * Column order matches getCompiledStatementQuery: id, title, followUpCare__id.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,title,followUpCare__id};

  public HistorySection_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HistorySection> getModelClass() {
    return HistorySection.class;
  }

  @Override
  public final String getTableName() {
    return "`HistorySection`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // For example, "title" is quoted to "`title`" before matching, and unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`followUpCare__id`": {
        return followUpCare__id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(HistorySection model, Number id) {
    // Writes the assigned key back as a long, so exists and getPrimaryConditionClause use the
    // stored id afterwards.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(HistorySection model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void saveForeignKeys(HistorySection model, DatabaseWrapper wrapper) {
    // Saves the linked follow-up care through the same wrapper when one is present; the id that
    // the bind methods later read comes from that record. A null link is skipped here and bound as
    // NULL.
    if (model.followUpCare != null) {
      model.followUpCare.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final HistorySection newInstance() {
    return new HistorySection();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HistorySection model) {

    // A null title and a null link each become an explicit SQL NULL rather than being left out of
    // the values.
    if (model.title != null) {
      values.put("`title`", model.title);
    } else {
      values.putNull("`title`");
    }

    if (model.followUpCare != null) {
      // Only the linked record's id, read through FollowUpCare_Helper, is stored in this table.
      values.put("`followUpCare__id`", FollowUpCare_Helper.get_id(model.followUpCare));
    } else {
      values.putNull("followUpCare__id");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, HistorySection model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HistorySection model,
      int start) {

    // Title goes to index start+1 and the link to start+2. With start 0 they fill the two
    // placeholders of the insert query; with start 1 they fill the last two of the compiled query.
    if (model.title != null) {
      statement.bindString(1 + start, model.title);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.followUpCare != null) {
      statement.bindLong(2 + start, FollowUpCare_Helper.get_id(model.followUpCare));
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HistorySection model) {
    int start = 0;
    statement.bindLong(1 + start, model.id);
    // Offset 1 reserves index 1 for id.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so that AUTOINCREMENT assigns it.
    return "INSERT INTO `HistorySection`(`title`,`followUpCare__id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `HistorySection`(`id`,`title`,`followUpCare__id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key points at the `_id` column of the FollowUpCare table, whose name comes from
    // FlowManager. With NO ACTION, neither an update nor a delete of the referenced record
    // cascades to sections.
    return "CREATE TABLE IF NOT EXISTS `HistorySection`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,`followUpCare__id` INTEGER, FOREIGN KEY(`followUpCare__id`) REFERENCES "
     + FlowManager.getTableName(FollowUpCare.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, HistorySection model) {
    final int index_id = cursor.getColumnIndex("id");
    // A missing or NULL id column yields 0, which exists treats as not stored.
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0L;
    }

    final int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }

    final int index_followUpCare__id = cursor.getColumnIndex("followUpCare__id");
    if(index_followUpCare__id != -1 && !cursor.isNull(index_followUpCare__id)) {
      // Creates a FollowUpCare that carries only its id; a missing or NULL column leaves the link
      // null.
      model.followUpCare = new FollowUpCare();
      FollowUpCare_Helper.set_id(model.followUpCare, cursor.getLong(index_followUpCare__id));
    } else {
      model.followUpCare = null;
    }
    // Both child getters run after every column is set, so they see the loaded id.
    model.getColumns();
    model.getRows();
  }

  @Override
  public final boolean exists(HistorySection model, DatabaseWrapper wrapper) {
    // A model with id 0 or less returns false without querying the database.
    return model.id > 0 && SQLite.selectCountOf()
    .from(HistorySection.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HistorySection model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(HistorySection model) {
    // The section row is deleted first. Columns are then removed in one deleteAll call on their
    // adapter, and rows one by one. Both fields are nulled even when the base delete fails, and
    // the flag reflects only the section's delete.
    boolean successful = super.delete(model);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.deleteAll(model.getColumns());
    }
    model.columns = null;
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.delete();
      }
    }
    model.rows = null;
    return successful;
  }

  @Override
  public final boolean delete(HistorySection model, DatabaseWrapper wrapper) {
    // Same order as delete(model): section, then columns, then rows, with both collection fields
    // nulled at the end.
    boolean successful = super.delete(model,wrapper);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.deleteAll(model.getColumns());
    }
    model.columns = null;
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.delete(wrapper);
      }
    }
    model.rows = null;
    return successful;
  }

  @Override
  public final boolean save(HistorySection model) {
    // Every write follows one pattern: the section first, then its columns as a batch through the
    // HistorySectionColumn adapter, then each row with the same operation. A null collection is
    // skipped, and column and row results never affect the return value.
    boolean successful = super.save(model);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.saveAll(model.getColumns());
    }
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.save();
      }
    }
    return successful;
  }

  @Override
  public final long insert(HistorySection model) {
    // The returned number comes from the base insert of the section only.
    long successful = super.insert(model);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.insertAll(model.getColumns());
    }
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.insert();
      }
    }
    return successful;
  }

  @Override
  public final boolean update(HistorySection model) {
    boolean successful = super.update(model);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.updateAll(model.getColumns());
    }
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.update();
      }
    }
    return successful;
  }

  @Override
  public final boolean save(HistorySection model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model,wrapper);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.saveAll(model.getColumns());
    }
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.save(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final long insert(HistorySection model, DatabaseWrapper wrapper) {
    // This variant passes the wrapper both to insertAll for the columns and to each row's insert.
    long successful = super.insert(model,wrapper);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.insertAll(model.getColumns(),wrapper);
    }
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.insert(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final boolean update(HistorySection model, DatabaseWrapper wrapper) {
    // The section is updated first, then the columns in one batch and the rows one at a time; the
    // flag reflects only the section's update.
    boolean successful = super.update(model,wrapper);
    if (model.getColumns() != null) {
      ModelAdapter<HistorySectionColumn> columnAdapter = FlowManager.getModelAdapter(HistorySectionColumn.class);
      columnAdapter.updateAll(model.getColumns());
    }
    if (model.getRows() != null) {
      for (BaseModel value: model.getRows()) {
        value.update(wrapper);
      }
    }
    return successful;
  }
}
