package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the row_guided_question_single_choice layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class RowGuidedQuestionSingleChoiceBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.ImageView historyPickerImage;

    @android.support.annotation.NonNull
    public final android.widget.TextView rowGuidedQuestionSingleChoiceLabel;

    @android.support.annotation.NonNull
    public final android.widget.RadioGroup rowGuidedQuestionSingleChoiceRadioGroup;

    protected RowGuidedQuestionSingleChoiceBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView historyPickerImage
        , android.widget.TextView rowGuidedQuestionSingleChoiceLabel
        , android.widget.RadioGroup rowGuidedQuestionSingleChoiceRadioGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyPickerImage = historyPickerImage;
        this.rowGuidedQuestionSingleChoiceLabel = rowGuidedQuestionSingleChoiceLabel;
        this.rowGuidedQuestionSingleChoiceRadioGroup = rowGuidedQuestionSingleChoiceRadioGroup;
    }

    @android.support.annotation.NonNull
    public static RowGuidedQuestionSingleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionSingleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowGuidedQuestionSingleChoiceBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_guided_question_single_choice, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionSingleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowGuidedQuestionSingleChoiceBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowGuidedQuestionSingleChoiceBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.row_guided_question_single_choice, null, false, bindingComponent);
    }
    public static RowGuidedQuestionSingleChoiceBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowGuidedQuestionSingleChoiceBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowGuidedQuestionSingleChoiceBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.row_guided_question_single_choice);
    }
}
