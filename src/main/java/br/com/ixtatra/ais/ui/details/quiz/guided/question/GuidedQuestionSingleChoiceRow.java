/*
 * Binds one single-choice quiz question into a row that can be rebound to another question.
 * setQuestion clears whatever the previous question left behind. It shows the history button only
 * when a QuizHistory row exists for this follow-up care and question, and builds one radio button
 * per answer. The row keeps the reply it edits in reply, which is either the one passed in or one
 * created on the first pick. answersArray ties each button's view ID back to its answer's remote
 * ID, so every checked change updates that reply and hands it to the listener with a flag saying
 * whether the chosen answer differs.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided.question;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.databinding.RowGuidedQuestionSingleChoiceBinding;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizQuestionAnswer;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;

public class GuidedQuestionSingleChoiceRow extends GuidedQuestionRow {

    //maps each radio button ID to the remote ID of its answer
    private LongSparseArray<Long> answersArray = new LongSparseArray<>();
    private RowGuidedQuestionSingleChoiceBinding binding;
    /**
     * Reply edited by this row for its current question; it is nulled at the start of every bind,
     * so a rebound row never writes into the previous question's reply.
     */
    private QuizReply reply;

    /**
     * Inflates without attaching to parent; the returned binding is what the constructor expects.
     */
    public static RowGuidedQuestionSingleChoiceBinding getDataBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_guided_question_single_choice, parent, false);
    }

    public GuidedQuestionSingleChoiceRow(RowGuidedQuestionSingleChoiceBinding dataBinding) {
        super(dataBinding);
        binding = dataBinding;
    }

    @Override
    public void setQuestion(@NonNull final QuizQuestion quizQuestion,
                            @Nullable QuizReply quizReply,
                            @NonNull final OnQuizReplyChangedListener listener,
                            @NonNull final Long followUpCareID, @NonNull final FragmentManager fragmentManager) {
        // Per-question state is cleared before anything else, because setQuestion can run again on
        // the same row: the reply, the ID map and, below, the buttons themselves.
        reply = null;
        answersArray.clear();
        binding.rowGuidedQuestionSingleChoiceLabel.setHint(quizQuestion.getQuestion());
        binding.rowGuidedQuestionSingleChoiceRadioGroup.removeAllViews();
        // The previous question's listener goes too: the group reports a checked button as it is
        // added below.
        binding.rowGuidedQuestionSingleChoiceRadioGroup.setOnCheckedChangeListener(null);
        binding.historyPickerImage.setImageResource(R.drawable.icon_date);
        binding.historyPickerImage.setColorFilter(Color.rgb(16, 113, 119));
        // Only whether a history row exists matters here; QuestionHistoryDialog runs its own query
        // with the same two IDs.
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
                    // Keys must match the ones QuestionHistoryDialog reads from its arguments in
                    // onCreateView.
                    bundle.putLong("followUpCareID", followUpCareID);
                    bundle.putLong("questionID", quizQuestion.getRemoteID());
                    questionHistoryDialog.setArguments(bundle);
                    questionHistoryDialog.show(fragmentManager, "QuestionHistoryDialog");
                }
            });
        }
        Context context = binding.rowGuidedQuestionSingleChoiceRadioGroup.getContext();

        Long selectedAnswerID = null;
        if (quizReply != null) {
            // A reply of any other type stops binding by throwing before any button is built.
            if (quizReply.type != QuizReply.Type.SINGLE_CHOICE) {
                throw new IllegalStateException("Reply for this Question must only be from type SINGLE_CHOICE. Question: " + quizQuestion.getRemoteID());
            } else {
                reply = quizReply;
            }

            // Only exactly one reply item selects a button. Zero or several items are logged
            // without crashing and leave every button unchecked.
            if (quizReply.getReplyItems().size() == 1) {
                selectedAnswerID = quizReply.getReplyItems().get(0).getAnswerID();
            } else {
                //a reply from SINGLE_CHOICE must not accept more than one "sub-reply"
                NKLog.logNonFatal(new IllegalStateException("SINGLE_CHOICE reply must have one and only one selected Answer. Question: " + quizQuestion.getRemoteID() + ", found <" + quizReply.getReplyItems().size() + "> answers."));
            }
        }
        //create radio buttons for each answer
        for (QuizQuestionAnswer answer : quizQuestion.getAnswers()) {
            // Create a new RadioButton
            AppCompatRadioButton radioButton = new AppCompatRadioButton(context);

            // Create a new LinearLayout.LayoutParams object for each RadioButton
            LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(radioParams);
            radioButton.setMinimumHeight((int) context.getResources().getDimension(R.dimen.quiz_fields_min_height));

            radioButton.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor));

            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.quiz_fields_selection_text_size));

            int radioPaddingLeft = (int) context.getResources().getDimension(R.dimen.quiz_fields_selection_padding_left);
            radioButton.setPadding(radioPaddingLeft, 0, 0, 0);

            radioButton.setButtonDrawable(R.drawable.radio_button);
            answersArray.append(answer.getRemoteID().intValue(), answer.getRemoteID());

            // The answer's remote ID, narrowed to int, doubles as the view ID, which is the value
            // RadioGroup reports as checkedId.
            radioButton.setId(answer.getRemoteID().intValue());
            radioButton.setText(answer.getAnswer());
            // Long.equals returns false for a null selectedAnswerID, so no button starts checked
            // when there was no usable reply.
            if (answer.getRemoteID().equals(selectedAnswerID)) {
                radioButton.setChecked(true);
            }
            binding.rowGuidedQuestionSingleChoiceRadioGroup.addView(radioButton);
        }

        // Attached only after every button is added, so the restored, prechecked answer is not
        // reported as a new pick.
        binding.rowGuidedQuestionSingleChoiceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, @IdRes int checkedId) {
                // The first pick on an unanswered question creates the reply; later picks reuse
                // it, so the listener keeps receiving the same object.
                if (reply == null) {
                    reply = new QuizReply();
                    reply.type = QuizReply.Type.SINGLE_CHOICE;
                }
                reply.date = new Date();
                Long selectedItemID = answersArray.get(checkedId);
                // The flag is false when the same answer is reported again, for example
                // singleAnswerID already 42 and checkedId 42. The date is still refreshed before
                // the listener runs.
                boolean hasReplyChanged = !selectedItemID.equals(reply.singleAnswerID);
                reply.singleAnswerID = selectedItemID;
                listener.onQuizReplyChanged(reply, hasReplyChanged);
            }
        });


    }

}
