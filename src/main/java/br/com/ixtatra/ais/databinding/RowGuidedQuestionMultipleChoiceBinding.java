/*
 * Exposes the row_guided_question_multiple_choice views, an image, an answers container and a
 * label, as public final fields fixed at construction. A subclass resolves the views, and the
 * protected constructor stores them after ViewDataBinding has taken the root and field count.
 */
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

    /**
     * Each argument is stored as given, with no check, so the subclass must pass the views in this
     * parameter order, image first and label last.
     */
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
}
