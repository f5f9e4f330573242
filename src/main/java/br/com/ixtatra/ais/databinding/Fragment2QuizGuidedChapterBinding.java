/*
 * Exposes the single RecyclerView of the guided-chapter layout as a final field, set once from a
 * subclass through the protected constructor.
 */
package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_2_quiz_guided_chapter layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment2QuizGuidedChapterBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView quizGuidedChapterRecyclerView;

    /**
     * _localFieldCount is the base class's observable-field count; the chapter Impl passes 0
     * because nothing is observed.
     */
    protected Fragment2QuizGuidedChapterBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView quizGuidedChapterRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quizGuidedChapterRecyclerView = quizGuidedChapterRecyclerView;
    }
}
