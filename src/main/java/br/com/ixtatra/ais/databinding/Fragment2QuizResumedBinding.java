/*
 * Exposes the resumed-quiz layout's Button and RecyclerView as final fields, received from a
 * subclass and stored once by the protected constructor.
 */
package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_2_quiz_resumed layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment2QuizResumedBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.Button quizResumedButton;

    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView resumedQuizRecyclerView;

    /**
     * Parameter order is Button, then RecyclerView; _localFieldCount is the base class's
     * observable-field count, and the resumed Impl passes 0.
     */
    protected Fragment2QuizResumedBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button quizResumedButton
        , android.support.v7.widget.RecyclerView resumedQuizRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quizResumedButton = quizResumedButton;
        this.resumedQuizRecyclerView = resumedQuizRecyclerView;
    }
}
