/*
 * Binds one multiple-choice question to a column of CheckBoxes, one per answer, and keeps a
 * QuizReply in step with which boxes are checked. setQuestion resets the row for reuse and shows
 * the history button only when a QuizHistory row exists for this follow-up care and question. It
 * also indexes the given reply's items by answer id, so matching boxes start checked. Each toggle
 * then goes through onCheckedChanged, which creates the reply on the first tick if none was given,
 * adds or removes a QuizReplyItem, and passes the reply to the listener with shouldSave true.
 */
package br.com.ixtatra.ais.ui.details.quiz.guided.question;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.databinding.RowGuidedQuestionMultipleChoiceBinding;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizQuestionAnswer;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.QuizReplyItem;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.HashMap;

public class GuidedQuestionMultipleChoiceRow extends GuidedQuestionRow implements CompoundButton.OnCheckedChangeListener {

    private RowGuidedQuestionMultipleChoiceBinding binding;
    /**
     * Maps an answer's remote id to the QuizReplyItem that currently represents that ticked
     * answer. It is cleared on each bind and updated on each toggle.
     */
    private HashMap<Long, QuizReplyItem> replyItemsHash;
    private OnQuizReplyChangedListener onQuizReplyChangedListener;
    /**
     * Null until setQuestion receives a reply or the first box is ticked.
     */
    private QuizReply reply;

    public GuidedQuestionMultipleChoiceRow(RowGuidedQuestionMultipleChoiceBinding binding) {
        super(binding);
        replyItemsHash = new HashMap<>();
        this.binding = binding;
    }

    /**
     * Inflates without attaching to parent, since RecyclerView attaches item views itself.
     */
    public static RowGuidedQuestionMultipleChoiceBinding getDataBinding(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return DataBindingUtil.inflate(inflater,
                R.layout.row_guided_question_multiple_choice,
                parent,
                false);
    }

    @Override
    public void setQuestion(@NonNull final QuizQuestion quizQuestion,
                            @Nullable QuizReply quizReply,
                            @NonNull OnQuizReplyChangedListener listener,
                            @NonNull final Long followUpCareID,
                            @NonNull final FragmentManager fragmentManager) {
        // Holders are reused for other questions, so the previous reply, answer index and
        // checkboxes are dropped before binding.
        reply = null;
        onQuizReplyChangedListener = listener;

        binding.rowGuidedQuestionMultipleChoiceAnswersContainer.removeAllViews();
        replyItemsHash.clear();

        final Context context = binding.rowGuidedQuestionMultipleChoiceAnswersContainer.getContext();

        binding.historyPickerImage.setImageResource(R.drawable.icon_date);
        binding.historyPickerImage.setColorFilter(Color.rgb(16, 113, 119));

        QuizHistory history = SQLite.select().from(QuizHistory.class).
                where(QuizHistory_Table.followupcareId.eq(followUpCareID))
                .and(QuizHistory_Table.questionId.eq(quizQuestion.getRemoteID())).querySingle();

        // querySingle gives null when no history row matches, and the date button is then removed
        // from layout.
        if (history == null) {
            binding.historyPickerImage.setVisibility(View.GONE);
        } else {
            binding.historyPickerImage.setVisibility(View.VISIBLE);
            binding.historyPickerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionHistoryDialog dialog = new QuestionHistoryDialog();
                    Bundle args = new Bundle();
                    args.putLong("followUpCareID", followUpCareID);
                    args.putLong("questionID", quizQuestion.getRemoteID());
                    dialog.setArguments(args);
                    dialog.show(fragmentManager, "QuestionHistoryDialog");
                }
            });
        }

        binding.rowGuidedQuestionMultipleChoiceLabel.setHint(quizQuestion.getQuestion());

        // A reply of any other type throws instead of binding. A reply with no items is only
        // logged, and every box starts unchecked.
        if (quizReply != null) {
            if (quizReply.type != QuizReply.Type.MULTIPLE_CHOICE) {
                throw new IllegalStateException("Reply for this Question must only be from type MULTIPLE_CHOICE. Question: " + quizQuestion.getRemoteID());
            } else {
                reply = quizReply;
                if (quizReply.getReplyItems().size() != 0) {
                    for (QuizReplyItem replyItem : quizReply.getReplyItems()) {
                        replyItemsHash.put(replyItem.getAnswerID(), replyItem);
                    }
                } else {
                    NKLog.logNonFatal(new IllegalStateException("MULTIPLE_CHOICE reply should (for processing and network performances sake) have at least one selected Answer"));
                }
            }
        }

        for (QuizQuestionAnswer answer : quizQuestion.getAnswers()) {

            CheckBox answerView = new CheckBox(context);

            // Sets visual settings
            answerView.setMinimumHeight((int) context.getResources().getDimension(R.dimen.quiz_fields_min_height));
            answerView.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor));
            answerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.quiz_fields_selection_text_size));
            int radioPaddingLeft = (int) context.getResources().getDimension(R.dimen.quiz_fields_selection_padding_left);
            answerView.setPadding(radioPaddingLeft, 0, 0, 0);
            answerView.setButtonDrawable(R.drawable.checkbox_button);

            // The view id is the answer's remote id narrowed to int. The Long id itself is kept in
            // the tag below for the listener.
            answerView.setId(answer.getRemoteID().intValue());
            answerView.setText(answer.getAnswer());

            // Boxes are pre-checked before setOnCheckedChangeListener(this), so restoring a saved
            // reply does not fire onCheckedChanged and add duplicate items.
            if (replyItemsHash.containsKey(answer.getRemoteID())) {
                answerView.setChecked(true);
            }

            // Sets up a selection listener
            answerView.setTag(R.id.TAG_ANSWER_ID, answer.getRemoteID());
            answerView.setOnCheckedChangeListener(this);
            binding.rowGuidedQuestionMultipleChoiceAnswersContainer.addView(answerView);
        }
    }

    /**
     * Gets the answer id from the tag set in setQuestion and refreshes the reply date on every
     * toggle. Ticking answer 7 creates a new item, adds it to the reply and stores it under key 7.
     * Unticking 7 later removes and deletes that same item and drops the key.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean value) {
        Long answerID = (Long) buttonView.getTag(R.id.TAG_ANSWER_ID);

        if (reply == null) {
            reply = new QuizReply();
            reply.type = QuizReply.Type.MULTIPLE_CHOICE;
        }

        reply.date = new Date();

        if (value) {
            QuizReplyItem item = new QuizReplyItem(reply, answerID);
            reply.addReplyItem(item);
            replyItemsHash.put(answerID, item);
        } else {
            // Unchecking relies on the entry added when the box was ticked or loaded from the
            // reply; the id also leaves answersID, from which beforeSave would store it again.
            QuizReplyItem item = replyItemsHash.get(answerID);
            reply.getReplyItems().remove(item);
            item.delete();
            replyItemsHash.remove(answerID);
            if (reply.answersID != null) {
                reply.answersID.remove(answerID);
            }
        }

        // The same reply instance is passed on every toggle, always with shouldSave true.
        onQuizReplyChangedListener.onQuizReplyChanged(reply, true);
    }
}
