/*
 * Registers six models with DBFlow as the separate database "OptionsDatabase", then declares its
 * schema version and upgrade steps. The constructor works as in the app database definition: it
 * maps each model class to this database in the holder, its table name to the class and the class
 * to its adapter, then fills migrationMap by version. The getters fix version 3 and the open-time
 * settings. FollowUpCareCompletion is registered here rather than next to FollowUpCare, so its
 * rows are kept in this database, not in AppDatabase.
 */
package com.raizlabs.android.dbflow.config;

import br.com.ixtatra.ais.model.FollowUpCareCompletion;
import br.com.ixtatra.ais.model.FollowUpCareCompletion_Table;
import br.com.ixtatra.ais.model.options.OptionsDatabase;
import br.com.ixtatra.ais.model.options.address.CityOption;
import br.com.ixtatra.ais.model.options.address.CityOption_Table;
import br.com.ixtatra.ais.model.options.address.StateOption;
import br.com.ixtatra.ais.model.options.address.StateOption_Table;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption_Table;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption_Table;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption_Table;

import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

public final class OptionsDatabaseOptionsDatabase_Database extends DatabaseDefinition {
  public OptionsDatabaseOptionsDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(CityOption.class, this);
    modelTableNames.put("CityOption", CityOption.class);
    modelAdapters.put(CityOption.class, new CityOption_Table(holder, this));
    holder.putDatabaseForTable(DiagnosticOption.class, this);
    modelTableNames.put("DiagnosticOption", DiagnosticOption.class);
    modelAdapters.put(DiagnosticOption.class, new DiagnosticOption_Table(holder, this));
    holder.putDatabaseForTable(DoctorSpecialtyOption.class, this);
    modelTableNames.put("DoctorSpecialtyOption", DoctorSpecialtyOption.class);
    modelAdapters.put(DoctorSpecialtyOption.class, new DoctorSpecialtyOption_Table(holder, this));
    holder.putDatabaseForTable(FollowUpCareCompletion.class, this);
    modelTableNames.put("FollowUpCareCompletion", FollowUpCareCompletion.class);
    modelAdapters.put(FollowUpCareCompletion.class, new FollowUpCareCompletion_Table(holder, this));
    holder.putDatabaseForTable(MedicineOption.class, this);
    modelTableNames.put("MedicineOption", MedicineOption.class);
    modelAdapters.put(MedicineOption.class, new MedicineOption_Table(holder, this));
    holder.putDatabaseForTable(StateOption.class, this);
    modelTableNames.put("StateOption", StateOption.class);
    modelAdapters.put(StateOption.class, new StateOption_Table(holder, this));

    // Version 2 holds one migration built without a model class; version 3 holds one bound to
    // FollowUpCareCompletion. Upgrading from 1 to 3 runs them in that order, and upgrading from 2
    // runs only the second.
    List<Migration> migrations;
    migrations = new ArrayList<>();
    migrationMap.put(2, migrations);
    migrations.add(new OptionsDatabase.MigrationOptions2());

    migrations = new ArrayList<>();
    migrationMap.put(3, migrations);
    migrations.add(new OptionsDatabase.MigrationFollowUpCareCompletion4(FollowUpCareCompletion.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return OptionsDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Kept at 3, the highest migrationMap key, so both registered steps can be reached. A file
    // already at version 3 runs neither.
    return 3;
  }

  @Override
  public final String getDatabaseName() {
    // This name differs from "AppDatabase", so the two definitions open separate database files.
    return "OptionsDatabase";
  }
}
