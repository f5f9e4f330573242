/*
 * Sets the ViewHolder contract for guided question rows: subclasses implement setQuestion to bind
 * a question with its optional saved reply and receive an OnQuizReplyChangedListener for edits.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided.question;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizReply;

public abstract class GuidedQuestionRow extends RecyclerView.ViewHolder {

    GuidedQuestionRow(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    public abstract void setQuestion(@NonNull QuizQuestion question, @Nullable QuizReply reply, @NonNull OnQuizReplyChangedListener listener, @NonNull Long followUpCareID, @NonNull FragmentManager fragmentManager);

    public interface OnQuizReplyChangedListener {
        /**
         * shouldSave tells the receiver whether to persist editedReply; the multiple-choice row
         * always passes true.
         */
        void onQuizReplyChanged(@NonNull QuizReply editedReply, boolean shouldSave);
    }
}
