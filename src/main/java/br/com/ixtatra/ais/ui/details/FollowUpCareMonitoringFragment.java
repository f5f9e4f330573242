/*
 * Edits the medicines, doctor specialties and diagnostics recorded for the person of one follow-up
 * care record, using three multi-selection views. Each view gets a filter that turns the typed
 * text into an SQL LIKE pattern and returns at most 100 matching catalog options from the local
 * tables. All three views share one listener. It turns a picked catalog option into a
 * person-linked record and saves it, or marks a removed record as deleted. Diagnostic changes also
 * send a local broadcast. updatePersonView lets the hosting activity redraw the person header when
 * the tab is selected again, using the binding set in onCreateView.
 */
package br.com.ixtatra.ais.ui.details;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionOption;
import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView;
import br.com.ixtatra.ais.databinding.Fragment3MonitoringBinding;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.model.monitoring.Medicine;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption_Table;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption_Table;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption_Table;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FollowUpCareMonitoringFragment extends GenericFollowUpCareFragment {

    /**
     * Set in onCreateView and reused by updatePersonView.
     */
    private Fragment3MonitoringBinding binding;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_3_monitoring, container, false);

        final FollowUpCare followUpCare = getFollowUpCareFromArguments();
        // When the record is missing, the base class has already finished the activity, so the
        // fragment returns no view.
        if (followUpCare == null) {
            return null;
        }

        binding.form3PersonView.setPerson(followUpCare.person, followUpCare, false);

        // Captured once so that every record created by the listener links to this person.
        final long personID = followUpCare.person.id;
        MultiSelectionView.OnActionListener actionListener = new MultiSelectionView.OnActionListener() {

            @Override
            public MultiSelectionOption optionAdded(MultiSelectionOption optionToAdd) {
                MultiSelectionOption option;
                if (optionToAdd instanceof MedicineOption) {
                    final Medicine medicine = new Medicine((MedicineOption) optionToAdd, personID);
                    option = medicine;
                    medicine.save();
                } else if (optionToAdd instanceof DoctorSpecialtyOption) {
                    final Doctor doctor = new Doctor((DoctorSpecialtyOption) optionToAdd, personID);
                    option = doctor;
                    doctor.save();
                } else if (optionToAdd instanceof DiagnosticOption) {
                    final Diagnostic diagnostic = new Diagnostic((DiagnosticOption) optionToAdd, personID);
                    option = diagnostic;
                    diagnostic.save();

                    // Sent only after the save, so receivers that re-read diagnostics see the new
                    // row.
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(Diagnostic.DIAGNOSTICS_CHANGED_BROADCAST));
                } else {
                    // Any other option type is a programming error, because the three views only
                    // offer the three catalog types.
                    throw new IllegalStateException("Option type not expected");
                }

                return option;
            }

            @Override
            public void optionRemoved(MultiSelectionOption optionToRemove) {
                // Removal is a soft delete. The getters used below to preload the views return
                // only records that are not deleted.
                if (optionToRemove instanceof Medicine) {
                    ((Medicine) optionToRemove).markAsDeleted();
                } else if (optionToRemove instanceof Doctor) {
                    ((Doctor) optionToRemove).markAsDeleted();
                } else if (optionToRemove instanceof Diagnostic) {
                    ((Diagnostic) optionToRemove).markAsDeleted();

                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(Diagnostic.DIAGNOSTICS_CHANGED_BROADCAST));
                } else {
                    throw new IllegalStateException("Option type not expected");
                }
            }

        };


        binding.monitoringMedicinesView.setOptionsFilter(new MultiSelectionView.MultiSelectionOptionsFilter() {
            @Override
            protected ArrayList<MultiSelectionOption> getOptionsFiltered(CharSequence constraint, List<MultiSelectionOption> alreadySelectedOptions) {
                // Medicines already selected are excluded by their remote id. The cast assumes
                // medicine option ids are Long values.
                ArrayList<Long> selectedOptionsRemoteID = new ArrayList<>();
                for (MultiSelectionOption selectedOption : alreadySelectedOptions) {
                    selectedOptionsRemoteID.add((Long) selectedOption.getMultiSelectionOptionID());
                }

                final String filterString;
                if (constraint == null) {
                    filterString = "";
                } else {
                    // Spaces become wildcards so the typed words match in order with anything
                    // between them. For example, "amox 500" becomes "amox%500".
                    filterString = constraint.toString().replace(" ", "%");
                }

                final String pattern;
                // A null or empty constraint gives an empty pattern, which SQL LIKE matches only
                // against an empty name.
                if (filterString.isEmpty()) {
                    pattern = "";
                } else {
                    // In the format string, %% produces a literal percent sign, so "amox%500"
                    // becomes "%amox%500%", which matches the text anywhere in the name.
                    pattern = String.format(Locale.US, "%%%s%%", filterString);
                }

                final List<MedicineOption> result = SQLite.select()
                        .from(MedicineOption.class)
                        .where(MedicineOption_Table.remoteID.notIn(selectedOptionsRemoteID))
                        .and(MedicineOption_Table.name.like(pattern))
                        .limit(100)
                        .queryList();


                return new ArrayList<MultiSelectionOption>(result);
            }
        });
        // Preloads the current selection before attaching the listener.
        binding.monitoringMedicinesView.setSelectedOptions(followUpCare.person.getMedicinesNotDeleted());
        binding.monitoringMedicinesView.setListener(actionListener);


        binding.monitoringDoctorsView.setOptionsFilter(new MultiSelectionView.MultiSelectionOptionsFilter() {
            @Override
            protected ArrayList<MultiSelectionOption> getOptionsFiltered(CharSequence constraint, List<MultiSelectionOption> alreadySelectedOptions) {
                // Unlike the other two filters, this one does not exclude specialties that are
                // already selected.
                final String filterString = constraint.toString().replace(" ", "%");
                final String pattern = String.format(Locale.US, "%%%s%%", filterString);
                final List<DoctorSpecialtyOption> result = SQLite.select()
                        .from(DoctorSpecialtyOption.class)
                        .where(DoctorSpecialtyOption_Table.specialtyName.like(pattern))
                        .limit(100)
                        .queryList();

                return new ArrayList<MultiSelectionOption>(result);
            }
        });
        binding.monitoringDoctorsView.setSelectedOptions(followUpCare.person.getDoctorsNotDeleted());
        binding.monitoringDoctorsView.setAddButtonMode();
        binding.monitoringDoctorsView.setListener(actionListener);


        binding.monitoringDiagnosticsView.setOptionsFilter(new MultiSelectionView.MultiSelectionOptionsFilter() {
            @Override
            protected ArrayList<MultiSelectionOption> getOptionsFiltered(CharSequence constraint, List<MultiSelectionOption> alreadySelectedOptions) {
                // Diagnostics are identified by their String code, so the ids are collected as
                // strings here.
                ArrayList<String> selectedOptionsID = new ArrayList<>();
                for (MultiSelectionOption selectedOption : alreadySelectedOptions) {
                    selectedOptionsID.add((String) selectedOption.getMultiSelectionOptionID());
                }

                final String filterString = constraint.toString().replace(" ", "%");
                final String pattern = String.format(Locale.US, "%%%s%%", filterString);
                final List<DiagnosticOption> result = SQLite.select()
                        .from(DiagnosticOption.class)
                        .where(DiagnosticOption_Table.code.notIn(selectedOptionsID))
                        .and(OperatorGroup.clause().or(DiagnosticOption_Table.description.like(pattern)).or(DiagnosticOption_Table.code.like(pattern)))
                        .limit(100)
                        .queryList();

                return new ArrayList<MultiSelectionOption>(result);
            }
        });
        binding.monitoringDiagnosticsView.setSelectedOptions(followUpCare.person.getDiagnosticsNotDeleted());
        binding.monitoringDiagnosticsView.setListener(actionListener);

        return binding.getRoot();
    }


    /**
     * Re-reads the record from the database on each call, so changes saved from other tabs appear
     * in the header.
     */
    void updatePersonView () {
        final FollowUpCare followUpCare = getFollowUpCareFromArguments();
        if (followUpCare == null) {
            return;
        }

        binding.form3PersonView.setPerson(followUpCare.person, followUpCare, false);
    }
}
