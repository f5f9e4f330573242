/*
 * Leaf of the quiz tree: one answer option with its text, server id and owning question, which
 * QuizQuestion.beforeSave assigns.
 */
package br.com.ixtatra.ais.model.quiz;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class QuizQuestionAnswer extends BaseModel {

	transient Long id;

	String answer;

	@SerializedName("id")
	Long remoteID;

	QuizQuestion question;

	public Long getRemoteID() {
		return remoteID;
	}

	public String getAnswer() {
		return answer;
	}
}
