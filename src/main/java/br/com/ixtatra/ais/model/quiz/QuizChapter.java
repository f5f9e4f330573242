/*
 * Chapter level of the quiz tree: it points to its quiz by quiz_id and owns categories, queried by
 * this chapter's id whenever the in-memory list is null or empty.
 */
package br.com.ixtatra.ais.model.quiz;

import br.com.ixtatra.ais.model.CustomBaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class QuizChapter extends CustomBaseModel {
	transient Long id;

	String name;

	List<QuizCategory> categories;

	Quiz quiz;

	public List<QuizCategory> getCategories() {
		if (categories == null || categories.isEmpty())
			categories = SQLite.select()
					.from(QuizCategory.class)
					.where(QuizCategory_Table.chapter_id.eq(id))
					.queryList();

		return categories;
	}

	public long getID() {
		// Unboxes id, so calling this on a chapter that was never inserted or loaded throws
		// NullPointerException.
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	protected void beforeSave() {
		if (categories != null)
			for (QuizCategory category : categories) {
				// QuizCategory_Table takes chapter_id from this back-reference.
				category.chapter = this;
			}
		super.beforeSave();
	}
}
