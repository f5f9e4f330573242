/*
 * Bundles medicine, doctor specialty and diagnostic option lists and replaces the stored options
 * with them in one DBFlow transaction. All three tables are emptied first, then each non-null list
 * is saved entry by entry.
 */
package br.com.ixtatra.ais.model.options.monitoring;

import br.com.ixtatra.ais.model.options.OptionsDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

public class MonitoringOptions {

    /**
     * Any of these lists may be null, which saveAll treats like an empty list.
     */
    public List<MedicineOption> medicineOptions;
    public List<DoctorSpecialtyOption> doctorOptions;
    public List<DiagnosticOption> diagnosticOptions;

    public void saveAll() {
        DatabaseDefinition databaseDefinition = FlowManager.getDatabase(OptionsDatabase.class);

        databaseDefinition.executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Clearing first makes the save a full replacement; a null list leaves its table
                // empty.
                Delete.tables(MedicineOption.class, DoctorSpecialtyOption.class, DiagnosticOption.class);

                if (medicineOptions != null) {
                    for (MedicineOption option : medicineOptions) {
                        // Entries from JSON have local id 0, so exists reports them absent and
                        // save inserts each one with a fresh key.
                        option.save(databaseWrapper);
                    }
                }

                if (doctorOptions != null) {
                    for (DoctorSpecialtyOption doctorOption : doctorOptions) {
                        doctorOption.save(databaseWrapper);
                    }
                }

                if (diagnosticOptions != null) {
                    for (DiagnosticOption diagnosticOption : diagnosticOptions) {
                        diagnosticOption.save(databaseWrapper);
                    }
                }
            }
        });
    }

}
