/*
 * One chosen answer of a QuizReply, stored as a row whose reply_id points at the parent;
 * newInstance uses the empty constructor when loading.
 */
package br.com.ixtatra.ais.model.quiz;

import br.com.ixtatra.ais.model.CustomBaseModel;

public class QuizReplyItem extends CustomBaseModel {

    transient long id;

    public QuizReply reply;

    public Long answerID;

    public Long getAnswerID() {
        return answerID;
    }

    public QuizReplyItem() {
    }

    public QuizReplyItem(QuizReply reply, Long answerID) {
        this.reply = reply;
        this.answerID = answerID;
    }

}
