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

    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment2QuizGuidedBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_2_quiz_guided, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment2QuizGuidedBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_2_quiz_guided, null, false, bindingComponent);
    }
    public static Fragment2QuizGuidedBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment2QuizGuidedBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Fragment2QuizGuidedBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_2_quiz_guided);
    }
}
