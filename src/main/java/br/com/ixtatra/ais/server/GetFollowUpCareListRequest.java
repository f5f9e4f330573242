/*
 * Requests one page of follow-up cares from /followupcares with a GET and parses the JSON array
 * body into a list of FollowUpCare. Gson handles FollowUpCare by reflection, and every nested
 * HistorySectionRow value goes to HistorySectionRowDeserializer.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.history.HistorySectionRow;
import br.com.ixtatra.ais.model.history.HistorySectionRowDeserializer;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class GetFollowUpCareListRequest extends ServerRequest<List<FollowUpCare>> {

    GetFollowUpCareListRequest(Context context, int page, int limit, Listener<List<FollowUpCare>> listener) {
        // page is sent unchanged as _offset; page 3, limit 10 give
        // "/followupcares?_offset=3&_limit=10", with no since filter.
        super(context, Method.GET, String.format(Locale.US, "/followupcares?_offset=%d&_limit=%d", page, limit), listener);
    }

    @Override
    protected Response<List<FollowUpCare>> parseResponse(NetworkResponse response) {
        List<FollowUpCare> results;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));

            JsonParser jsonParser = new JsonParser();
            // getAsJsonArray throws IllegalStateException for an object or other non-array body,
            // and that exception is not caught here.
            JsonElement jsonResults = jsonParser.parse(jsonResponseString).getAsJsonArray();

            Type listType = new TypeToken<ArrayList<FollowUpCare>>() {
            }.getType();
            // The adapter is keyed on HistorySectionRow.class, so it applies at any depth where
            // that type appears inside FollowUpCare, not to the list itself.
            results = new GsonBuilder().registerTypeAdapter(HistorySectionRow.class, new HistorySectionRowDeserializer()).create().fromJson(jsonResults, listType);
            return Response.success(results, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Only a charset the platform can't decode leads here.
            return Response.error(new ParseError(e));
        }
    }
}
