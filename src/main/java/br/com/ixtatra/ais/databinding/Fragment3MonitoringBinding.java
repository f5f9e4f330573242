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

    @android.support.annotation.NonNull
    public static Fragment3MonitoringBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment3MonitoringBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment3MonitoringBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_3_monitoring, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Fragment3MonitoringBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment3MonitoringBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment3MonitoringBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_3_monitoring, null, false, bindingComponent);
    }
    public static Fragment3MonitoringBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment3MonitoringBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Fragment3MonitoringBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_3_monitoring);
    }
}
