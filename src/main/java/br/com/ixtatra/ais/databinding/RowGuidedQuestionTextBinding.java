/*
 * Keeps the row_guided_question_text views, an image and an EditableTextView, as public final
 * fields. A subclass passes them to the protected constructor after resolving them from the root.
 */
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

    /**
     * The local field count goes to ViewDataBinding first; the two views are then stored exactly
     * as passed.
     */
    protected RowGuidedQuestionTextBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView historyPickerImage
        , br.com.ixtatra.ais.common.view.EditableTextView rowGuidedQuestionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyPickerImage = historyPickerImage;
        this.rowGuidedQuestionText = rowGuidedQuestionText;
    }
}
