/*
 * Requests one page of follow-up care completions from /completions with a GET and parses the JSON
 * array body into a list of FollowUpCareCompletion by Gson reflection.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.FollowUpCareCompletion;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class GetFollowUpCareCompletionsRequest extends ServerRequest<List<FollowUpCareCompletion>> {

    GetFollowUpCareCompletionsRequest(Context context, Long timeInMillis, int page, int limit, Listener<List<FollowUpCareCompletion>> listener) {
        // page goes into _offset as is; timeInMillis 5000, page 1, limit 20 give
        // "/completions?since=5000&_offset=1&_limit=20".
        super(context,
                Method.GET,
                String.format(Locale.US, "/completions?since=%d&_offset=%d&_limit=%d", timeInMillis, page, limit),
                listener
        );
    }

    @Override
    protected Response<List<FollowUpCareCompletion>> parseResponse(NetworkResponse response) {
        List<FollowUpCareCompletion> followUpCareCompletions;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The anonymous TypeToken subclass captures ArrayList<FollowUpCareCompletion> so that
            // each element is built as a FollowUpCareCompletion.
            Type listType = new TypeToken<ArrayList<FollowUpCareCompletion>>() {
            }.getType();
            // An empty body makes Gson return null, which is still wrapped as a success below.
            followUpCareCompletions = new Gson().fromJson(jsonResponseString, listType);
            return Response.success(followUpCareCompletions, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached only for an unsupported charset; JSON errors from fromJson are not caught
            // here.
            return Response.error(new ParseError(e));
        }
    }
}
