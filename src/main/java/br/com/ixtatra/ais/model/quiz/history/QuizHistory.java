/*
 * Groups the replies given to one question of one follow-up. historyReplys is transient, so Gson
 * skips it; the deserializer fills it, or getReplyItems loads it from the database. Both delete
 * overloads remove every reply before the history row itself.
 */
package br.com.ixtatra.ais.model.quiz.history;

import android.support.annotation.NonNull;

import br.com.ixtatra.ais.model.CustomBaseModel;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class QuizHistory extends CustomBaseModel {

	@SerializedName("previous_answers")
	public transient List<HistoryReply> historyReplys;

	@SerializedName("followupcare_id")
	public long followupcareId;

	@SerializedName("question_id")
	public long questionId;

	transient long id;

	public List<HistoryReply> getReplyItems() {
		// A null or empty list triggers a query for replies whose quizHistoryId equals this id; a
		// list that already holds items is returned unchanged.
		if (historyReplys == null || historyReplys.isEmpty()) {
			historyReplys = SQLite.select()
					.from(HistoryReply.class)
					.where(HistoryReply_Table.quizHistoryId.eq(id))
					.queryList();
		}

		return historyReplys;
	}

	public long getId() {
		return id;
	}

	@Override
	public boolean delete(@NonNull DatabaseWrapper databaseWrapper) {
		for (HistoryReply reply : getReplyItems()) {
			reply.delete(databaseWrapper);
		}

		return super.delete(databaseWrapper);
	}

	@Override
	public boolean delete() {
		for (HistoryReply reply : getReplyItems()) {
			reply.delete();
		}

		return super.delete();
	}
}
