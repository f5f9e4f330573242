/*
 * Represents the fragment_1_summary_data layout as three nested bindings for the address, contact
 * and person sections, plus a plain lastComment view. The constructor stores each nested binding
 * and registers it as contained in this one, which ties the children to this parent. lastComment
 * is a bare view and is not registered. The static inflate and bind overloads all resolve to
 * fragment_1_summary_data and use the default component when none is given.
 */
package br.com.ixtatra.ais.databinding;

public abstract class Fragment1SummaryDataBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.databinding.Fragment1SummaryLocationDataBinding address;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.databinding.Fragment1SummaryContactDataBinding contact;

    /**
     * Typed only as View, so any API beyond View needs a cast by the caller.
     */
    @android.support.annotation.NonNull
    public final android.view.View lastComment;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.databinding.Fragment1SummaryPersonalDataBinding person;

    protected Fragment1SummaryDataBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , br.com.ixtatra.ais.databinding.Fragment1SummaryLocationDataBinding address
        , br.com.ixtatra.ais.databinding.Fragment1SummaryContactDataBinding contact
        , android.view.View lastComment
        , br.com.ixtatra.ais.databinding.Fragment1SummaryPersonalDataBinding person
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        // Registering a nested binding makes this binding its container, so a rebind requested by
        // the child is routed through this parent. Each child is registered right after it is
        // stored.
        setContainedBinding(this.address);
        this.contact = contact;
        setContainedBinding(this.contact);
        // Not a binding, so it is only stored and never registered as contained.
        this.lastComment = lastComment;
        this.person = person;
        setContainedBinding(this.person);
    }

    @android.support.annotation.NonNull
    public static Fragment1SummaryDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates under a parent using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Every parented path ends here with fragment_1_summary_data, so the library builds the
        // binding registered for that layout.
        return android.databinding.DataBindingUtil.<Fragment1SummaryDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_data, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment1SummaryDataBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null root and false, so the tree is created detached from any container.
        return android.databinding.DataBindingUtil.<Fragment1SummaryDataBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_1_summary_data, null, false, bindingComponent);
    }
    public static Fragment1SummaryDataBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment1SummaryDataBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if the view was inflated from fragment_1_summary_data.
        return (Fragment1SummaryDataBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_1_summary_data);
    }
}
