/*
 * Maps CityOption objects to the `CityOption` table for DBFlow and stores the referenced state as
 * the foreign key `state_id`. The caller supplies the key `id` rather than SQLite generating it,
 * so every insert binds it and exists always queries. Loading a row runs a second query through
 * StateOption_Table.id to rebuild the state object, so each loaded city costs one extra lookup.
 */
package br.com.ixtatra.ais.model.options.address;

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

public final class CityOption_Table extends ModelAdapter<CityOption> {

  public static final Property<Long> id = new Property<Long>(CityOption.class, "id");

  /**
   * Holds state.id; the StateOption object itself is not a column.
   */
  public static final Property<Long> state_id = new Property<Long>(CityOption.class, "state_id");

  public static final Property<String> name = new Property<String>(CityOption.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,state_id,name};

  public CityOption_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CityOption> getModelClass() {
    return CityOption.class;
  }

  @Override
  public final String getTableName() {
    return "`CityOption`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts quoted or unquoted names; anything other than these three columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`state_id`": {
        return state_id;
      }
      case "`name`": {
        return name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final CityOption newInstance() {
    return new CityOption();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CityOption model) {
    // There is no auto-increment here, so the caller's id is written as is, including 0 for a
    // model whose id was never set.
    values.put("`id`", model.id);
    // A missing state becomes NULL in `state_id`, leaving the city without a parent state.
    if (model.state != null) {
      values.put("`state_id`", model.state.id);
    } else {
      values.putNull("state_id");
    }
    values.put("`name`", model.name != null ? model.name : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CityOption model, int start) {
    // Placeholders start+1 to start+3 take id, state_id and name; this one layout serves both
    // inserts and the compiled query.
    statement.bindLong(1 + start, model.id);
    if (model.state != null) {
      statement.bindLong(2 + start, model.state.id);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.name != null) {
      statement.bindString(3 + start, model.name);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CityOption model) {
    // Start 0 because id is already the first placeholder of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CityOption`(`id`,`state_id`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key takes StateOption's table name from FlowManager and uses NO ACTION, so
    // changes to a state are not cascaded to its cities.
    return "CREATE TABLE IF NOT EXISTS `CityOption`(`id` INTEGER,`state_id` INTEGER,`name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`state_id`) REFERENCES "
    + FlowManager.getTableName(StateOption.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CityOption model) {
    // Absent or NULL columns fall back to 0 for id and null for state and name.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_state_id = cursor.getColumnIndex("state_id");
    if (index_state_id != -1 && !cursor.isNull(index_state_id)) {
      // Runs a separate select on StateOption by the stored key; if no state row has that id,
      // querySingle yields null.
      model.state = SQLite.select()
      .from(StateOption.class).where()
      .and(StateOption_Table.id.eq(cursor.getLong(index_state_id)))
      .querySingle();
    } else {
      model.state = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
  }

  @Override
  public final boolean exists(CityOption model, DatabaseWrapper wrapper) {
    // There is no id guard first, since 0 is an ordinary caller-chosen key here.
    return SQLite.selectCountOf().from(CityOption.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CityOption model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
