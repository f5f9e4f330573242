/*
 * Exposes the message TextView and PersonView of one inflated quiz layout as final fields, so
 * callers reach them without any lookup by id.
 */
package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_2_quiz layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment2QuizBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.TextView form2MissingQuizToAnswerMessage;

    @android.support.annotation.NonNull
    public final br.com.ixtatra.ais.common.view.PersonView form2PersonView;

    /**
     * The TextView comes before the PersonView; _localFieldCount is how many observable fields the
     * base class tracks, and the quiz Impl passes 0.
     */
    protected Fragment2QuizBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView form2MissingQuizToAnswerMessage
        , br.com.ixtatra.ais.common.view.PersonView form2PersonView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.form2MissingQuizToAnswerMessage = form2MissingQuizToAnswerMessage;
        this.form2PersonView = form2PersonView;
    }
}
