/*
 * One stored answer: Gson maps the keys date, field and value onto date, question and answer,
 * skips transient id, and quizHistoryId links the row to a QuizHistory.
 */
package br.com.ixtatra.ais.model.quiz.history;

import br.com.ixtatra.ais.model.CustomBaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HistoryReply extends CustomBaseModel {
	transient long id;	// Not used in json

	public long quizHistoryId;

	@SerializedName("date")
	public Date date;

	@SerializedName("field")
	public String question;

	@SerializedName("value")
	public String answer;
}
