/*
 * Requests one page of medicine options from /monitoring/medicines with a GET and parses the JSON
 * array body into a list of MedicineOption by Gson reflection.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.options.monitoring.MedicineOption;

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

class GetMedicineOptionsRequest extends ServerRequest<List<MedicineOption>> {
    GetMedicineOptionsRequest(Context context, Long timeInMillis, int page, int limit, Listener<List<MedicineOption>> listener) {
        // page is passed through as _offset; timeInMillis 1000, page 0, limit 25 give
        // "/monitoring/medicines?since=1000&_offset=0&_limit=25".
        super(context,
                Method.GET,
                String.format(Locale.US, "/monitoring/medicines?since=%d&_offset=%d&_limit=%d", timeInMillis, page, limit),
                listener
        );
    }

    @Override
    protected Response<List<MedicineOption>> parseResponse(NetworkResponse response) {
        List<MedicineOption> medicineOptions;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The TypeToken subclass keeps the generic element type, so the items are
            // MedicineOption instances.
            Type listType = new TypeToken<ArrayList<MedicineOption>>() {
            }.getType();
            // An empty body yields null, which is then reported as a success.
            medicineOptions = new Gson().fromJson(jsonResponseString, listType);
            return Response.success(medicineOptions, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Only an unknown charset ends here; JSON syntax errors are not caught.
            return Response.error(new ParseError(e));
        }
    }
}
