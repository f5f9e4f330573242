/*
 * Maps Person objects to and from the SQLite table `Person` through DBFlow's ModelAdapter
 * contract. The static Property fields name each column for query building, and getProperty turns
 * a column-name string back into one of them. Writes go through ContentValues or through a
 * positional DatabaseStatement, whose parameter positions must match the column order of the
 * insert SQL strings. Reads go through loadFromCursor, which fills the model field by field and
 * fetches the linked ComplexityUpdate with one extra query. The Date converter is taken from the
 * DatabaseHolder in the constructor and is shared by birthDate binding, reading and the static
 * birthDate property.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class Person_Table extends ModelAdapter<Person> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(Person.class, "id");

  /**
   * The Java side is a SyncOperation, but the column holds the constant's name as TEXT, written
   * with name() and read back with valueOf.
   */
  public static final WrapperProperty<String,SyncOperation> syncOperation = new WrapperProperty<>(Person.class, "syncOperation");

  public static final Property<String> name = new Property<>(Person.class, "name");

  /**
   * The column holds an INTEGER made by the Date converter. The getter finds the converter lazily
   * through the adapter registered in FlowManager, so this static property can be built before any
   * adapter instance exists.
   */
  public static final TypeConvertedProperty<Long, Date> birthDate =
      new TypeConvertedProperty<>(Person.class, "birthDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The cast works only when the adapter registered for modelClass is a Person_Table; any
          // other adapter type throws ClassCastException.
          Person_Table adapter = (Person_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final Property<Double> weight = new Property<>(Person.class, "weight");

  public static final Property<Integer> height = new Property<>(Person.class, "height");

  public static final Property<String> registrationNumber = new Property<>(Person.class, "registrationNumber");

  public static final Property<String> dependentCode = new Property<>(Person.class, "dependentCode");

  public static final Property<String> cpfNumber = new Property<>(Person.class, "cpfNumber");

  public static final Property<String> gender = new Property<>(Person.class, "gender");

  public static final Property<String> maritalStatus = new Property<>(Person.class, "maritalStatus");

  public static final Property<Integer> complexityLevel = new Property<>(Person.class, "complexityLevel");

  /**
   * Only the id of the ComplexityUpdate held in the model's newComplexityLevel object is written
   * to this column. On read, that id is turned back into the full object.
   */
  public static final Property<Long> newComplexityLevel_id = new Property<>(Person.class, "newComplexityLevel_id");

  public static final Property<String> profilePhotoETag = new Property<>(Person.class, "profilePhotoETag");

  public static final Property<String> commercialPhone = new Property<>(Person.class, "commercialPhone");

  public static final Property<String> residentialPhone = new Property<>(Person.class, "residentialPhone");

  public static final Property<String> cellphone = new Property<>(Person.class, "cellphone");

  public static final Property<String> email = new Property<>(Person.class, "email");

  /**
   * Lists the columns in the same order as getCreationQuery and getCompiledStatementQuery, with id
   * first and 18 entries in all.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,syncOperation,name,birthDate,weight,height,registrationNumber,dependentCode,cpfNumber,gender,maritalStatus,complexityLevel,newComplexityLevel_id,profilePhotoETag,commercialPhone,residentialPhone,cellphone,email};

  /**
   * Turns the birthDate Date into the long stored in the column and back again.
   */
  private final DateConverter dateConverter;

  public Person_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Assumes the holder has a DateConverter registered for Date; any other converter type fails
    // this cast when the adapter is constructed.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Person> getModelClass() {
    return Person.class;
  }

  @Override
  public final String getTableName() {
    return "`Person`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Every case label below is backtick-quoted, so quoting the input first lets both "name" and
    // "`name`" reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`syncOperation`": {
        return syncOperation;
      }
      case "`name`": {
        return name;
      }
      case "`birthDate`": {
        return birthDate;
      }
      case "`weight`": {
        return weight;
      }
      case "`height`": {
        return height;
      }
      case "`registrationNumber`": {
        return registrationNumber;
      }
      case "`dependentCode`": {
        return dependentCode;
      }
      case "`cpfNumber`": {
        return cpfNumber;
      }
      case "`gender`": {
        return gender;
      }
      case "`maritalStatus`": {
        return maritalStatus;
      }
      case "`complexityLevel`": {
        return complexityLevel;
      }
      case "`newComplexityLevel_id`": {
        return newComplexityLevel_id;
      }
      case "`profilePhotoETag`": {
        return profilePhotoETag;
      }
      case "`commercialPhone`": {
        return commercialPhone;
      }
      case "`residentialPhone`": {
        return residentialPhone;
      }
      case "`cellphone`": {
        return cellphone;
      }
      case "`email`": {
        return email;
      }
      default:
        // Names that are not among these 18 columns, such as another table's column or a
        // misspelling, throw here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Person model, Number id) {
    // Receives the row id that SQLite generated after an insert and narrows it to long.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Person model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void saveForeignKeys(Person model, DatabaseWrapper wrapper) {
    // Saves the referenced ComplexityUpdate through the same wrapper. Its id is the value the bind
    // methods write into newComplexityLevel_id. A null reference saves nothing, and the column is
    // bound as NULL.
    if (model.newComplexityLevel != null) {
      model.newComplexityLevel.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Person newInstance() {
    return new Person();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Person model) {
    // id is left out so that SQLite assigns it, and bindToContentValues adds it when all columns
    // are needed. Each null field becomes an SQL NULL.
    values.put("`syncOperation`", model.syncOperation != null ? model.syncOperation.name() : null);
    values.put("`name`", model.name != null ? model.name : null);
    // Only a non-null Date goes through the converter; the stored value is the long that the
    // converter returns.
    values.put("`birthDate`", model.birthDate != null ? dateConverter.getDBValue(model.birthDate) : null);
    values.put("`weight`", model.weight != null ? model.weight : null);
    values.put("`height`", model.height != null ? model.height : null);
    values.put("`registrationNumber`", model.registrationNumber != null ? model.registrationNumber : null);
    values.put("`dependentCode`", model.dependentCode != null ? model.dependentCode : null);
    values.put("`cpfNumber`", model.cpfNumber != null ? model.cpfNumber : null);
    values.put("`gender`", model.gender != null ? model.gender : null);
    values.put("`maritalStatus`", model.maritalStatus != null ? model.maritalStatus : null);
    values.put("`complexityLevel`", model.complexityLevel != null ? model.complexityLevel : null);
    // The id comes from the referenced object, not from any separate id field on the model, so the
    // object reference decides the foreign key.
    if (model.newComplexityLevel != null) {
      values.put("`newComplexityLevel_id`", model.newComplexityLevel.id);
    } else {
      values.putNull("newComplexityLevel_id");
    }
    values.put("`profilePhotoETag`", model.profilePhotoETag != null ? model.profilePhotoETag : null);
    values.put("`commercialPhone`", model.commercialPhone != null ? model.commercialPhone : null);
    values.put("`residentialPhone`", model.residentialPhone != null ? model.residentialPhone : null);
    values.put("`cellphone`", model.cellphone != null ? model.cellphone : null);
    values.put("`email`", model.email != null ? model.email : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Person model) {
    // Adds id ahead of the 17 insert columns, which gives all 18 columns for writes that must set
    // the row id explicitly.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Person model, int start) {
    // Positions run from start+1 to start+17 in the column order of getInsertStatementQuery. With
    // start 0 they fill that query's 17 placeholders. With start 1 they fill positions 2 to 18 of
    // getCompiledStatementQuery, after id. If a bind here and a column in those strings are
    // reordered differently, values land in the wrong columns.
    if (model.syncOperation != null) {
      statement.bindString(start + 1, model.syncOperation.name());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.name != null) {
      statement.bindString(start + 2, model.name);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.birthDate != null) {
      statement.bindLong(start + 3, dateConverter.getDBValue(model.birthDate));
    } else {
      statement.bindNull(start + 3);
    }
    if (model.weight != null) {
      statement.bindDouble(start + 4, model.weight);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.height != null) {
      // The Integer is bound with bindLong, which matches the INTEGER column type; complexityLevel
      // below is bound the same way.
      statement.bindLong(start + 5, model.height.intValue());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.registrationNumber != null) {
      statement.bindString(start + 6, model.registrationNumber);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.dependentCode != null) {
      statement.bindString(start + 7, model.dependentCode);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.cpfNumber != null) {
      statement.bindString(start + 8, model.cpfNumber);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.gender != null) {
      statement.bindString(start + 9, model.gender);
    } else {
      statement.bindNull(start + 9);
    }
    if (model.maritalStatus != null) {
      statement.bindString(start + 10, model.maritalStatus);
    } else {
      statement.bindNull(start + 10);
    }
    if (model.complexityLevel != null) {
      statement.bindLong(start + 11, model.complexityLevel.intValue());
    } else {
      statement.bindNull(start + 11);
    }
    if (model.newComplexityLevel != null) {
      // As in bindToInsertValues, the referenced object's id is bound, which is why
      // saveForeignKeys must have given it an id.
      statement.bindLong(start + 12, model.newComplexityLevel.id);
    } else {
      statement.bindNull(start + 12);
    }
    if (model.profilePhotoETag != null) {
      statement.bindString(start + 13, model.profilePhotoETag);
    } else {
      statement.bindNull(start + 13);
    }
    if (model.commercialPhone != null) {
      statement.bindString(start + 14, model.commercialPhone);
    } else {
      statement.bindNull(start + 14);
    }
    if (model.residentialPhone != null) {
      statement.bindString(start + 15, model.residentialPhone);
    } else {
      statement.bindNull(start + 15);
    }
    if (model.cellphone != null) {
      statement.bindString(start + 16, model.cellphone);
    } else {
      statement.bindNull(start + 16);
    }
    if (model.email != null) {
      statement.bindString(start + 17, model.email);
    } else {
      statement.bindNull(start + 17);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Person model) {
    int start = 0;
    // id takes position 1, so the insert columns shift by one. For example, name is bound at 1 + 2
    // = 3, the third placeholder of getCompiledStatementQuery.
    statement.bindLong(start + 1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 17 columns and 17 placeholders and no id, so the AUTOINCREMENT key is generated; pairs
    // with bindToInsertStatement at start 0.
    return "INSERT INTO `Person`(`syncOperation`,`name`,`birthDate`,`weight`,`height`,`registrationNumber`,`dependentCode`,`cpfNumber`,`gender`,`maritalStatus`,`complexityLevel`,`newComplexityLevel_id`,`profilePhotoETag`,`commercialPhone`,`residentialPhone`,`cellphone`,`email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 18 columns and placeholders with id first; pairs with bindToStatement.
    return "INSERT INTO `Person`(`id`,`syncOperation`,`name`,`birthDate`,`weight`,`height`,`registrationNumber`,`dependentCode`,`cpfNumber`,`gender`,`maritalStatus`,`complexityLevel`,`newComplexityLevel_id`,`profilePhotoETag`,`commercialPhone`,`residentialPhone`,`cellphone`,`email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The name of the referenced table is looked up through FlowManager each time this is called.
    // NO ACTION on update and delete means changes to a ComplexityUpdate neither cascade to Person
    // rows nor set their key to null.
    return "CREATE TABLE IF NOT EXISTS `Person`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`syncOperation` TEXT,`name` TEXT,`birthDate` INTEGER,`weight` REAL,`height` INTEGER,`registrationNumber` TEXT,`dependentCode` TEXT,`cpfNumber` TEXT,`gender` TEXT,`maritalStatus` TEXT,`complexityLevel` INTEGER,`newComplexityLevel_id` INTEGER,`profilePhotoETag` TEXT,`commercialPhone` TEXT,`residentialPhone` TEXT,`cellphone` TEXT,`email` TEXT, FOREIGN KEY(`newComplexityLevel_id`) REFERENCES " + FlowManager.getTableName(ComplexityUpdate.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Person model) {
    // Each column is found by its unquoted name, so a cursor with only some of the columns still
    // works. A missing column (index -1) or an SQL NULL leaves the field empty: 0 for id, null for
    // the other fields.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_syncOperation = cursor.getColumnIndex("syncOperation");
    if (index_syncOperation != -1 && !cursor.isNull(index_syncOperation)) {
      try {
        // Stored text that matches no constant makes valueOf throw; the catch turns that into null
        // so the rest of the row still loads.
        model.syncOperation = SyncOperation.valueOf(cursor.getString(index_syncOperation));
      } catch (IllegalArgumentException e) {
        model.syncOperation = null;
      }
    } else {
      model.syncOperation = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_birthDate = cursor.getColumnIndex("birthDate");
    if (index_birthDate != -1 && !cursor.isNull(index_birthDate)) {
      model.birthDate = dateConverter.getModelValue(cursor.getLong(index_birthDate));
    } else {
      // A missing or NULL birthDate is still passed to the converter, as null, so the converter's
      // result sets the field.
      model.birthDate = dateConverter.getModelValue(null);
    }
    int index_weight = cursor.getColumnIndex("weight");
    if (index_weight != -1 && !cursor.isNull(index_weight)) {
      model.weight = cursor.getDouble(index_weight);
    } else {
      model.weight = null;
    }
    int index_height = cursor.getColumnIndex("height");
    if (index_height != -1 && !cursor.isNull(index_height)) {
      model.height = cursor.getInt(index_height);
    } else {
      model.height = null;
    }
    int index_registrationNumber = cursor.getColumnIndex("registrationNumber");
    if (index_registrationNumber != -1 && !cursor.isNull(index_registrationNumber)) {
      model.registrationNumber = cursor.getString(index_registrationNumber);
    } else {
      model.registrationNumber = null;
    }
    int index_dependentCode = cursor.getColumnIndex("dependentCode");
    if (index_dependentCode != -1 && !cursor.isNull(index_dependentCode)) {
      model.dependentCode = cursor.getString(index_dependentCode);
    } else {
      model.dependentCode = null;
    }
    int index_cpfNumber = cursor.getColumnIndex("cpfNumber");
    if (index_cpfNumber != -1 && !cursor.isNull(index_cpfNumber)) {
      model.cpfNumber = cursor.getString(index_cpfNumber);
    } else {
      model.cpfNumber = null;
    }
    int index_gender = cursor.getColumnIndex("gender");
    if (index_gender != -1 && !cursor.isNull(index_gender)) {
      model.gender = cursor.getString(index_gender);
    } else {
      model.gender = null;
    }
    int index_maritalStatus = cursor.getColumnIndex("maritalStatus");
    if (index_maritalStatus != -1 && !cursor.isNull(index_maritalStatus)) {
      model.maritalStatus = cursor.getString(index_maritalStatus);
    } else {
      model.maritalStatus = null;
    }
    int index_complexityLevel = cursor.getColumnIndex("complexityLevel");
    if (index_complexityLevel != -1 && !cursor.isNull(index_complexityLevel)) {
      model.complexityLevel = cursor.getInt(index_complexityLevel);
    } else {
      model.complexityLevel = null;
    }
    int index_newComplexityLevel_id = cursor.getColumnIndex("newComplexityLevel_id");
    if (index_newComplexityLevel_id != -1 && !cursor.isNull(index_newComplexityLevel_id)) {
      // Runs one extra SELECT per loaded row, matching ComplexityUpdate by id. When no row
      // matches, querySingle returns null and the field stays null.
      model.newComplexityLevel = SQLite.select()
          .from(ComplexityUpdate.class)
          .where()
              .and(ComplexityUpdate_Table.id.eq(cursor.getLong(index_newComplexityLevel_id)))
          .querySingle();
    } else {
      model.newComplexityLevel = null;
    }
    int index_profilePhotoETag = cursor.getColumnIndex("profilePhotoETag");
    if (index_profilePhotoETag != -1 && !cursor.isNull(index_profilePhotoETag)) {
      model.profilePhotoETag = cursor.getString(index_profilePhotoETag);
    } else {
      model.profilePhotoETag = null;
    }
    int index_commercialPhone = cursor.getColumnIndex("commercialPhone");
    if (index_commercialPhone != -1 && !cursor.isNull(index_commercialPhone)) {
      model.commercialPhone = cursor.getString(index_commercialPhone);
    } else {
      model.commercialPhone = null;
    }
    int index_residentialPhone = cursor.getColumnIndex("residentialPhone");
    if (index_residentialPhone != -1 && !cursor.isNull(index_residentialPhone)) {
      model.residentialPhone = cursor.getString(index_residentialPhone);
    } else {
      model.residentialPhone = null;
    }
    int index_cellphone = cursor.getColumnIndex("cellphone");
    if (index_cellphone != -1 && !cursor.isNull(index_cellphone)) {
      model.cellphone = cursor.getString(index_cellphone);
    } else {
      model.cellphone = null;
    }
    int index_email = cursor.getColumnIndex("email");
    if (index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
  }

  @Override
  public final boolean exists(Person model, DatabaseWrapper wrapper) {
    // The && short-circuits, so an id of 0 or less counts as not existing and no query runs.
    // Otherwise the method counts rows that match the primary-key clause through the given
    // wrapper.
    return model.id > 0 && SQLite.selectCountOf()
    .from(Person.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Person model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A row is identified by id alone, so any two models with the same id refer to the same row.
    clause.and(id.eq(model.id));
    return clause;
  }
}
