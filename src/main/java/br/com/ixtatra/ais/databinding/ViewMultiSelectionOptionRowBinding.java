package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the view_multi_selection_option_row layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class ViewMultiSelectionOptionRowBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.TextView viewMultiSelectionRowTextView;

    /**
     * _localFieldCount is the number of observables the binding watches; the subclass passes 0.
     */
    protected ViewMultiSelectionOptionRowBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView viewMultiSelectionRowTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewMultiSelectionRowTextView = viewMultiSelectionRowTextView;
    }
}
