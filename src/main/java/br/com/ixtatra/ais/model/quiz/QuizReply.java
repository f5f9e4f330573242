/*
 * Holds one answer to a quiz question that is parsed from JSON and stored with DBFlow, with choice
 * answers kept as child QuizReplyItem rows linked by reply_id. JSON fills textAnswer,
 * singleAnswerID or answersID, and beforeSave turns those IDs into entries in replyItems, which
 * the adapter writes after the parent row. Loading runs the other way: loadFromCursor fetches the
 * items, and loadChild rebuilds singleAnswerID or answersID from them according to type.
 */
package br.com.ixtatra.ais.model.quiz;

import br.com.ixtatra.ais.model.CustomBaseModel;
import br.com.ixtatra.ais.model.QuizToAnswer;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuizReply extends CustomBaseModel {

    public enum Type {
        TEXT,
        SINGLE_CHOICE,
        MULTIPLE_CHOICE
    }

    transient long id;

    /**
     * Being transient keeps this out of Gson, and the adapter stores only its id.
     */
    public transient QuizToAnswer quizToAnswer;

    @SerializedName("question_id")
    public Long questionID;

    public Type type;

    public Date date;

    @SerializedName("answer")
    public String textAnswer;

    // Parsed from JSON; turned into a single QuizReplyItem on save.
    @SerializedName("answer_id")
    public Long singleAnswerID;

    // Parsed from JSON; turned into one QuizReplyItem per answer on save.
    @SerializedName("answers_id")
    public List<Long> answersID;

    transient List<QuizReplyItem> replyItems;

    /**
     * Queries items whose reply_id equals this id whenever the cache is null or empty, so an empty
     * list is fetched again on each call; before the reply is saved, id is 0 and the query matches
     * reply_id 0.
     */
    public List<QuizReplyItem> getReplyItems() {
        if (replyItems == null || replyItems.isEmpty()) {
            replyItems = SQLite.select()
                    .from(QuizReplyItem.class)
                    .where(QuizReplyItem_Table.reply_id.eq(this.id))
                    .queryList();
        }
        return replyItems;
    }

    public void addReplyItem(QuizReplyItem replyItem) {
        this.getReplyItems().add(replyItem);
    }

    public boolean hasReply() {
        return (this.textAnswer != null && !this.textAnswer.isEmpty()) || this.singleAnswerID != null || (answersID != null && !answersID.isEmpty()) || (this.replyItems != null && !this.replyItems.isEmpty());
    }

    @Override
    public void load() {
        super.load();
        this.loadChild();
    }

    @Override
    public void load(DatabaseWrapper wrapper) {
        super.load(wrapper);
        this.loadChild();
    }

    private void loadChild() {
        // Expects replyItems to be non-null, which loadFromCursor ensures by calling
        // getReplyItems; a SINGLE_CHOICE reply takes only the first item's answerID.
        if (!replyItems.isEmpty() && this.type != Type.TEXT) {
            if (this.type == Type.SINGLE_CHOICE) {
                this.singleAnswerID = replyItems.get(0).answerID;
            }

            if (this.type == Type.MULTIPLE_CHOICE) {
                answersID = new ArrayList<>();
                for (QuizReplyItem replyItem : replyItems) {
                    answersID.add(replyItem.answerID);
                }
            }
        }
    }

    @Override
    protected void beforeSave() {

        if (replyItems == null) {
            replyItems = getReplyItems();
        }

        // Check for single answer (if exists, override).
        if (singleAnswerID != null) {
            if (replyItems.isEmpty()) {
                replyItems.add(new QuizReplyItem(this, singleAnswerID));
            } else {
                replyItems.get(0).answerID = singleAnswerID;
            }
        }

        // Check for multiple choice answers (only adds new ones).
        if (answersID != null) {
            // Only IDs with no stored row for this reply become new items: with answersID [5, 7]
            // and a stored item for 5, only 7 is added.
            for (Long answerID : answersID) {
                QuizReplyItem replyItem = SQLite.select()
                        .from(QuizReplyItem.class)
                        .where(QuizReplyItem_Table.answerID.eq(answerID))
                        .and(QuizReplyItem_Table.reply_id.eq(this.id))
                        .querySingle();
                if (replyItem == null) {
                    replyItems.add(new QuizReplyItem(this, answerID));
                }
            }

            // Cleared so that a later save does not query and add the same IDs again.
            answersID = null;
        }
        super.beforeSave();
    }
}
