/*
 * Binds one quiz question in the summary grid. The question text becomes the field's hint, and the
 * reply, if there is one, becomes its text: either the typed answer or the labels of the chosen
 * options. The row also shows or hides its right and bottom dividers, as the adapter decides, so
 * the cells form a bordered grid.
 */
package br.com.ixtatra.ais.ui.details.quiz.resumed;

import android.databinding.DataBindingUtil;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.RowQuestionBinding;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizQuestionAnswer;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.QuizReplyItem;

import java.util.Set;

class QuestionRow extends RecyclerView.ViewHolder {

    public RowQuestionBinding binding;

    static RowQuestionBinding getDataBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.row_question, parent, false);
    }

    QuestionRow(RowQuestionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Uses the question text as the hint and fills the field from the reply; with a null reply the
     * field is cleared, as a recycled row may still show another question's answer.
     */
    void setQuestion(QuizQuestion question, QuizReply reply) {
        binding.rowQuestionEditableTextView.setHint(question.getQuestion());

        String replyText = "";
        if (reply != null) {
            if (reply.questionID != null || reply.singleAnswerID != null || reply.textAnswer == null) {
                QuizQuestion.Type type = question.getType();
                if (type == QuizQuestion.Type.TEXT) {
                    replyText = reply.textAnswer;
                } else {
                    // Option answers: the chosen answer IDs are gathered into a set, then the
                    // question's answers are walked in their own order and the matching labels are
                    // joined with commas. For example, answers 1 'Yes', 2 'No' and 3 'N/A' with
                    // reply items 3 and 1 give 'Yes, N/A'.
                    Set<Long> ids = new ArraySet<>();
                    for (QuizReplyItem item : reply.getReplyItems()) {
                        ids.add(item.answerID);
                    }

                    for (QuizQuestionAnswer answer : question.getAnswers()) {
                        if (ids.contains(answer.getRemoteID())) {
                            if(!replyText.isEmpty()) {
                                replyText+=", ";
                            }
                            replyText += answer.getAnswer();
                        }
                    }
                }
            }
        }
        binding.rowQuestionEditableTextView.setText(replyText);

    }

    /**
     * Each flag switches between VISIBLE and GONE, so a hidden divider takes no space.
     */
    void showDividers(boolean right, boolean bot) {
        binding.rowQuestionDividerRight.setVisibility(right ? View.VISIBLE : View.GONE);
        binding.rowQuestionDividerBottom.setVisibility(bot ? View.VISIBLE : View.GONE);
    }
}
