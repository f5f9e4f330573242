/*
 * Exposes the monitoring layout's PersonView and its three MultiSelectionView fields as final
 * references, so callers need no lookup by id. A subclass passes the views to the protected
 * constructor, which stores each once; they never change afterwards.
 */
package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_3_monitoring layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment3MonitoringBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.PersonView form3PersonView;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView monitoringDiagnosticsView;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView monitoringDoctorsView;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView monitoringMedicinesView;

    /**
     * The three MultiSelectionView parameters share one type, in the order diagnostics, doctors,
     * medicines, so a swapped argument compiles but binds the wrong view; the monitoring Impl
     * passes 0 for _localFieldCount.
     */
    protected Fragment3MonitoringBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , br.com.ixtatra.ais.common.view.PersonView form3PersonView
        , br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView monitoringDiagnosticsView
        , br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView monitoringDoctorsView
        , br.com.ixtatra.ais.common.view.multiselection.MultiSelectionView monitoringMedicinesView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.form3PersonView = form3PersonView;
        this.monitoringDiagnosticsView = monitoringDiagnosticsView;
        this.monitoringDoctorsView = monitoringDoctorsView;
        this.monitoringMedicinesView = monitoringMedicinesView;
    }
}
