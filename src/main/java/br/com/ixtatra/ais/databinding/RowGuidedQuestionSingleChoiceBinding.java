/*
 * Holds the row_guided_question_single_choice views, an image, a label and a RadioGroup, as public
 * final fields that cannot be swapped after construction. A subclass supplies them through the
 * protected constructor, which first lets ViewDataBinding take the root and local field count.
 */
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

    /**
     * Arguments are assigned in the order given; a subclass that passes views in another order
     * gets a ClassCastException at its own cast or a mislabelled field.
     */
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
}
