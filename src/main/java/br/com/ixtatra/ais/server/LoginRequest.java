/*
 * Logs in with a POST to /authentication, sending the login and password as a JSON body with no
 * Authorization value. On a response it parses a User with Gson and reuses the id of any local
 * User row with the same login. It then stores the credentials on the user and registers it as the
 * logged-in user before handing it to the listener.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.model.User;
import br.com.ixtatra.ais.model.User_Table;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRequest extends ServerRequest<User> {
    /**
     * Kept so that parseResponse can look up the local row and store the credentials after the
     * reply.
     */
    private String login;
    private String password;

    LoginRequest(Context context, String login, String password, Listener<User> listener) {
        super(context, Method.POST, "/authentication", listener);
        this.login = login;
        this.password = password;
    }

    @Override
    protected String getAuthorization() {
        // Returns null because this request has no prior credentials; they travel in the body
        // instead.
        return null;
    }

    @Override
    protected JSONObject getBodyJSON() {
        JSONObject response = new JSONObject();

        try {
            response.put("username", login);
            response.put("password", password);
        } catch (JSONException e) {
            // On failure the error is logged as non-fatal and a null body is returned.
            NKLog.logNonFatal(e);
            return null;
        }

        return response;
    }

    @Override
    protected Response<User> parseResponse(NetworkResponse response) {
        User user;
        try {
            String jsonResponseString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // An empty body makes user null, and the user.id assignment or setCredentials call
            // below would then throw NullPointerException.
            user = new Gson().fromJson(jsonResponseString, User.class);
            // Matches the local User table by the typed login, not by anything in the response,
            // and takes the single row querySingle returns.
            User alreadyLoggedUser = SQLite.select().from(User.class).where(User_Table.login.eq(login)).querySingle();
            if (alreadyLoggedUser != null) {
                // Only the local id is carried over; every other field comes from the server
                // response.
                user.id = alreadyLoggedUser.id;
            }

            user.setCredentials(login, password);
            // The logged-in user is set here during parsing, before the listener receives the
            // success.
            Server.setLoggedInUser(user);

            return Response.success(user, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Reached only for an unknown charset, and then no logged-in user is set.
            return Response.error(new ParseError(e));
        }
    }
}
