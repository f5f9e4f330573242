/*
 * Maps StateOption objects to the `StateOption` table for DBFlow, with three plain columns and
 * `id` as a caller-supplied primary key. Writes bind id, initials and name in that order through
 * both ContentValues and statements. Reads copy them back from a cursor with defaults for absent
 * values, and exists and getPrimaryConditionClause find a row by id. CityOption_Table points its
 * foreign key at this table and queries it through the id property when loading a city's state.
 */
package br.com.ixtatra.ais.model.options.address;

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

public final class StateOption_Table extends ModelAdapter<StateOption> {

  /**
   * CityOption_Table also uses this property to look up a city's state, and its foreign key
   * targets this `id` column.
   */
  public static final Property<Long> id = new Property<Long>(StateOption.class, "id");

  public static final Property<String> initials = new Property<String>(StateOption.class, "initials");

  public static final Property<String> name = new Property<String>(StateOption.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,initials,name};

  public StateOption_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StateOption> getModelClass() {
    return StateOption.class;
  }

  @Override
  public final String getTableName() {
    return "`StateOption`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets either id or `id` match; other names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`initials`": {
        return initials;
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
  public final StateOption newInstance() {
    return new StateOption();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StateOption model) {
    // The id comes from the model, not from SQLite, so inserting two states with the same id
    // collides on the primary key.
    values.put("`id`", model.id);
    values.put("`initials`", model.initials != null ? model.initials : null);
    values.put("`name`", model.name != null ? model.name : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StateOption model, int start) {
    // Placeholders start+1 to start+3 hold id, initials and name; bindToStatement passes 0 so they
    // line up with getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    if (model.initials != null) {
      statement.bindString(2 + start, model.initials);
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
  public final void bindToStatement(DatabaseStatement statement, StateOption model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StateOption`(`id`,`initials`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY on `id` without AUTOINCREMENT, matching the caller-assigned ids bound on insert.
    return "CREATE TABLE IF NOT EXISTS `StateOption`(`id` INTEGER,`initials` TEXT,`name` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, StateOption model) {
    // A column missing from the projection or holding NULL leaves id at 0 and initials or name
    // null, so a partial query still yields an object.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_initials = cursor.getColumnIndex("initials");
    if (index_initials != -1 && !cursor.isNull(index_initials)) {
      model.initials = cursor.getString(index_initials);
    } else {
      model.initials = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
  }

  @Override
  public final boolean exists(StateOption model, DatabaseWrapper wrapper) {
    // Counts rows with the model's id; without an id>0 guard, a state with id 0 is looked up like
    // any other.
    return SQLite.selectCountOf().from(StateOption.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StateOption model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
