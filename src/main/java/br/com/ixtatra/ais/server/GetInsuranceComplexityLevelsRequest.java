/*
 * Fetches the complexity levels of one insurance from /insurance/{id}/complexitylevels with a GET
 * and parses the JSON object body into a single InsuranceComplexity through
 * InsuranceComplexityDeserializer.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.InsuranceComplexityDeserializer;
import br.com.ixtatra.ais.model.InsuranceComplexity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class GetInsuranceComplexityLevelsRequest extends ServerRequest<InsuranceComplexity> {
    GetInsuranceComplexityLevelsRequest(Context context, int insuranceID, Listener<InsuranceComplexity> listener) {
        // insuranceID 7 gives "/insurance/7/complexitylevels"; Locale.US keeps the digits ASCII.
        super(context, Method.GET, String.format(Locale.US, "/insurance/%d/complexitylevels", insuranceID), listener);
    }

    @Override
    protected Response<InsuranceComplexity> parseResponse(NetworkResponse response) {
        InsuranceComplexity results;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));

            JsonParser jsonParser = new JsonParser();
            // getAsJsonObject throws IllegalStateException for a non-object body, and this method
            // does not catch it.
            JsonElement jsonResults = jsonParser.parse(jsonResponseString).getAsJsonObject();

            // InsuranceComplexityDeserializer handles the top-level object itself, not just nested
            // values.
            results = new GsonBuilder().registerTypeAdapter(InsuranceComplexity.class, new InsuranceComplexityDeserializer()).create().fromJson(jsonResults, InsuranceComplexity.class);
            // The cache headers go with the result so that Volley can apply them.
            return Response.success(results, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached only for an unsupported charset.
            return Response.error(new ParseError(e));
        }
    }
}
