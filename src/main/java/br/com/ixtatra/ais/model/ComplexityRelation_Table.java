/*
 * Maps ComplexityRelation objects to and from a five-column SQLite table through DBFlow's
 * ModelAdapter. The Property constants name each column for building queries, and getProperty
 * resolves a column name back to one of them. On write, the bind methods copy model fields into
 * ContentValues or into statement parameters in the fixed column order of the INSERT text.
 * loadFromCursor copies a row back into the fields. Rows are identified only by `_id`, which is
 * the primary key; `parentID` is a foreign key to InsuranceComplexity's `insuranceID`.
 */
package br.com.ixtatra.ais.model;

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

public final class ComplexityRelation_Table extends ModelAdapter<ComplexityRelation> {
  public static final Property<Long> _id = new Property<Long>(ComplexityRelation.class, "_id");

  public static final Property<Long> parentID = new Property<Long>(ComplexityRelation.class, "parentID");

  public static final Property<Long> complexityID = new Property<Long>(ComplexityRelation.class, "complexityID");

  public static final Property<String> compLevelDesc = new Property<String>(ComplexityRelation.class, "compLevelDesc");

  public static final Property<Integer> complexityLevel = new Property<Integer>(ComplexityRelation.class, "complexityLevel");

  /**
   * The order here is the same as the column order in the INSERT and CREATE statements: _id,
   * parentID, complexityID, compLevelDesc, complexityLevel.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,parentID,complexityID,compLevelDesc,complexityLevel};

  public ComplexityRelation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition){
    super(databaseDefinition);
  }

  @Override
  public final Class<ComplexityRelation> getModelClass() {
    return ComplexityRelation.class;
  }

  @Override
  public final String getTableName() {
    return "`ComplexityRelation`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "parentID" and "`parentID`" reach the
    // same case. Any name that is not one of the five columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }

      case "`parentID`": {
        return parentID;
      }

      case "`complexityID`": {
        return complexityID;
      }

      case "`compLevelDesc`": {
        return compLevelDesc;
      }

      case "`complexityLevel`": {
        return complexityLevel;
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
  public final ComplexityRelation newInstance(){
    return new ComplexityRelation();
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values,
          ComplexityRelation model) {
    // Each boxed field is put as it is, so a null field becomes a NULL column value. The keys are
    // backtick-quoted, as in the table's SQL.
    values.put("`_id`",  (model._id != null ? model._id : null));
    values.put("`parentID`",  (model.parentID != null ? model.parentID : null));
    values.put("`complexityID`",  (model.complexityID != null ? model.complexityID : null));
    values.put("`compLevelDesc`",  (model.compLevelDesc != null ? model.compLevelDesc : null));
    values.put("`complexityLevel`",  (model.complexityLevel != null ? model.complexityLevel : null));
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
          ComplexityRelation model, int start) {
    // Parameter positions are 1-based and shifted by start. With start 0, _id binds at 1 and
    // complexityLevel at 5, matching the five placeholders in getCompiledStatementQuery.
    if (model._id != null) {
      statement.bindLong(1 + start, model._id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.parentID != null) {
      statement.bindLong(2 + start, model.parentID);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.complexityID != null) {
      statement.bindLong(3 + start, model.complexityID);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.compLevelDesc != null) {
      statement.bindString(4 + start, model.compLevelDesc);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.complexityLevel != null) {
      // The Integer level is widened to long, because the statement only offers bindLong for
      // integers.
      statement.bindLong(5 + start, model.complexityLevel);
    } else {
      statement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ComplexityRelation model) {
    // No column is auto-incrementing, so the full statement binds the same five values as an
    // insert, starting at offset 0.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ComplexityRelation`(`_id`,`parentID`,`complexityID`,`compLevelDesc`,`complexityLevel`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager when the SQL is built, not from a literal.
    // Updates and deletes of the parent take no cascading action.
    return "CREATE TABLE IF NOT EXISTS `ComplexityRelation`(`_id` INTEGER,`parentID` INTEGER,`complexityID` INTEGER,`compLevelDesc` TEXT,`complexityLevel` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`parentID`) REFERENCES "
    + FlowManager.getTableName(InsuranceComplexity.class) + "(`insuranceID`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ComplexityRelation model) {
    // getColumnIndex returns -1 when the cursor's projection lacks the column. In that case, and
    // for SQL NULL, the field is set to null rather than left as it was, so a reused model
    // instance is fully overwritten.
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model._id = cursor.getLong(index__id);
    } else {
      model._id = null;
    }
    int index_parentID = cursor.getColumnIndex("parentID");
    if (index_parentID != -1 && !cursor.isNull(index_parentID)) {
      model.parentID = cursor.getLong(index_parentID);
    } else {
      model.parentID = null;
    }
    int index_complexityID = cursor.getColumnIndex("complexityID");
    if (index_complexityID != -1 && !cursor.isNull(index_complexityID)) {
      model.complexityID = cursor.getLong(index_complexityID);
    } else {
      model.complexityID = null;
    }
    int index_compLevelDesc = cursor.getColumnIndex("compLevelDesc");
    if (index_compLevelDesc != -1 && !cursor.isNull(index_compLevelDesc)) {
      model.compLevelDesc = cursor.getString(index_compLevelDesc);
    } else {
      model.compLevelDesc = null;
    }
    int index_complexityLevel = cursor.getColumnIndex("complexityLevel");
    if (index_complexityLevel != -1 && !cursor.isNull(index_complexityLevel)) {
      // The stored INTEGER is read with getInt to fit the Integer field.
      model.complexityLevel = cursor.getInt(index_complexityLevel);
    } else {
      model.complexityLevel = null;
    }
  }

  @Override
  public final boolean exists(ComplexityRelation model, DatabaseWrapper wrapper) {
    // This counts rows whose `_id` equals the model's `_id`, using the primary-key clause below.
    // It is true when at least one row matches.
    return SQLite.selectCountOf()
    .from(ComplexityRelation.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ComplexityRelation model) {
    // Only `_id` makes up the identity clause, so exists and any lookup by primary key match on
    // that column alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
