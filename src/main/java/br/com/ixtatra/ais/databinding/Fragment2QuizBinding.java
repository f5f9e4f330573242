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

    protected Fragment2QuizBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView form2MissingQuizToAnswerMessage
        , br.com.ixtatra.ais.common.view.PersonView form2PersonView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.form2MissingQuizToAnswerMessage = form2MissingQuizToAnswerMessage;
        this.form2PersonView = form2PersonView;
    }

    @android.support.annotation.NonNull
    public static Fragment2QuizBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment2QuizBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_2_quiz, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment2QuizBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_2_quiz, null, false, bindingComponent);
    }
    public static Fragment2QuizBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment2QuizBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Fragment2QuizBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_2_quiz);
    }
}
