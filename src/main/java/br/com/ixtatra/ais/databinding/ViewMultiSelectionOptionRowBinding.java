package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the view_multi_selection_option_row layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class ViewMultiSelectionOptionRowBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.TextView viewMultiSelectionRowTextView;

    protected ViewMultiSelectionOptionRowBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView viewMultiSelectionRowTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewMultiSelectionRowTextView = viewMultiSelectionRowTextView;
    }

    @android.support.annotation.NonNull
    public static ViewMultiSelectionOptionRowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewMultiSelectionOptionRowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMultiSelectionOptionRowBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.view_multi_selection_option_row, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewMultiSelectionOptionRowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewMultiSelectionOptionRowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMultiSelectionOptionRowBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.view_multi_selection_option_row, null, false, bindingComponent);
    }
    public static ViewMultiSelectionOptionRowBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMultiSelectionOptionRowBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewMultiSelectionOptionRowBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.view_multi_selection_option_row);
    }
}
