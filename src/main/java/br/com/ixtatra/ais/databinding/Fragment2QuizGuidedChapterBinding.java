package br.com.ixtatra.ais.databinding;

/**
 * Abstract binding for the fragment_2_quiz_guided_chapter layout. Each view with an id is a final field,
 * set once in the constructor. A concrete subclass supplies the views.
 */
public abstract class Fragment2QuizGuidedChapterBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView quizGuidedChapterRecyclerView;

    protected Fragment2QuizGuidedChapterBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView quizGuidedChapterRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quizGuidedChapterRecyclerView = quizGuidedChapterRecyclerView;
    }

    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedChapterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedChapterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment2QuizGuidedChapterBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_2_quiz_guided_chapter, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedChapterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Fragment2QuizGuidedChapterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<Fragment2QuizGuidedChapterBinding>inflate(inflater, br.com.ixtatra.ais.R.layout.fragment_2_quiz_guided_chapter, null, false, bindingComponent);
    }
    public static Fragment2QuizGuidedChapterBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Fragment2QuizGuidedChapterBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Fragment2QuizGuidedChapterBinding)bind(bindingComponent, view, br.com.ixtatra.ais.R.layout.fragment_2_quiz_guided_chapter);
    }
}
