/*
 * Exposes the history layout's form4EmptyView TextView, PersonView and RecyclerView as final
 * fields, set once from a subclass through the protected constructor, so callers need no lookup by
 * id.
 */
package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_4_history layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment4HistoryBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.TextView form4EmptyView;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.PersonView form4PersonView;

    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView form4RecyclerView;

    /**
     * Order is TextView, PersonView, RecyclerView; _localFieldCount is the base class's
     * observable-field count, and the history Impl passes 0.
     */
    protected Fragment4HistoryBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView form4EmptyView
        , br.com.ixtatra.ais.common.view.PersonView form4PersonView
        , android.support.v7.widget.RecyclerView form4RecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.form4EmptyView = form4EmptyView;
        this.form4PersonView = form4PersonView;
        this.form4RecyclerView = form4RecyclerView;
    }
}
