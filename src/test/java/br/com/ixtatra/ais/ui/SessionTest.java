/*
 * Drives login, offline login, logout and token refresh through AppDriver and the app's own
 * screens, with each test starting from AppDriver.reset(). The helpers poll with
 * AppDriver.idleUntil. loginScreen follows the list activity, which finishes when nobody is logged
 * in. waitForError waits for the login error text, and waitForCatalogSyncsAfter waits for all four
 * catalog sync times to pass a baseline.
 */
package br.com.ixtatra.ais.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import br.com.ixtatra.ais.AppDriver;
import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.server.Server;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	/** A visit of ana.souza in the stand-in's data. */
	private static final String ANA_PATIENT = "Maria Aparecida da Silva";

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	@Test
	public void logInWithTheRightPasswordOpensTheListAndSyncs() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");

		// The patient's name on the list shows that the login also ran the sync.
		assertTrue(AppDriver.visibleTexts(list).contains(ANA_PATIENT));
	}

	@Test
	public void logInWithAWrongPasswordShowsTheErrorAndOpensNothing() throws Exception {
		Activity login = loginScreen();

		AppDriver.submitLogin(login, "ana.souza", "errada");
		String error = waitForError(login);

		assertEquals("Usuário ou senha inválidos", error);
		// Nothing was started and no user is logged in, so the wrong password left no session
		// behind.
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertNull(Server.getLoggedInUser());
	}

	@Test
	public void offlineTheStoredCredentialsLogInAndWrongOnesAreRefused() throws Exception {
		// Logs in online first so the credentials are stored for the offline check.
		AppDriver.logIn("ana.souza", "enf123");
		Server.logoutUser(AppDriver.context());
		ConnectivityManager connectivity =
				(ConnectivityManager) AppDriver.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's shadow reports the active network as disconnected from here on.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Activity login = loginScreen();

		AppDriver.submitLogin(login, "ana.souza", "errada");
		// Offline, a wrong password gets this message instead of the online one.
		assertEquals("Sem conexão e nenhum usuário salvo com esses dados", waitForError(login));
		assertNull(shadowOf(login).peekNextStartedActivity());

		AppDriver.submitLogin(login, "ana.souza", "enf123");
		Activity list = AppDriver.startNext(login);
		assertTrue(list instanceof FollowUpCareListActivity);
		assertTrue(AppDriver.visibleTexts(list).contains(ANA_PATIENT));
	}

	@Test
	public void logoutFromTheListOpensTheLoginAndTheNextStartAsksForItForAnotherUser() throws Exception {
		AppDriver.logIn("ana.souza", "enf123");
		// The second reset stands for a new start of the app; the login survives it, so launch
		// shows the list and does not finish.
		AppDriver.reset();
		Activity next = AppDriver.launch();
		assertFalse("the next start did not open the list", next.isFinishing());

		assertTrue(AppDriver.logOut((FollowUpCareListActivity) next) instanceof LoginActivity);
		FollowUpCareListActivity list = AppDriver.logIn("carlos.lima", "enf456");

		List<String> texts = AppDriver.visibleTexts(list);
		// The list of texts is the failure message, showing what was on screen.
		assertTrue(texts.toString(), texts.contains("Francisca Lima Santos"));
		// The first user's visit must not appear for the second user.
		assertFalse(texts.contains(ANA_PATIENT));
	}

	@Test
	public void requestsWithARefusedTokenAreResentAfterAFreshLogin() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		// Baseline: each catalog has synced once after the login.
		final long[] before = waitForCatalogSyncsAfter(new long[] {0, 0, 0, 0});
		String oldToken = Server.getLoggedInUser().getAccessToken();
		// After expireTokens, requests carrying the old token are refused and must be re-sent
		// after a fresh login.
		AppDriver.server().expireTokens();

		// The list and the four catalogs are asked for at once; each refused request is re-sent.
		AppDriver.pullToRefresh(list);
		AppDriver.waitForSync(list);
		// Every catalog time must rise past the baseline, proving each refused catalog request was
		// sent again.
		waitForCatalogSyncsAfter(before);

		assertNotEquals(oldToken, Server.getLoggedInUser().getAccessToken());
		assertFalse(AppDriver.visibleTexts(list).contains("Erro ao sincronizar com o servidor"));
		assertTrue(AppDriver.visibleTexts(list).contains(ANA_PATIENT));
	}

	/** Starts the app and returns the login screen that the list sends a logged-out person to. */
	private static Activity loginScreen() throws Exception {
		Activity list = AppDriver.launch();
		// With nobody logged in, the list finishes at once and has already started the login
		// screen.
		assertTrue(list.isFinishing());
		Activity login = AppDriver.startNext(list);
		assertTrue(login instanceof LoginActivity);
		return login;
	}

	private static String waitForError(Activity login) throws Exception {
		final TextView error = login.findViewById(R.id.login_error);
		AppDriver.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The error view stays empty until the app writes a message into it.
				return error.getText().length() > 0;
			}
		});
		return error.getText().toString();
	}

	/** Waits until the app has stored a later last-sync time for each option catalog; returns them. */
	private static long[] waitForCatalogSyncsAfter(final long[] times) throws Exception {
		final SharedPreferences prefs = AppDriver.context().getSharedPreferences(
				AppDriver.context().getString(R.string.shared_preferences_key), Context.MODE_PRIVATE);
		final String[] keys = {Server.PREFS_DIAGNOSTIC_LAST_SYNC_KEY, Server.PREFS_SPECIALTIES_LAST_SYNC_KEY,
				Server.PREFS_MEDICINES_LAST_SYNC_KEY, Server.PREFS_COMPLETIONS_LAST_SYNC_KEY};
		// Filled by the poll; the array returned holds the first reading in which every time was
		// later than its baseline.
		final long[] now = new long[keys.length];
		AppDriver.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (int i = 0; i < keys.length; i++) {
					now[i] = prefs.getLong(keys[i], 0);
					// A key never stored reads 0, and a time equal to the baseline means no new
					// sync yet, so the poll keeps waiting. With the baseline {0, 0, 0, 0}, it
					// waits until all four times have been stored.
					if (now[i] <= times[i]) {
						return false;
					}
				}
				return true;
			}
		});
		return now;
	}
}
