/*
 * Question level of the quiz tree, read from JSON with Gson and stored with DBFlow. It carries the
 * prompt, answer kind, input limits and a required flag. It belongs to a category and owns
 * answers, loaded by its local id when the list is null or empty.
 */
package br.com.ixtatra.ais.model.quiz;

import br.com.ixtatra.ais.model.CustomBaseModel;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class QuizQuestion extends CustomBaseModel {

	transient Long id;

	String question;

	@SerializedName("id")
	Long remoteID;

	Type type;

	@SerializedName("input_type")
	InputType inputType;

	@SerializedName("max_length")
	int maxLength;

	@SerializedName("max_value")
	Float maxValue;

	@SerializedName("min_value")
	Float minValue;

	boolean required;

	List<QuizQuestionAnswer> answers;

	QuizCategory category;

	public List<QuizQuestionAnswer> getAnswers() {
		if (answers == null || answers.isEmpty())
			answers = SQLite.select()
					.from(QuizQuestionAnswer.class)
					.where(QuizQuestionAnswer_Table.question_id.eq(id))
					.queryList();
		return answers;
	}

	public Long getRemoteID() {
		return remoteID;
	}

	public String getQuestion() {
		// Required questions are marked for display: a required question "Age" returns "* Age".
		if (required)
			return "* " + question;
		else return question;
	}

	public Type getType() {
		return type;
	}

	public InputType getInputType() {
		return inputType;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public Float getMaxValue() {
		return maxValue;
	}

	public Float getMinValue() {
		return minValue;
	}

	public boolean isRequired() {
		return required;
	}

	public QuizCategory getCategory() {
		return category;
	}

	@Override
	protected void beforeSave() {
		if (answers != null)
			for (QuizQuestionAnswer answer : answers) {
				// Links each in-memory answer back to this question.
				answer.question = this;
			}

		super.beforeSave();
	}

	public enum Type {
		TEXT,
		SINGLE_CHOICE,
		MULTIPLE_CHOICE
	}

	public enum InputType {
		INTEGER,
		FLOAT,
		STRING,
		DATE
	}
}
