/*
 * Requests one page of diagnostic options from /monitoring/diagnostics with a GET and parses the
 * JSON array body into a list of DiagnosticOption by Gson reflection.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;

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

class GetDiagnosticOptionsRequest extends ServerRequest<List<DiagnosticOption>> {
    /**
     * Locale.US keeps the digits ASCII; page is sent unchanged as _offset, so timeInMillis 1000,
     * page 2, limit 50 give "/monitoring/diagnostics?since=1000&_offset=2&_limit=50".
     */
    GetDiagnosticOptionsRequest(Context context, Long timeInMillis, int page, int limit, Listener<List<DiagnosticOption>> listener) {
        super(context,
                Method.GET,
                String.format(Locale.US, "/monitoring/diagnostics?since=%d&_offset=%d&_limit=%d", timeInMillis, page, limit),
                listener
        );
    }

    @Override
    protected Response<List<DiagnosticOption>> parseResponse(NetworkResponse response) {
        List<DiagnosticOption> diagnosticOptions;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The anonymous TypeToken subclass keeps the ArrayList<DiagnosticOption> generic type,
            // which Gson needs to build typed elements.
            Type listType = new TypeToken<ArrayList<DiagnosticOption>>() {
            }.getType();
            // For an empty body Gson returns null, which then reaches the listener as a successful
            // result.
            diagnosticOptions = new Gson().fromJson(jsonResponseString, listType);
            return Response.success(diagnosticOptions, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached when the header names a charset the platform doesn't know.
            return Response.error(new ParseError(e));
        }
    }
}
