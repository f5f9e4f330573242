/*
 * Records one attempt at a quiz, linked by the quiz's remote ID. getQuiz queries on every call.
 * getReplies caches its replies, and beforeSave points each cached reply back at this object.
 */
package br.com.ixtatra.ais.model;

import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.QuizReply_Table;
import br.com.ixtatra.ais.model.quiz.Quiz_Table;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class QuizToAnswer extends CustomBaseModel{

    /**
     * Among the fields here, only quizID has a JSON name (quiz_id); Gson skips the transient ones.
     */
    @SerializedName("quiz_id")
    public long quizID;
    public transient boolean alreadyFinishedOnce;
    public Integer currentChapterNumber;
    public transient long id;
    public transient SyncOperation syncOperation;
    public Quiz getQuiz(){
        return SQLite.select()
                .from(Quiz.class)
                .where(Quiz_Table.remoteID.eq(quizID))
                .querySingle();
    }
    List<QuizReply> replies;
    public List<QuizReply> getReplies(){
        // A cached list that is empty is queried again, so an attempt with no replies queries on
        // every call.
        if(replies == null || replies.isEmpty()){
            replies = SQLite.select()
                    .from(QuizReply.class)
                    .where(QuizReply_Table.quizToAnswer_id.eq(id))
                    .queryList();
            for (QuizReply reply :
                    replies) {
                reply.load();
            }
        }
        return replies;
    }

    @Override
    protected void beforeSave() {
        // Runs only when replies were fetched or assigned, and sets the back-reference before this
        // object is saved.
        if(replies != null){
            for(QuizReply reply :
                    replies) {
                reply.quizToAnswer = this;
            }
        }
    }
}
