package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the row_question layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class RowQuestionBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.view.View rowQuestionDividerBottom;

    @android.support.annotation.NonNull
    public final android.view.View rowQuestionDividerRight;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView rowQuestionEditableTextView;

    protected RowQuestionBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View rowQuestionDividerBottom
        , android.view.View rowQuestionDividerRight
        , br.com.ixtatra.ais.common.view.EditableTextView rowQuestionEditableTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowQuestionDividerBottom = rowQuestionDividerBottom;
        this.rowQuestionDividerRight = rowQuestionDividerRight;
        this.rowQuestionEditableTextView = rowQuestionEditableTextView;
    }

    @android.support.annotation.NonNull
    public static RowQuestionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowQuestionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowQuestionBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_question, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RowQuestionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowQuestionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowQuestionBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_question, null, false, bindingComponent);
    }
    public static RowQuestionBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowQuestionBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowQuestionBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.row_question);
    }
}
