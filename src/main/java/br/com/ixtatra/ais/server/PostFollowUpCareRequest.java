/*
 * Posts a follow-up care and turns the answer into its status. A successful answer marks it
 * READY_TO_SEND. A refusal with an error status other than 401 marks it ERROR, saves it and still
 * reports success. An error with no response, or a 401, goes to ServerRequest, which either hands
 * the request to Server for a token refresh or passes the error to the listener.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.model.FollowUpCare;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one finished follow-up care as its Gson JSON to POST /followupcares/{id}. An answer with
 * an HTTP error status (other than 401) means the server refused it: the follow-up care is saved
 * with status ERROR and the server's {"message": "..."} and delivered as a success, so Server
 * keeps it and the list shows it under Error.
 */
class PostFollowUpCareRequest extends ServerRequest<FollowUpCare> {
    private FollowUpCare followUpCare;

    PostFollowUpCareRequest(Context context, FollowUpCare followUpCare, Listener<FollowUpCare> listener) {
        super(context, Method.POST, String.format(Locale.US, "/followupcares/%d", followUpCare.remoteID), listener);
        this.followUpCare = followUpCare;

        // A queried follow-up care holds only ids for its children; the lists are loaded here so
        // that the body carries them.
        followUpCare.loadChildren();
    }

    @Override
    protected JSONObject getBodyJSON() {
        try {
            // Gson writes every non-transient field. A JSONException is logged, and the null body
            // then sends the post without a body.
            return new JSONObject(new Gson().toJson(followUpCare));
        } catch (JSONException e) {
            NKLog.logNonFatal(e);
            return null;
        }
    }

    @Override
    protected Response<FollowUpCare> parseResponse(NetworkResponse response) {
        // The answer's body is not needed; no cache entry is kept for a post. An accepted follow-up
        // care is no longer in error, even when an earlier send was refused, so Server deletes it.
        followUpCare.status = FollowUpCare.Status.READY_TO_SEND;
        return Response.success(followUpCare, null);
    }

    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // A failure with no response (no connection, timeout) or a 401 takes the base class's path
        // instead of being stored as a refusal.
        if (response == null || response.statusCode == 401) {
            super.deliverError(error);
            return;
        }

        followUpCare.status = FollowUpCare.Status.ERROR;
        followUpCare.errorStatusMessage = getErrorMessage(response);
        // The follow-up care is saved before the listener runs, so the stored copy already holds
        // the ERROR status and message when the listener sees it.
        followUpCare.save();
        listener.onResponseSuccess(followUpCare);
    }

    /**
     * The "message" of a JSON answer such as {"message": "..."}; otherwise the body as text.
     */
    private static String getErrorMessage(NetworkResponse response) {
        String body;
        try {
            // The charset comes from the Content-Type header, with UTF-8 when none is named. An
            // unsupported charset falls back to the platform default.
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }

        try {
            // A body that is not JSON, or JSON without a "message" string, makes the whole body
            // the message. For example, an empty body gives an empty message.
            return new JSONObject(body).getString("message");
        } catch (JSONException e) {
            return body;
        }
    }
}
