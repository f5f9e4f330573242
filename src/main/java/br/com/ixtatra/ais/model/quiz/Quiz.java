/*
 * Root of the quiz tree, read from JSON with Gson and stored with DBFlow; chapters point to it
 * through their quiz_id column and are loaded lazily by its local id.
 */
package br.com.ixtatra.ais.model.quiz;

import br.com.ixtatra.ais.model.CustomBaseModel;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class Quiz extends CustomBaseModel {
	public static final String GUIDED_QUIZ_FINALIZED_BROADCAST = "GUIDED_QUIZ_FINALIZED";
	public static final String GUIDED_QUIZ_EXECUTING = "GUIDED_QUIZ_EXECUTING";
	public static final String GUIDED_QUIZ_READY_TO_SEND_BROADCAST = "GUIDED_QUIZ_READY_TO_SEND_BROADCAST";
	public static final String GUIDED_QUIZ_REOPEN_TO_EDIT_BROADCAST = "GUIDED_QUIZ_REOPEN_TO_EDIT";

	/**
	 * Local row id; transient keeps Gson from filling it, so the JSON "id" goes to remoteID
	 * instead.
	 */
	transient long id;

	@SerializedName("id")
	Long remoteID;

	String name;

	List<QuizChapter> chapters;

	public Long getRemoteID() {
		return remoteID;
	}

	public List<QuizChapter> getChapters() {
		if(chapters == null || chapters.isEmpty())
			chapters = SQLite.select()
					.from(QuizChapter.class)
					.where(QuizChapter_Table.quiz_id.eq(id))
					.queryList();
		return chapters;
	}

	@Override
	protected void beforeSave() {
		if (chapters == null) return;
		for (QuizChapter chapter : chapters) {
			// QuizChapter_Table reads quiz_id from this back-reference, so each chapter is written
			// with this quiz's id.
			chapter.quiz = this;
		}
	}
}
