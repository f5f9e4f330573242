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

    @android.support.annotation.NonNull
    public static ViewMultiSelectionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewMultiSelectionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMultiSelectionBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.view_multi_selection, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewMultiSelectionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewMultiSelectionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMultiSelectionBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.view_multi_selection, null, false, bindingComponent);
    }
    public static ViewMultiSelectionBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMultiSelectionBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewMultiSelectionBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.view_multi_selection);
    }
}
