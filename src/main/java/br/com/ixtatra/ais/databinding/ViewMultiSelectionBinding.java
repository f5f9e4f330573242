/*
 * Holds the view_multi_selection views, an add button, an AutoCompleteTextView, a LinearLayout and
 * a support-library RecyclerView, as public final fields fixed at construction. A subclass
 * resolves the views from the root and passes them in.
 */
package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the view_multi_selection layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class ViewMultiSelectionBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.Button multiSelectionAddButton;

    @android.support.annotation.NonNull
    public final android.widget.AutoCompleteTextView multiSelectionAutoComplete;

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout multiSelectionLayout;

    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView multiSelectionRecyclerView;

    /**
     * ViewDataBinding receives the root and the count of observable local fields first; the four
     * views are then stored in parameter order, so a subclass must cast its slots to Button,
     * AutoCompleteTextView, LinearLayout and RecyclerView in that order.
     */
    protected ViewMultiSelectionBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button multiSelectionAddButton
        , android.widget.AutoCompleteTextView multiSelectionAutoComplete
        , android.widget.LinearLayout multiSelectionLayout
        , android.support.v7.widget.RecyclerView multiSelectionRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiSelectionAddButton = multiSelectionAddButton;
        this.multiSelectionAutoComplete = multiSelectionAutoComplete;
        this.multiSelectionLayout = multiSelectionLayout;
        this.multiSelectionRecyclerView = multiSelectionRecyclerView;
    }
}
