/*
 * Fetches one quiz by id from /quiz/{id} with a GET and parses the JSON body into a Quiz by Gson
 * reflection.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.quiz.Quiz;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

class GetQuizRequest extends ServerRequest<Quiz> {

    GetQuizRequest(Context context, Long quizID, Listener<Quiz> listener) {
        // quizID is unboxed by Long.toString, so a null id throws NullPointerException; 12 gives
        // "/quiz/12".
        super(context, Method.GET, "/quiz/" + Long.toString(quizID), listener);
    }

    @Override
    protected Response<Quiz> parseResponse(NetworkResponse response) {
        Quiz quiz;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The body must be a JSON object matching Quiz's fields; an empty body gives null.
            quiz = new Gson().fromJson(jsonResponseString, Quiz.class);
            return Response.success(quiz, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached only when the header names an unsupported charset.
            return Response.error(new ParseError(e));
        }
    }
}
