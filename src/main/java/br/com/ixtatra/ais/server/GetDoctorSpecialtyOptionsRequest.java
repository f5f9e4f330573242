/*
 * Requests one page of doctor specialty options from /monitoring/specialties with a GET and parses
 * the JSON array body into a list of DoctorSpecialtyOption by Gson reflection.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;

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

class GetDoctorSpecialtyOptionsRequest extends ServerRequest<List<DoctorSpecialtyOption>> {
    GetDoctorSpecialtyOptionsRequest(Context context, Long timeInMillis, int page, int limit, Listener<List<DoctorSpecialtyOption>> listener) {
        // page is passed as _offset unchanged; timeInMillis 0, page 0, limit 100 give
        // "/monitoring/specialties?since=0&_offset=0&_limit=100". A null timeInMillis is formatted
        // as the text "null".
        super(context,
                Method.GET,
                String.format(Locale.US, "/monitoring/specialties?since=%d&_offset=%d&_limit=%d", timeInMillis, page, limit),
                listener
        );
    }

    @Override
    protected Response<List<DoctorSpecialtyOption>> parseResponse(NetworkResponse response) {
        List<DoctorSpecialtyOption> doctorSpecialtyOptions;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The TypeToken subclass preserves the element type that plain List.class would lose.
            Type listType = new TypeToken<ArrayList<DoctorSpecialtyOption>>() {
            }.getType();
            doctorSpecialtyOptions = new Gson().fromJson(jsonResponseString, listType);
            // Cache headers are parsed from the response so Volley can cache or revalidate it.
            return Response.success(doctorSpecialtyOptions, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Only an unknown charset is turned into a ParseError here; Gson syntax errors are not
            // caught in this method.
            return Response.error(new ParseError(e));
        }
    }
}
