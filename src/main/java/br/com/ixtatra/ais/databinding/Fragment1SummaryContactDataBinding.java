package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_1_summary_contact_data layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment1SummaryContactDataBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactCellphone;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactCommercialPhone;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactEmail;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactResidentialPhone;

    protected Fragment1SummaryContactDataBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactCellphone
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactCommercialPhone
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactEmail
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormContactResidentialPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryFormContactCellphone = summaryFormContactCellphone;
        this.summaryFormContactCommercialPhone = summaryFormContactCommercialPhone;
        this.summaryFormContactEmail = summaryFormContactEmail;
        this.summaryFormContactResidentialPhone = summaryFormContactResidentialPhone;
    }

    @android.support.annotation.NonNull
    public static Fragment1SummaryContactDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryContactDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment1SummaryContactDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_contact_data, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryContactDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryContactDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment1SummaryContactDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_contact_data, null, false, bindingComponent);
    }
    public static Fragment1SummaryContactDataBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1SummaryContactDataBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Fragment1SummaryContactDataBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_1_summary_contact_data);
    }
}
