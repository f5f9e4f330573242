package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the row_guided_question_text layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class RowGuidedQuestionTextBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.ImageView historyPickerImage;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.EditableTextView rowGuidedQuestionText;

    protected RowGuidedQuestionTextBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView historyPickerImage
        , br.com.ixtatra.ais.common.view.EditableTextView rowGuidedQuestionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyPickerImage = historyPickerImage;
        this.rowGuidedQuestionText = rowGuidedQuestionText;
    }

    @android.support.annotation.NonNull
    public static RowGuidedQuestionTextBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionTextBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowGuidedQuestionTextBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_guided_question_text, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionTextBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionTextBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowGuidedQuestionTextBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_guided_question_text, null, false, bindingComponent);
    }
    public static RowGuidedQuestionTextBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowGuidedQuestionTextBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowGuidedQuestionTextBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.row_guided_question_text);
    }
}
