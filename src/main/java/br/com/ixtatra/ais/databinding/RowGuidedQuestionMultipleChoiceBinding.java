package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the row_guided_question_multiple_choice layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class RowGuidedQuestionMultipleChoiceBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.ImageView historyPickerImage;

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rowGuidedQuestionMultipleChoiceAnswersContainer;

    @android.support.annotation.NonNull
    public final android.widget.TextView rowGuidedQuestionMultipleChoiceLabel;

    protected RowGuidedQuestionMultipleChoiceBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView historyPickerImage
        , android.widget.LinearLayout rowGuidedQuestionMultipleChoiceAnswersContainer
        , android.widget.TextView rowGuidedQuestionMultipleChoiceLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyPickerImage = historyPickerImage;
        this.rowGuidedQuestionMultipleChoiceAnswersContainer = rowGuidedQuestionMultipleChoiceAnswersContainer;
        this.rowGuidedQuestionMultipleChoiceLabel = rowGuidedQuestionMultipleChoiceLabel;
    }

    @android.support.annotation.NonNull
    public static RowGuidedQuestionMultipleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionMultipleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowGuidedQuestionMultipleChoiceBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_guided_question_multiple_choice, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionMultipleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionMultipleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowGuidedQuestionMultipleChoiceBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_guided_question_multiple_choice, null, false, bindingComponent);
    }
    public static RowGuidedQuestionMultipleChoiceBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowGuidedQuestionMultipleChoiceBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowGuidedQuestionMultipleChoiceBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.row_guided_question_multiple_choice);
    }
}
