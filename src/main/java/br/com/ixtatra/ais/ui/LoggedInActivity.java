/*
 * Checks for a logged-in user each time the activity is created and opens LoginActivity when there
 * is none.
 */
package br.com.ixtatra.ais.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import br.com.ixtatra.ais.server.Server;

/**
 * Base of the screens that need a logged-in user. Without one it opens the login screen; the
 * subclass then finishes itself.
 */
public abstract class LoggedInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check runs after super.onCreate, so a subclass that calls super first finds the
        // login screen already requested.
        if (Server.getLoggedInUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
