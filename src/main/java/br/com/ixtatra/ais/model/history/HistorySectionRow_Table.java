/*
 * Maps HistorySectionRow objects to the `HistorySectionRow` SQLite table for DBFlow. It declares
 * the id and section_id column properties and binds model fields into ContentValues and prepared
 * statements. It also reads those fields back from a Cursor and builds the primary-key clause that
 * exists uses. A row stores its section only as that section's id. The write and delete overrides
 * first run the base operation on the row itself, then repeat the same operation on each entry
 * returned by getValues(), and return only the row's own result.
 */
package br.com.ixtatra.ais.model.history;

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
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class HistorySectionRow_Table extends ModelAdapter<HistorySectionRow> {


  public static final Property<Long> id = new Property<Long>(HistorySectionRow.class, "id");

  public static final Property<Long> section_id = new Property<Long>(HistorySectionRow.class, "section_id");

  /**
   * Lists the columns in the same order as getCompiledStatementQuery: id, then section_id.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,section_id};

  public HistorySectionRow_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HistorySectionRow> getModelClass() {
    return HistorySectionRow.class;
  }

  @Override
  public final String getTableName() {
    return "`HistorySectionRow`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both raw and backtick-quoted names match: "id" becomes "`id`" and hits
    // the first case, while any other name, such as a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`section_id`": {
        return section_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(HistorySectionRow model, Number id) {
    // Stores the newly assigned key back into the model as a long; getAutoIncrementingId reads the
    // same field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(HistorySectionRow model) {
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
  public final HistorySectionRow newInstance() {
    return new HistorySectionRow();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HistorySectionRow model) {

    // A row with no section writes NULL for section_id; otherwise only the section's id is stored,
    // never the section's own fields.
    if (model.section != null) {
      values.put("`section_id`", model.section.id);
    } else {
      values.putNull("section_id");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, HistorySectionRow model) {
    // The full set is id followed by the insert-only values.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HistorySectionRow model,
      int start) {

    // Placeholders are 1-based and start shifts them: with start 0, section_id fills index 1 of
    // the insert query, and with start 1 it fills index 2 of the compiled query.
    if (model.section != null) {
      statement.bindLong(1 + start, model.section.id);
    } else {
      statement.bindNull(1 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HistorySectionRow model) {
    int start = 0;
    statement.bindLong(1 + start, model.id);
    // Offset 1 leaves index 1 for id, matching the `id`,`section_id` order of
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so that SQLite assigns it through AUTOINCREMENT.
    return "INSERT INTO `HistorySectionRow`(`section_id`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `HistorySectionRow`(`id`,`section_id`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With NO ACTION, SQLite does not cascade a section's delete or update to rows that reference
    // it; HistorySection_Table.delete removes a section's rows in code instead.
    return "CREATE TABLE IF NOT EXISTS `HistorySectionRow`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`section_id` INTEGER, FOREIGN KEY(`section_id`) REFERENCES "
     + FlowManager.getTableName(HistorySection.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, HistorySectionRow model) {
    final int index_id = cursor.getColumnIndex("id");
    // A missing column (index -1) or an SQL NULL leaves id at 0, which exists treats as not
    // stored.
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0L;
    }

    final int index_section_id = cursor.getColumnIndex("section_id");
    if(index_section_id != -1 && !cursor.isNull(index_section_id)) {
      // Builds a HistorySection holding only its id; every other field keeps its default value.
      model.section = new HistorySection();
      model.section.id = cursor.getLong(index_section_id);
    } else {
      model.section = null;
    }
    // getValues() is called only after both columns are set, so it runs with the loaded id and
    // section.
    model.getValues();
  }

  @Override
  public final boolean exists(HistorySectionRow model, DatabaseWrapper wrapper) {
    // The id > 0 check short-circuits, so a model with id 0 reports false without running a count
    // query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(HistorySectionRow.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HistorySectionRow model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(HistorySectionRow model) {
    // The row is deleted before its values, and the flag reflects only the row's own delete. The
    // values field is cleared afterwards whatever the outcome.
    boolean successful = super.delete(model);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.delete();
      }
    }
    model.values = null;
    return successful;
  }

  @Override
  public final boolean delete(HistorySectionRow model, DatabaseWrapper wrapper) {
    // Same order as delete(model), but the wrapper is passed to both the base delete and each
    // value's delete.
    boolean successful = super.delete(model,wrapper);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.delete(wrapper);
      }
    }
    model.values = null;
    return successful;
  }

  @Override
  public final boolean save(HistorySectionRow model) {
    // Every write follows one pattern: the row first, then each value with the matching operation.
    // A null list is skipped, and the values' results never change the returned flag.
    boolean successful = super.save(model);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.save();
      }
    }
    return successful;
  }

  @Override
  public final long insert(HistorySectionRow model) {
    // The returned number comes from the base insert of the row alone.
    long successful = super.insert(model);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.insert();
      }
    }
    return successful;
  }

  @Override
  public final boolean update(HistorySectionRow model) {
    boolean successful = super.update(model);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.update();
      }
    }
    return successful;
  }

  @Override
  public final boolean save(HistorySectionRow model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model,wrapper);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.save(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final long insert(HistorySectionRow model, DatabaseWrapper wrapper) {
    long successful = super.insert(model,wrapper);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.insert(wrapper);
      }
    }
    return successful;
  }

  @Override
  public final boolean update(HistorySectionRow model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model,wrapper);
    if (model.getValues() != null) {
      for (BaseModel value: model.getValues()) {
        value.update(wrapper);
      }
    }
    return successful;
  }
}
