/*
 * Gives callers direct references to the four EditableTextView contact fields of one inflated
 * layout, so no lookup by id is needed. A subclass finds the views and passes them to the
 * protected constructor, which stores each once; the fields never change afterwards.
 */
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

    /**
     * All four parameters share one type, so a caller that swaps two arguments still compiles but
     * wires the wrong view; _localFieldCount is how many observable fields the base class tracks,
     * and the contact Impl passes 0.
     */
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
}
