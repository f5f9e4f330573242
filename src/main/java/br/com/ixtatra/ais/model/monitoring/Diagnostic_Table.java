/*
 * Maps Diagnostic to the SQLite table `Diagnostic` for DBFlow. It declares one typed property per
 * column, copies model fields into ContentValues or statement placeholders, reads them back from a
 * Cursor, and identifies rows by the auto-increment id. Plain inserts bind five columns and let
 * SQLite choose id, which updateAutoIncrement then copies into the model. The compiled statement
 * also binds id at position 1. syncOperation is stored as the enum's name and restored with
 * valueOf.
 */
package br.com.ixtatra.ais.model.monitoring;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.ixtatra.ais.model.SyncOperation;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Diagnostic_Table extends ModelAdapter<Diagnostic> {

	public final static Property<Long> id = new Property<>(Diagnostic.class, "id");

	public final static Property<Long> personID = new Property<>(Diagnostic.class, "personID");

	/**
	 * The column holds TEXT while the model field is a SyncOperation; the type arguments name the
	 * column type and then the model type.
	 */
	public final static WrapperProperty<String, SyncOperation> syncOperation = new WrapperProperty<>(Diagnostic.class, "syncOperation");

	public final static Property<Long> remoteID = new Property<>(Diagnostic.class, "remoteID");

	public final static Property<String> code = new Property<>(Diagnostic.class, "code");

	public final static Property<String> description = new Property<>(Diagnostic.class, "description");

	/**
	 * The order matches the columns of getCreationQuery.
	 */
	public final static IProperty[] ALL_COLUMN_PROPERTIES = {id, personID, syncOperation, remoteID, code, description};

	public Diagnostic_Table(final DatabaseHolder holder, final DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<Diagnostic> getModelClass() {
		return Diagnostic.class;
	}

	@Override
	public final String getTableName() {
		return "`Diagnostic`";
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets both id and `id` reach the backtick-quoted cases; any other name
		// throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
		case "`id`": {
			return id;
		}
		case "`personID`": {
			return personID;
		}
		case "`syncOperation`": {
			return syncOperation;
		}
		case "`remoteID`": {
			return remoteID;
		}
		case "`code`": {
			return code;
		}
		case "`description`": {
			return description;
		}
		default: {
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
		}
	}

	@Override
	public final void updateAutoIncrement(final Diagnostic model, final Number id) {
		// Receives the id SQLite generated on insert, so that getPrimaryConditionClause and exists
		// can find the row afterwards.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(final Diagnostic model) {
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
	public final Diagnostic newInstance() {
		return new Diagnostic();
	}

	@Override
	public final void bindToInsertValues(final ContentValues values, final Diagnostic model) {
		// Every field may be null and is then written as SQL NULL. id is left out so that the
		// database assigns it.
		values.put("`personID`", model.personID != null ? model.personID : null);
		final String syncOperationString = model.syncOperation != null ? model.syncOperation.name() : null;
		values.put("`syncOperation`", syncOperationString != null ? syncOperationString : null);
		values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
		values.put("`code`", model.code != null ? model.code : null);
		values.put("`description`", model.description != null ? model.description : null);
	}

	@Override
	public final void bindToContentValues(final ContentValues values, final Diagnostic model) {
		// Adds id to the same five columns that bindToInsertValues writes.
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	/**
	 * Binds the five non-id columns at positions start+1 to start+5. For example, start 0 fills
	 * the five placeholders of getInsertStatementQuery, and start 1 fills positions 2 to 6 of
	 * getCompiledStatementQuery. Null fields are bound as NULL.
	 */
	@Override
	public final void bindToInsertStatement(final DatabaseStatement statement, final Diagnostic model, final int start) {
		if (model.personID != null) {
			statement.bindLong(1 + start, model.personID);
		} else {
			statement.bindNull(1 + start);
		}
		// The enum is written by its name, which is what the valueOf call in loadFromCursor
		// expects.
		final String syncOperationString = model.syncOperation != null ? model.syncOperation.name() : null;
		if (syncOperationString != null) {
			statement.bindString(2 + start, syncOperationString);
		} else {
			statement.bindNull(2 + start);
		}
		if (model.remoteID != null) {
			statement.bindLong(3 + start, model.remoteID);
		} else {
			statement.bindNull(3 + start);
		}
		if (model.code != null) {
			statement.bindString(4 + start, model.code);
		} else {
			statement.bindNull(4 + start);
		}
		if (model.description != null) {
			statement.bindString(5 + start, model.description);
		} else {
			statement.bindNull(5 + start);
		}
	}

	@Override
	public final void bindToStatement(final DatabaseStatement statement, final Diagnostic model) {
		// id takes placeholder 1, so the remaining columns are shifted by passing start 1.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `Diagnostic`(`personID`,`syncOperation`,`remoteID`,`code`,`description`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Diagnostic`(`id`,`personID`,`syncOperation`,`remoteID`,`code`,`description`) VALUES (?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// AUTOINCREMENT supplies the id values. No other column is unique, so one person may have
		// several identical rows.
		return "CREATE TABLE IF NOT EXISTS `Diagnostic`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`personID` INTEGER,`syncOperation` TEXT,`remoteID` INTEGER,`code` TEXT,`description` TEXT);";
	}

	@Override
	public final void loadFromCursor(final Cursor cursor, final Diagnostic model) {
		// A column that is missing from the cursor (index -1) or holds NULL resets the field, id
		// to 0 and every other field to null, so a reused model keeps no stale values.
		int index = cursor.getColumnIndex("id");
		if (index != -1 && !cursor.isNull(index)) {
			model.id = cursor.getLong(index);
		} else {
			model.id = 0L;
		}
		index = cursor.getColumnIndex("personID");
		if (index != -1 && !cursor.isNull(index)) {
			model.personID = cursor.getLong(index);
		} else {
			model.personID = null;
		}
		index = cursor.getColumnIndex("syncOperation");
		if (index != -1 && !cursor.isNull(index)) {
			final String syncOperationString = cursor.getString(index);
			// Text that names no SyncOperation constant becomes null instead of failing the load,
			// and Diagnostic.markAsDeleted then treats that null like UPDATE.
			try {
				model.syncOperation = SyncOperation.valueOf(syncOperationString);
			} catch (final IllegalArgumentException e) {
				model.syncOperation = null;
			}
		} else {
			model.syncOperation = null;
		}
		index = cursor.getColumnIndex("remoteID");
		if (index != -1 && !cursor.isNull(index)) {
			model.remoteID = cursor.getLong(index);
		} else {
			model.remoteID = null;
		}
		index = cursor.getColumnIndex("code");
		if (index != -1 && !cursor.isNull(index)) {
			model.code = cursor.getString(index);
		} else {
			model.code = null;
		}
		index = cursor.getColumnIndex("description");
		if (index != -1 && !cursor.isNull(index)) {
			model.description = cursor.getString(index);
		} else {
			model.description = null;
		}
	}

	@Override
	public final boolean exists(final Diagnostic model, final DatabaseWrapper wrapper) {
		// An id of 0, as on a model that was never inserted, returns false without running the
		// count query.
		return model.id > 0 && SQLite.selectCountOf().from(Diagnostic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(final Diagnostic model) {
		// Rows are matched by id alone; personID and remoteID play no part.
		final OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}
}
