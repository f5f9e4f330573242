/*
 * Maps Address objects to and from the SQLite table `Address` for DBFlow. The static Property
 * fields name each column for building queries. The bind methods copy a model's fields into
 * statements or ContentValues, and loadFromCursor copies a row back into a model. The local id is
 * an auto-increment primary key: inserts leave it out so SQLite assigns it, updateAutoIncrement
 * writes it back into the model, and exists and getPrimaryConditionClause use it to find the row
 * again. The column order, the insert queries and the bind positions must all stay in step.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Address_Table extends ModelAdapter<Address> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(Address.class, "id");

  public static final Property<Long> remoteID = new Property<Long>(Address.class, "remoteID");

  public static final Property<Long> type = new Property<Long>(Address.class, "type");

  public static final Property<Long> personID = new Property<Long>(Address.class, "personID");

  public static final Property<String> cep = new Property<String>(Address.class, "cep");

  public static final Property<Long> stateID = new Property<Long>(Address.class, "stateID");

  public static final Property<Long> cityID = new Property<Long>(Address.class, "cityID");

  public static final Property<String> neighborhood = new Property<String>(Address.class, "neighborhood");

  public static final Property<String> street = new Property<String>(Address.class, "street");

  public static final Property<String> number = new Property<String>(Address.class, "number");

  /**
   * Lists every column in table order, with id first. This order matches getCompiledStatementQuery
   * and the bind positions.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remoteID,type,personID,cep,stateID,cityID,neighborhood,street,number};

  /**
   * The holder is not used here, because Address has no type-converted fields.
   */
  public Address_Table(final DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Address> getModelClass() {
    return Address.class;
  }

  @Override
  public final String getTableName() {
    return "`Address`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name first so that a caller can pass either id or `id` and still hit the
    // backticked case labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`remoteID`": {
        return remoteID;
      }
      case "`type`": {
        return type;
      }
      case "`personID`": {
        return personID;
      }
      case "`cep`": {
        return cep;
      }
      case "`stateID`": {
        return stateID;
      }
      case "`cityID`": {
        return cityID;
      }
      case "`neighborhood`": {
        return neighborhood;
      }
      case "`street`": {
        return street;
      }
      case "`number`": {
        return number;
      }
      // A name that matches no column throws instead of returning null, so a column taken from the
      // wrong table fails at once.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Receives the key SQLite assigned on insert. Without this write-back, model.id stays 0 and
   * exists would report the row as absent.
   */
  @Override
  public final void updateAutoIncrement(Address model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Address model) {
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
  public final Address newInstance() {
    return new Address();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Address model) {
    // Leaves out id so that the database assigns it. A null field is stored as SQL NULL.
    values.put("`remoteID`", (model.remoteID != null ? model.remoteID : null));
    values.put("`type`", (model.type != null ? model.type : null));
    values.put("`personID`", (model.personID != null ? model.personID : null));
    values.put("`cep`", (model.cep != null ? model.cep : null));
    values.put("`stateID`", (model.stateID != null ? model.stateID : null));
    values.put("`cityID`", (model.cityID != null ? model.cityID : null));
    values.put("`neighborhood`", (model.neighborhood != null ? model.neighborhood : null));
    values.put("`street`", (model.street != null ? model.street : null));
    values.put("`number`", (model.number != null ? model.number : null));
  }

  /**
   * Adds id on top of the insert values, for writes that must keep the existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Address model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the nine non-key columns to positions start+1 to start+9, in the same order as
   * getInsertStatementQuery. With start 0 they fill ? 1 to 9 of that query. Each null field gets
   * bindNull, so no value from an earlier use of the statement is left behind.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Address model, int start) {
    if (model.remoteID != null) {
      statement.bindLong(start + 1, model.remoteID);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.type != null) {
      statement.bindLong(start + 2, model.type);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.personID != null) {
      statement.bindLong(start + 3, model.personID);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.cep != null) {
      statement.bindString(start + 4, model.cep);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.stateID != null) {
      statement.bindLong(start + 5, model.stateID);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.cityID != null) {
      statement.bindLong(start + 6, model.cityID);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.neighborhood != null) {
      statement.bindString(start + 7, model.neighborhood);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.street != null) {
      statement.bindString(start + 8, model.street);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.number != null) {
      statement.bindString(start + 9, model.number);
    } else {
      statement.bindNull(start + 9);
    }
  }

  /**
   * Fills all ten placeholders of getCompiledStatementQuery: id goes in position 1, then the rest
   * are bound with start 1, which puts remoteID at 2 and number at 10.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Address model) {
    int start = 0;
    statement.bindLong(start + 1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has nine placeholders and no id, matching bindToInsertStatement with start 0.
    return "INSERT INTO `Address`(`remoteID`,`type`,`personID`,`cep`,`stateID`,`cityID`,`neighborhood`,`street`,`number`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Address`(`id`,`remoteID`,`type`,`personID`,`cep`,`stateID`,`cityID`,`neighborhood`,`street`,`number`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT on id makes SQLite pick new keys and never reuse old ones. The other columns
    // accept NULL, which the bind methods rely on.
    return "CREATE TABLE IF NOT EXISTS `Address`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`remoteID` INTEGER,`type` INTEGER,`personID` INTEGER,`cep` TEXT,`stateID` INTEGER,`cityID` INTEGER,`neighborhood` TEXT,`street` TEXT,`number` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Address model) {
    // Columns are looked up by name, so a cursor from a query that selects only some columns still
    // loads. A missing or NULL id becomes 0, because the field is a primitive long.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0l;
    }
    int index_remoteID = cursor.getColumnIndex("remoteID");
    // The other columns follow the same pattern as id, except that a missing or NULL value becomes
    // null rather than 0.
    if (index_remoteID != -1 && !cursor.isNull(index_remoteID)) {
      model.remoteID = cursor.getLong(index_remoteID);
    } else {
      model.remoteID = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getLong(index_type);
    } else {
      model.type = null;
    }
    int index_personID = cursor.getColumnIndex("personID");
    if (index_personID != -1 && !cursor.isNull(index_personID)) {
      model.personID = cursor.getLong(index_personID);
    } else {
      model.personID = null;
    }
    int index_cep = cursor.getColumnIndex("cep");
    if (index_cep != -1 && !cursor.isNull(index_cep)) {
      model.cep = cursor.getString(index_cep);
    } else {
      model.cep = null;
    }
    int index_stateID = cursor.getColumnIndex("stateID");
    if (index_stateID != -1 && !cursor.isNull(index_stateID)) {
      model.stateID = cursor.getLong(index_stateID);
    } else {
      model.stateID = null;
    }
    int index_cityID = cursor.getColumnIndex("cityID");
    if (index_cityID != -1 && !cursor.isNull(index_cityID)) {
      model.cityID = cursor.getLong(index_cityID);
    } else {
      model.cityID = null;
    }
    int index_neighborhood = cursor.getColumnIndex("neighborhood");
    if (index_neighborhood != -1 && !cursor.isNull(index_neighborhood)) {
      model.neighborhood = cursor.getString(index_neighborhood);
    } else {
      model.neighborhood = null;
    }
    int index_street = cursor.getColumnIndex("street");
    if (index_street != -1 && !cursor.isNull(index_street)) {
      model.street = cursor.getString(index_street);
    } else {
      model.street = null;
    }
    int index_number = cursor.getColumnIndex("number");
    if (index_number != -1 && !cursor.isNull(index_number)) {
      model.number = cursor.getString(index_number);
    } else {
      model.number = null;
    }
  }

  @Override
  public final boolean exists(Address model, DatabaseWrapper wrapper) {
    // An id of 0 or less is taken to mean the row was never inserted, so no query runs. Otherwise
    // a count query on the primary key decides.
    return model.id > 0
    && SQLite.selectCountOf()
    .from(Address.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Address model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id alone, since it is the only primary key column.
    clause.and(id.eq(model.id));
    return clause;
  }
}
