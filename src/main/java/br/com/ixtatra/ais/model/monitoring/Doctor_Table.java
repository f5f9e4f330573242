/*
 * Maps Doctor to the SQLite table `Doctor` for DBFlow, with one typed property per column and an
 * auto-increment id as the only key. Writes go through bindToInsertValues or bindToInsertStatement
 * for the seven non-id columns. bindToContentValues and bindToStatement add id in front of those
 * columns. loadFromCursor reverses the mapping and falls back to 0 or null for columns that are
 * absent or NULL. syncOperation is kept as the enum's name text.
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

public final class Doctor_Table extends ModelAdapter<Doctor> {

	public final static Property<Long> id = new Property<>(Doctor.class, "id");

	public final static Property<Long> personID = new Property<>(Doctor.class, "personID");

	/**
	 * The column holds TEXT and the model holds a SyncOperation; name() and valueOf convert
	 * between them in the bind and load methods.
	 */
	public final static WrapperProperty<String, SyncOperation> syncOperation = new WrapperProperty<>(Doctor.class, "syncOperation");

	public final static Property<Long> remoteID = new Property<>(Doctor.class, "remoteID");

	public final static Property<String> name = new Property<>(Doctor.class, "name");

	public final static Property<Long> specialtyID = new Property<>(Doctor.class, "specialtyID");

	public final static Property<String> specialtyName = new Property<>(Doctor.class, "specialtyName");

	public final static Property<String> skypeUser = new Property<>(Doctor.class, "skypeUser");

	/**
	 * The order matches the column list of getCreationQuery.
	 */
	public final static IProperty[] ALL_COLUMN_PROPERTIES = {id, personID, syncOperation, remoteID, name, specialtyID, specialtyName, skypeUser};

	public Doctor_Table(final DatabaseHolder holder, final DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<Doctor> getModelClass() {
		return Doctor.class;
	}

	@Override
	public final String getTableName() {
		return "`Doctor`";
	}

	@Override
	public final Property getProperty(String columnName) {
		// Normalizing to backtick-quoted form lets unquoted and quoted names reach the same case;
		// an unknown column throws IllegalArgumentException.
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
		case "`name`": {
			return name;
		}
		case "`specialtyID`": {
			return specialtyID;
		}
		case "`specialtyName`": {
			return specialtyName;
		}
		case "`skypeUser`": {
			return skypeUser;
		}
		default: {
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
		}
	}

	@Override
	public final void updateAutoIncrement(final Doctor model, final Number id) {
		// Copies the generated row id into the model. Doctor.getMultiSelectionOptionID returns
		// this value, so it reads 0 until the copy happens.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(final Doctor model) {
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
	public final Doctor newInstance() {
		return new Doctor();
	}

	@Override
	public final void bindToInsertValues(final ContentValues values, final Doctor model) {
		// id is omitted so that SQLite generates it, and any null field becomes SQL NULL.
		values.put("`personID`", model.personID != null ? model.personID : null);
		final String syncOperationString = model.syncOperation != null ? model.syncOperation.name() : null;
		values.put("`syncOperation`", syncOperationString != null ? syncOperationString : null);
		values.put("`remoteID`", model.remoteID != null ? model.remoteID : null);
		values.put("`name`", model.name != null ? model.name : null);
		values.put("`specialtyID`", model.specialtyID != null ? model.specialtyID : null);
		values.put("`specialtyName`", model.specialtyName != null ? model.specialtyName : null);
		values.put("`skypeUser`", model.skypeUser != null ? model.skypeUser : null);
	}

	@Override
	public final void bindToContentValues(final ContentValues values, final Doctor model) {
		// Puts id and then the seven insert columns into the same ContentValues.
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	/**
	 * Fills positions start+1 to start+7. Start 0 matches the seven placeholders of
	 * getInsertStatementQuery, and start 1 matches positions 2 to 8 of getCompiledStatementQuery,
	 * where id is at position 1.
	 */
	@Override
	public final void bindToInsertStatement(final DatabaseStatement statement, final Doctor model, final int start) {
		if (model.personID != null) {
			statement.bindLong(1 + start, model.personID);
		} else {
			statement.bindNull(1 + start);
		}
		// The enum is stored by its name so that loadFromCursor can rebuild it with valueOf.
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
		if (model.name != null) {
			statement.bindString(4 + start, model.name);
		} else {
			statement.bindNull(4 + start);
		}
		if (model.specialtyID != null) {
			statement.bindLong(5 + start, model.specialtyID);
		} else {
			statement.bindNull(5 + start);
		}
		if (model.specialtyName != null) {
			statement.bindString(6 + start, model.specialtyName);
		} else {
			statement.bindNull(6 + start);
		}
		if (model.skypeUser != null) {
			statement.bindString(7 + start, model.skypeUser);
		} else {
			statement.bindNull(7 + start);
		}
	}

	@Override
	public final void bindToStatement(final DatabaseStatement statement, final Doctor model) {
		// Binding id first at position 1 is why the shared column binder is called with an offset
		// of 1.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `Doctor`(`personID`,`syncOperation`,`remoteID`,`name`,`specialtyID`,`specialtyName`,`skypeUser`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `Doctor`(`id`,`personID`,`syncOperation`,`remoteID`,`name`,`specialtyID`,`specialtyName`,`skypeUser`) VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// Only id is constrained, so repeated doctor entries for one person are not rejected by
		// the schema.
		return "CREATE TABLE IF NOT EXISTS `Doctor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`personID` INTEGER,`syncOperation` TEXT,`remoteID` INTEGER,`name` TEXT,`specialtyID` INTEGER,`specialtyName` TEXT,`skypeUser` TEXT);";
	}

	@Override
	public final void loadFromCursor(final Cursor cursor, final Doctor model) {
		// Each field is read only when its column exists and is not NULL. Otherwise id becomes 0
		// and the other fields become null.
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
			// An unrecognized stored name is caught and yields a null syncOperation, which
			// Doctor.markAsDeleted handles like UPDATE.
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
		index = cursor.getColumnIndex("name");
		if (index != -1 && !cursor.isNull(index)) {
			model.name = cursor.getString(index);
		} else {
			model.name = null;
		}
		index = cursor.getColumnIndex("specialtyID");
		if (index != -1 && !cursor.isNull(index)) {
			model.specialtyID = cursor.getLong(index);
		} else {
			model.specialtyID = null;
		}
		index = cursor.getColumnIndex("specialtyName");
		if (index != -1 && !cursor.isNull(index)) {
			model.specialtyName = cursor.getString(index);
		} else {
			model.specialtyName = null;
		}
		index = cursor.getColumnIndex("skypeUser");
		if (index != -1 && !cursor.isNull(index)) {
			model.skypeUser = cursor.getString(index);
		} else {
			model.skypeUser = null;
		}
	}

	@Override
	public final boolean exists(final Doctor model, final DatabaseWrapper wrapper) {
		// A non-positive id means the model was never stored, so false is returned without a count
		// query.
		return model.id > 0 && SQLite.selectCountOf().from(Doctor.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(final Doctor model) {
		final OperatorGroup clause = OperatorGroup.clause();
		// Matching is by the local id alone.
		clause.and(id.eq(model.id));
		return clause;
	}
}
