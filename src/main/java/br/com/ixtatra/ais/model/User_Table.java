/*
 * Maps User objects to and from the `User` SQLite table through DBFlow's ModelAdapter, with no
 * cascade to other tables. Text fields are stored as they are. lastLogin passes through the
 * DateConverter that the constructor takes from the holder, becoming a Long for the database and a
 * Date for the model. The bind methods fill values or placeholders in the column order of the
 * INSERT queries, loadFromCursor reads a row back, and id is identity both for exists and for
 * getPrimaryConditionClause.
 */
package br.com.ixtatra.ais.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class User_Table extends ModelAdapter<User> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(User.class, "id");

  /**
   * The creation query declares this column UNIQUE ON CONFLICT FAIL, so storing a second user with
   * the same login fails.
   */
  public static final Property<String> login = new Property<String>(User.class, "login");

  public static final Property<String> fullName = new Property<String>(User.class, "fullName");

  public static final Property<String> password = new Property<String>(User.class, "password");

  public static final Property<String> accessToken = new Property<String>(User.class, "accessToken");

  public static final Property<String> expiresIn = new Property<String>(User.class, "expiresIn");

  /**
   * The converter is looked up on demand from the adapter that FlowManager holds for the model
   * class. Conditions on lastLogin are therefore built from the converter's Long values rather
   * than from Date objects.
   */
  public static final TypeConvertedProperty<Long, Date> lastLogin = new TypeConvertedProperty<Long, Date>(User.class, "lastLogin",
  true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, login, fullName, password, accessToken, expiresIn, lastLogin};

  /**
   * Set once in the constructor and used both when binding lastLogin and when reading it back from
   * a cursor.
   */
  private final DateConverter dateConverter;

  public User_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires that the converter registered for Date is a DateConverter; any other type
    // throws ClassCastException when the adapter is built.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final String getTableName() {
    return "`User`";
  }

  @Override
  public final Property getProperty(String name) {
    // Plain and backtick-quoted names resolve alike after quoting; an unknown name throws
    // IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`login`": {
        return login;
      }
      case "`fullName`": {
        return fullName;
      }
      case "`password`": {
        return password;
      }
      case "`accessToken`": {
        return accessToken;
      }
      case "`expiresIn`": {
        return expiresIn;
      }
      case "`lastLogin`": {
        return lastLogin;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
  }

  @Override
  public final void updateAutoIncrement(User model, Number id) {
    // Copies the generated row id into the model after an insert, so later updates and deletes
    // target that row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(User model) {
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
  public final User newInstance() {
    return new User();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, User model) {
    // Insert values leave out id so that AUTOINCREMENT assigns it; a null String is put as a null
    // value and stored as NULL.
    values.put("`login`", (model.login != null ? model.login : null));
    values.put("`fullName`", (model.fullName != null ? model.fullName : null));
    values.put("`password`", (model.password != null ? model.password : null));
    values.put("`accessToken`", (model.accessToken != null ? model.accessToken : null));
    values.put("`expiresIn`", (model.expiresIn != null ? model.expiresIn : null));
    // A null Date stays null without calling the converter; otherwise getDBValue turns it into the
    // Long that is stored.
    Long refdateConverterlastLogin = null;
    Date moddateConvertedlastLogin = model.lastLogin;
    if (moddateConvertedlastLogin != null) {
      refdateConverterlastLogin = dateConverter.getDBValue(moddateConvertedlastLogin);
    }
    values.put("`lastLogin`", refdateConverterlastLogin != null ? refdateConverterlastLogin : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, User model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // Placeholders run from 1 + start to 6 + start in the order login, fullName, password,
    // accessToken, expiresIn, lastLogin. Each null String is bound with bindNull, because
    // bindString does not accept null.
    if (model.login != null) {
      statement.bindString(1 + start, model.login);
    } else {
      statement.bindNull(1 + start);
    }if (model.fullName != null) {
      statement.bindString(2 + start, model.fullName);
    } else {
      statement.bindNull(2 + start);
    }if (model.password != null) {
      statement.bindString(3 + start, model.password);
    } else {
      statement.bindNull(3 + start);
    }if (model.accessToken != null) {
      statement.bindString(4 + start, model.accessToken);
    } else {
      statement.bindNull(4 + start);
    }if (model.expiresIn != null) {
      statement.bindString(5 + start, model.expiresIn);
    } else {
      statement.bindNull(5 + start);
    }
    // The same Date-to-Long conversion as in bindToInsertValues; a null date becomes SQL NULL at
    // placeholder 6 + start.
    Long refdateConverterlastLogin = null;
    Date moddateConvertedlastLogin = model.lastLogin;
    if (moddateConvertedlastLogin != null) {
      refdateConverterlastLogin = dateConverter.getDBValue(moddateConvertedlastLogin);
    }
    if (refdateConverterlastLogin != null) {
      statement.bindLong(6 + start, refdateConverterlastLogin);
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, User model) {
    int start = 0;
    // id fills placeholder 1 of the compiled query and start 1 shifts the rest, so lastLogin lands
    // at 6 + 1 = 7.
    statement.bindLong(1 + start, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `User`(`login`,`fullName`,`password`,`accessToken`,`expiresIn`,`lastLogin`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `User`(`id`,`login`,`fullName`,`password`,`accessToken`,`expiresIn`,`lastLogin`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT FAIL makes an insert with a duplicate login abort with an error instead of
    // replacing the existing row.
    return "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`login` TEXT UNIQUE ON CONFLICT FAIL,`fullName` TEXT,`password` TEXT,`accessToken` TEXT,`expiresIn` TEXT,`lastLogin` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, User model) {
    // A missing column, where getColumnIndex gives -1, is handled like NULL: id becomes 0 and the
    // String fields become null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_login = cursor.getColumnIndex("login");
    if (index_login != -1 && !cursor.isNull(index_login)) {
      model.login = cursor.getString(index_login);
    } else {
      model.login = null;
    }
    int index_fullName = cursor.getColumnIndex("fullName");
    if (index_fullName != -1 && !cursor.isNull(index_fullName)) {
      model.fullName = cursor.getString(index_fullName);
    } else {
      model.fullName = null;
    }
    int index_password = cursor.getColumnIndex("password");
    if (index_password != -1 && !cursor.isNull(index_password)) {
      model.password = cursor.getString(index_password);
    } else {
      model.password = null;
    }
    int index_accessToken = cursor.getColumnIndex("accessToken");
    if (index_accessToken != -1 && !cursor.isNull(index_accessToken)) {
      model.accessToken = cursor.getString(index_accessToken);
    } else {
      model.accessToken = null;
    }
    int index_expiresIn = cursor.getColumnIndex("expiresIn");
    if (index_expiresIn != -1 && !cursor.isNull(index_expiresIn)) {
      model.expiresIn = cursor.getString(index_expiresIn);
    } else {
      model.expiresIn = null;
    }
    int index_lastLogin = cursor.getColumnIndex("lastLogin");
    if (index_lastLogin != -1 && !cursor.isNull(index_lastLogin)) {
      // The stored value is read as a long and turned back into a Date by the converter.
      model.lastLogin = dateConverter.getModelValue(cursor.getLong(index_lastLogin));
    } else {
      // The converter is called even for NULL, so the field holds whatever getModelValue returns
      // for null.
      model.lastLogin = dateConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // Ids of 0 or less count as not stored without a query; otherwise a matching id in the table
    // means the row exists.
    return model.id > 0 && SQLite.selectCountOf()
    .from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The row is matched on id alone, not on the unique login.
    clause.and(id.eq(model.id));
    return clause;
  }
}
