/*
 * Base Volley request for the app's server. Subclasses give a path, a body and a response parser,
 * and this class adds the Bearer header, the UTF-8 JSON body and delivery to a Listener.
 * deliverError sorts the failures: an unauthorized answer to any request that is not a login hands
 * the request to Server, and every other error goes to the listener.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of every request to the app's server. The path is appended to Server.SERVER_URL, the
 * logged-in user's token goes in the Authorization header, and a 401 answer makes Server log in
 * again and re-send this same request.
 */
public abstract class ServerRequest<T> extends Request<T> {

    public interface Listener<T> {
        void onResponseSuccess(T response);

        void onResponseError(VolleyError error);
    }

    private Context context;
    final Listener<T> listener;
    // Fresh logins tried for this request by Server.refreshTokenThenDispatchRequest; counted per
    // request, so several requests refused at once are each re-sent.
    int retries;

    protected ServerRequest(Context context, int method, String path, Listener<T> listener) {
        // SERVER_URL is a format string whose placeholder takes the path. The null is Volley's own
        // error listener; errors reach this request's listener through deliverError instead.
        super(method, String.format(Server.SERVER_URL, path), null);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The token sent as "Authorization: Bearer <token>", or null to send no Authorization header.
     */
    protected String getAuthorization() {
        // A subclass that must go without a token overrides this to return null.
        return Server.getLoggedInUserToken();
    }

    /**
     * The request body, sent as application/json; null sends no body.
     */
    protected JSONObject getBodyJSON() {
        return null;
    }

    protected abstract Response<T> parseResponse(NetworkResponse response);

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Read at every send, so a request re-sent after a token refresh carries the new token.
        Map<String, String> headers = new HashMap<>();
        String authorization = getAuthorization();
        if (authorization != null) {
            headers.put("Authorization", "Bearer " + authorization);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject body = getBodyJSON();
        // The JSON is encoded as UTF-8, matching the charset named in getBodyContentType.
        return body == null ? null : body.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parseResponse(response);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponseSuccess(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Login requests (RefreshLoginRequest included) report a refused login to their listener.
        boolean unauthorized = error.networkResponse != null
                ? error.networkResponse.statusCode == 401
                : error instanceof AuthFailureError;
        if (unauthorized && !(this instanceof LoginRequest)) {
            // The listener is not called on this path.
            Server.refreshTokenThenDispatchRequest(context, this);
        } else {
            listener.onResponseError(error);
        }
    }
}
