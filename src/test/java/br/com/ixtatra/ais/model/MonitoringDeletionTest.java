package br.com.ixtatra.ais.model;

import static org.junit.Assert.assertEquals;

import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.model.monitoring.Diagnostic_Table;
import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.model.monitoring.Doctor_Table;
import br.com.ixtatra.ais.model.monitoring.Medicine;
import br.com.ixtatra.ais.model.monitoring.Medicine_Table;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitoringDeletionTest {

    /**
     * For medicines, doctors and diagnostics alike: a row still pending INSERT is deleted, a
     * synced one stays flagged DELETE, and the *NotDeleted lists show neither.
     */
    @Test
    public void markAsDeletedDropsPendingInsertsAndFlagsSyncedRows() {
        Gson gson = new Gson();
        Person person = gson.fromJson("{\"name\": \"Ana\","
                + " \"medicines\": [{\"id\": 1, \"name\": \"Dipirona\"}],"
                + " \"doctors\": [{\"id\": 2, \"name\": \"Dra. Luz\", \"description\": \"Cardiologia\"}],"
                + " \"diagnostics\": [{\"id\": 3, \"code\": \"I10\", \"description\": \"Hipertensão\"}]}", Person.class);
        person.save();
        new Medicine(gson.fromJson("{\"id\": 4, \"name\": \"Losartana\"}", MedicineOption.class), person.id).save();
        new Doctor(gson.fromJson("{\"id\": 5, \"name\": \"Pediatria\"}", DoctorSpecialtyOption.class), person.id).save();
        new Diagnostic(gson.fromJson("{\"id\": 6, \"code\": \"E11\", \"description\": \"Diabetes\"}", DiagnosticOption.class), person.id).save();
        assertEquals(2, person.getMedicinesNotDeleted().size());
        assertEquals(2, person.getDoctorsNotDeleted().size());
        assertEquals(2, person.getDiagnosticsNotDeleted().size());

        for (Medicine medicine : person.getMedicinesNotDeleted()) {
            medicine.markAsDeleted();
        }
        for (Doctor doctor : person.getDoctorsNotDeleted()) {
            doctor.markAsDeleted();
        }
        for (Diagnostic diagnostic : person.getDiagnosticsNotDeleted()) {
            diagnostic.markAsDeleted();
        }

        assertEquals(0, person.getMedicinesNotDeleted().size());
        assertEquals(0, person.getDoctorsNotDeleted().size());
        assertEquals(0, person.getDiagnosticsNotDeleted().size());
        assertOnlySyncedRowLeftFlagged(Medicine.class, Medicine_Table.personID, Medicine_Table.syncOperation, Medicine_Table.remoteID, 1L, person.id);
        assertOnlySyncedRowLeftFlagged(Doctor.class, Doctor_Table.personID, Doctor_Table.syncOperation, Doctor_Table.remoteID, 2L, person.id);
        assertOnlySyncedRowLeftFlagged(Diagnostic.class, Diagnostic_Table.personID, Diagnostic_Table.syncOperation, Diagnostic_Table.remoteID, 3L, person.id);
    }

    private static void assertOnlySyncedRowLeftFlagged(Class<?> table, Property<Long> personID,
            WrapperProperty<String, SyncOperation> syncOperation, Property<Long> remoteID, long syncedRemoteID, long personId) {
        assertEquals(1, SQLite.selectCountOf().from(table).where(personID.eq(personId)).count());
        assertEquals(1, SQLite.selectCountOf().from(table).where(personID.eq(personId))
                .and(syncOperation.eq(SyncOperation.DELETE)).and(remoteID.eq(syncedRemoteID)).count());
    }
}
