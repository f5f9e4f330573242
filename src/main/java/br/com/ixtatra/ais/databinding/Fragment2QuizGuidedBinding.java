/*
 * Exposes the page-number TextView and the next and previous Buttons of one inflated guided-quiz
 * layout as final fields. A subclass finds the views and passes them to the protected constructor,
 * which stores each once.
 */
package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_2_quiz_guided layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment2QuizGuidedBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.TextView guidedPageNumber;

    @android.support.annotation.NonNull
    public final android.widget.Button quizGuidedButtonNext;

    @android.support.annotation.NonNull
    public final android.widget.Button quizGuidedButtonPrevious;

    /**
     * Next and previous are both Buttons, so passing them in swapped order would still compile but
     * swap their roles; the guided Impl passes 0 for _localFieldCount.
     */
    protected Fragment2QuizGuidedBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView guidedPageNumber
        , android.widget.Button quizGuidedButtonNext
        , android.widget.Button quizGuidedButtonPrevious
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidedPageNumber = guidedPageNumber;
        this.quizGuidedButtonNext = quizGuidedButtonNext;
        this.quizGuidedButtonPrevious = quizGuidedButtonPrevious;
    }
}
