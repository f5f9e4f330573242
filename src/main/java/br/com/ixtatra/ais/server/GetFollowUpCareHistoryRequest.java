/*
 * Fetches the history of one follow-up care from /followupcares/{id}/history with a GET. The body
 * is parsed as a JSON object, and that object is turned into a List<QuizHistory> by
 * QuizHistoryDeserializer, registered for that list type.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistoryDeserializer;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

class GetFollowUpCareHistoryRequest extends ServerRequest<List<QuizHistory>> {

    GetFollowUpCareHistoryRequest(Context context, long followupCareId, Listener<List<QuizHistory>> listener) {
        // followupCareId 42 gives "/followupcares/42/history".
        super(context, Method.GET, String.format(Locale.US, "/followupcares/%d/history", followupCareId), listener);
    }

    @Override
    protected Response<List<QuizHistory>> parseResponse(NetworkResponse response) {
        List<QuizHistory> quizHistories;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));

            JsonParser jsonParser = new JsonParser();
            // getAsJsonObject throws IllegalStateException if the body is a JSON array or another
            // non-object value, and that exception is not caught here.
            JsonElement jsonResult = jsonParser.parse(jsonResponseString).getAsJsonObject();

            // The adapter is registered for this exact List<QuizHistory> type, so fromJson must be
            // called with the same Type to reach it.
            Type elementType = new TypeToken<List<QuizHistory>>() {}.getType();
            // QuizHistoryDeserializer, rather than Gson's default reflection, handles the list.
            quizHistories = new GsonBuilder().registerTypeAdapter(elementType, new QuizHistoryDeserializer()).create().fromJson(jsonResult,  elementType);
            return Response.success(quizHistories, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached only when the header names an unknown charset; unlike the other requests,
            // the ParseError carries no cause.
            return Response.error(new ParseError());
        }
    }
}
