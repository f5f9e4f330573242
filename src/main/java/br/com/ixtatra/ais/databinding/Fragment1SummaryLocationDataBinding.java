/*
 * Gives typed access to the six address fields of fragment_1_summary_location_data, each one an
 * EditableTextView. In this document it serves as the address binding nested in
 * Fragment1SummaryDataBinding. That parent invalidates it, checks it for pending work and runs it
 * second, after person and before contact. The static inflate and bind overloads all resolve to
 * that one layout and use the default component when none is given. The protected constructor only
 * stores views that a subclass has found.
 */
package br.com.ixtatra.ais.databinding;

public abstract class Fragment1SummaryLocationDataBinding extends android.databinding.ViewDataBinding {

    /**
     * The six views share one type, so the constructor can match them only by position, in this
     * same order. Swapping two arguments would still compile but would bind the wrong views.
     */
    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressCep;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressCity;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressNeighborhood;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressNumber;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressState;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressStreet;

    /**
     * _localFieldCount goes straight to ViewDataBinding; each view is stored exactly as passed.
     */
    protected Fragment1SummaryLocationDataBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressCep
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressCity
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressNeighborhood
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressNumber
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressState
        , br.com.ixtatra.ais.common.view.EditableTextView summaryFormAddressStreet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryFormAddressCep = summaryFormAddressCep;
        this.summaryFormAddressCity = summaryFormAddressCity;
        this.summaryFormAddressNeighborhood = summaryFormAddressNeighborhood;
        this.summaryFormAddressNumber = summaryFormAddressNumber;
        this.summaryFormAddressState = summaryFormAddressState;
        this.summaryFormAddressStreet = summaryFormAddressStreet;
    }

    /**
     * Inflates under a parent using the default component. root supplies the layout parameters,
     * and attachToRoot decides whether the tree is added to it.
     */
    @android.support.annotation.NonNull
    public static Fragment1SummaryLocationDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryLocationDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Every parented path ends here with fragment_1_summary_location_data, so the library
        // builds the binding registered for that layout.
        return android.databinding.DataBindingUtil.<Fragment1SummaryLocationDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_location_data, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless shortcut that relies on the default component.
     */
    @android.support.annotation.NonNull
    public static Fragment1SummaryLocationDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryLocationDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null root and false, so the tree is created detached and its root's layout
        // parameters are not resolved against any container.
        return android.databinding.DataBindingUtil.<Fragment1SummaryLocationDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_location_data, null, false, bindingComponent);
    }
    /**
     * Binds a tree already inflated from fragment_1_summary_location_data, using the default
     * component.
     */
    public static Fragment1SummaryLocationDataBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1SummaryLocationDataBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if the view was inflated from fragment_1_summary_location_data, the
        // layout id passed to bind.
        return (Fragment1SummaryLocationDataBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_1_summary_location_data);
    }
}
