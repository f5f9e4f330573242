/*
 * Shows the login form and hands its values to Server.doLogin. On success the username is saved
 * and the follow-up care list replaces this screen. On failure the button comes back with a
 * message that tells a missing connection apart from a refused login.
 */
package br.com.ixtatra.ais.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.User;
import br.com.ixtatra.ais.server.Server;
import br.com.ixtatra.ais.server.ServerRequest;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

/**
 * Logs the user in (online, or offline against the users stored on the device) and opens the
 * follow-up care list.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText loginEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private TextView errorTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        loginEditText = findViewById(R.id.login);
        passwordEditText = findViewById(R.id.password);
        loginButton = findViewById(R.id.login_button);
        errorTextView = findViewById(R.id.login_error);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String login = loginEditText.getText().toString();
        // Empty fields are sent as they are; nothing is checked before the request.
        String password = passwordEditText.getText().toString();

        // Disabled while waiting, so a second tap does not start a second login.
        loginButton.setEnabled(false);
        errorTextView.setText(null);
        Server.doLogin(this, login, password, new ServerRequest.Listener<User>() {
            @Override
            public void onResponseSuccess(User response) {
                // The username is saved only after a successful login.
                Server.saveUsername(login, LoginActivity.this);
                openFollowUpCareList();
            }

            @Override
            public void onResponseError(VolleyError error) {
                loginButton.setEnabled(true);
                // Only NoConnectionError counts as offline. Timeouts, refused logins and every
                // other failure show the invalid-login text.
                errorTextView.setText(error instanceof NoConnectionError
                        ? R.string.login_error_offline : R.string.login_error_invalid);
            }
        });
    }

    private void openFollowUpCareList() {
        startActivity(new Intent(this, FollowUpCareListActivity.class));
        // finish removes the login screen, so Back from the list does not return to it.
        finish();
    }
}
