/*
 * Builds a login request from the username saved by Server and the password of the stored User
 * with that login.
 */
package br.com.ixtatra.ais.server;

import android.content.Context;

import br.com.ixtatra.ais.model.User;
import br.com.ixtatra.ais.model.User_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Logs the saved username in again with the password stored for it, which gives the logged-in
 * user a new token. Being a LoginRequest, a refused refresh goes to its listener instead of
 * starting another refresh.
 */
class RefreshLoginRequest extends LoginRequest {

    RefreshLoginRequest(Context context, Listener<User> listener) {
        // The saved username is read when the request is built, not when it is sent.
        this(context, Server.getUsername(context), listener);
    }

    private RefreshLoginRequest(Context context, String login, Listener<User> listener) {
        super(context, login, getStoredPassword(login), listener);
    }

    private static String getStoredPassword(String login) {
        // When no User is stored under the login, the password is null and the request is still
        // built with it.
        User user = SQLite.select().from(User.class).where(User_Table.login.eq(login)).querySingle();
        return user != null ? user.getPassword() : null;
    }
}
