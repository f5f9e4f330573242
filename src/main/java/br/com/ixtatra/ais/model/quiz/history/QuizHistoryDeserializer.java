/*
 * Turns one JSON object into a list of QuizHistory items, one per element of its previous_answers
 * array. Each item takes question_id from its element and followupcare_id from the outer object.
 * Each entry of the element's answers array becomes a HistoryReply built from value, field and
 * date. The new objects keep id and quizHistoryId at 0.
 */
package br.com.ixtatra.ais.model.quiz.history;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuizHistoryDeserializer implements JsonDeserializer<List<QuizHistory>> {
	@Override
	public List<QuizHistory> deserialize(JsonElement json, Type typeOfT,
										 JsonDeserializationContext context) throws JsonParseException {
		ArrayList<QuizHistory> list = new ArrayList<>();

		JsonObject jsonObject = json.getAsJsonObject();
		// A missing key makes get return null, so the following call fails with a
		// NullPointerException rather than a JsonParseException.
		JsonArray previousAnswers = jsonObject.get("previous_answers").getAsJsonArray();
		for (JsonElement value : previousAnswers) {
			JsonObject current = value.getAsJsonObject();
			QuizHistory quizHistory = new QuizHistory();
			quizHistory.questionId = current.get("question_id").getAsLong();
			quizHistory.followupcareId = jsonObject.get("followupcare_id").getAsLong();
			quizHistory.historyReplys = new ArrayList<>();

			JsonArray questionHistories = current.getAsJsonArray("answers");
			for (JsonElement questionHistory : questionHistories) {
				JsonObject currentQuestion = questionHistory.getAsJsonObject();
				HistoryReply historyReply = new HistoryReply();
				historyReply.answer = currentQuestion.get("value").getAsString();
				historyReply.question = currentQuestion.get("field").getAsString();
				try {
					// A date not in the yyyy-MM-dd pattern prints a stack trace and leaves date
					// null while the reply is still added.
					historyReply.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(currentQuestion.get("date").getAsString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				quizHistory.historyReplys.add(historyReply);
			}

			list.add(quizHistory);
		}
		return list;
	}
}
