/*
 * Middle level of the quiz tree: a category belongs to a chapter through chapter_id and owns
 * questions, queried by its local id when the in-memory list is null or empty, with beforeSave
 * pointing each question back here.
 */
package br.com.ixtatra.ais.model.quiz;

import br.com.ixtatra.ais.model.CustomBaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class QuizCategory extends CustomBaseModel {

	transient Long id;

	String name;

	List<QuizQuestion> questions;

	QuizChapter chapter;

	public String getName() {
		return name;
	}

	public List<QuizQuestion> getQuestions() {
		if(questions == null || questions.isEmpty())
			questions = SQLite.select()
					.from(QuizQuestion.class)
					.where(QuizQuestion_Table.category_id.eq(id))
					.queryList();
		return questions;
	}

	@Override
	protected void beforeSave() {
		if (questions != null)
			for (QuizQuestion question : questions) {
				question.category = this;
			}
		super.beforeSave();
	}
}
