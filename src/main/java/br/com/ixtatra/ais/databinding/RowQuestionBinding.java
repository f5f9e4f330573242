/*
 * Exposes the row_question views, two dividers and an EditableTextView, as public final fields set
 * once. A subclass passes them to the protected constructor, which first hands the root and local
 * field count to ViewDataBinding.
 */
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

    /**
     * Parameter order is bottom divider, right divider, then text view; a subclass must cast its
     * slots to match, and each view is stored unchecked.
     */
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
}
