/*
 * Binds one free-text quiz question into a row that can be rebound. setQuestion resets the
 * EditableTextView and shows the history button only when a QuizHistory row exists. It then sets
 * input type, length, mask and numeric bounds from the question, and restores any TEXT reply. Each
 * text change updates the kept reply, creating it on the first edit, and passes it to the listener
 * with a flag telling whether the text differs from what was stored.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided.question;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.databinding.RowGuidedQuestionTextBinding;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;

public class GuidedQuestionTextRow extends GuidedQuestionRow {
    private RowGuidedQuestionTextBinding binding;
    /**
     * Reply edited by this row; nulled on every bind so a rebound row never edits the previous
     * question's reply.
     */
    private QuizReply reply;

    public static RowGuidedQuestionTextBinding getDataBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_guided_question_text, parent, false);
    }

    public GuidedQuestionTextRow(RowGuidedQuestionTextBinding dataBinding) {
        super(dataBinding);
        binding = dataBinding;
    }

    @Override
    public void setQuestion(@NonNull final QuizQuestion quizQuestion, @Nullable final QuizReply quizReply, @NonNull final OnQuizReplyChangedListener listener, @NonNull final Long followUpCareID, @NonNull final FragmentManager fragmentManager) {
        reply = null;
        // Clears what the previous question configured on the field before this question's
        // settings are applied.
        binding.rowGuidedQuestionText.reset();
        binding.historyPickerImage.setImageResource(R.drawable.icon_date);
        binding.historyPickerImage.setColorFilter(Color.rgb(16, 113, 119));
        // Same lookup as the single-choice row; QuestionHistoryDialog repeats it with the IDs put
        // into the bundle.
        QuizHistory quizHistory = SQLite.select().from(QuizHistory.class).where(QuizHistory_Table.followupcareId.eq(followUpCareID)).and(QuizHistory_Table.questionId.eq(quizQuestion.getRemoteID())).querySingle();
        if (quizHistory == null) {
            binding.historyPickerImage.setVisibility(View.GONE);
        } else {
            binding.historyPickerImage.setVisibility(View.VISIBLE);
            binding.historyPickerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final QuestionHistoryDialog questionHistoryDialog = new QuestionHistoryDialog();
                    Bundle bundle = new Bundle();
                    bundle.putLong("followUpCareID", followUpCareID);
                    bundle.putLong("questionID", quizQuestion.getRemoteID());
                    questionHistoryDialog.setArguments(bundle);
                    questionHistoryDialog.show(fragmentManager, "QuestionHistoryDialog");
                }
            });
        }
        binding.rowGuidedQuestionText.setHint(quizQuestion.getQuestion());
        // Without an input type the field keeps what reset left. The null check also matters
        // because switching on a null enum throws NullPointerException.
        if (quizQuestion.getInputType() != null) {
            switch (quizQuestion.getInputType()) {
                case INTEGER:
                    binding.rowGuidedQuestionText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    break;
                case FLOAT:
                    binding.rowGuidedQuestionText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                case STRING:
                    binding.rowGuidedQuestionText.setInputType(InputType.TYPE_CLASS_TEXT);
                    // A non-positive maxLength falls back to 255 (0xFF) characters, so maxLength 0
                    // gives 255 while 40 gives 40.
                    binding.rowGuidedQuestionText.setMaxLength(quizQuestion.getMaxLength() > 0 ? quizQuestion.getMaxLength() : 0xFF);
                    break;
                case DATE:
                    binding.rowGuidedQuestionText.setInputType(InputType.TYPE_CLASS_DATETIME);
                    // Date answers are typed through a two-two-four digit mask.
                    binding.rowGuidedQuestionText.setMask("##/##/####");
                    break;
                default:
                    break;
            }
        }

        // Numeric bounds apply only to INTEGER and FLOAT questions, and each bound only when the
        // question defines it.
        if (quizQuestion.getInputType() == QuizQuestion.InputType.INTEGER || quizQuestion.getInputType() == QuizQuestion.InputType.FLOAT) {
            if (quizQuestion.getMinValue() != null) {
                binding.rowGuidedQuestionText.setMinValue(quizQuestion.getMinValue());
            }
            if (quizQuestion.getMaxValue() != null) {
                binding.rowGuidedQuestionText.setMaxValue(quizQuestion.getMaxValue());
            }
        }

        if (quizReply != null) {
            if (quizReply.type != QuizReply.Type.TEXT) {
                throw new IllegalStateException("Reply for this Question must only be from type TEXT. Question: " + quizQuestion.getRemoteID());
            } else {
                // Saved text is restored before the change listener below is set, so restoring it
                // is not reported through that listener.
                binding.rowGuidedQuestionText.setText(quizReply.textAnswer);
                reply = quizReply;

            }
        }

        binding.rowGuidedQuestionText.setOnTextChangedListener(new EditableTextView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String newText) {
                // The first edit on an unanswered question creates the reply; later edits reuse
                // the same object.
                if (reply == null) {
                    reply = new QuizReply();
                    reply.type = QuizReply.Type.TEXT;
                }
                reply.date = new Date();
                // Compared with the text stored before this edit, so a repeated text still
                // refreshes the date but reports false.
                boolean hasReplyChanged = !newText.equals(reply.textAnswer);
                reply.textAnswer = newText;
                listener.onQuizReplyChanged(reply, hasReplyChanged);
            }
        });


    }
}
