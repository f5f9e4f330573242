/*
 * Tests the follow-up care list screen: rows grouped into sections by status, the first sync's
 * downloads, pull-to-refresh sending with its warning about local edits, reloads without network,
 * search, sort, multi-selection, route building from the device location, and finishing a visit
 * from a row's long press. Tests usually change statuses straight in the database with setStatus
 * and then make the list reload by broadcast, pause and resume, or reloadList. The list's reloads
 * query off the main thread, so checks on shown texts wait through idleUntil. Tests that use the
 * directions menu first replace the location service through locationService.
 */
package br.com.ixtatra.ais.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.ILocationManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.ixtatra.ais.AppDriver;
import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.model.Address;
import br.com.ixtatra.ais.model.Address_Table;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCareCompletion;
import br.com.ixtatra.ais.model.InsuranceComplexity;
import br.com.ixtatra.ais.model.InsuranceComplexity_Table;
import br.com.ixtatra.ais.model.Person;
import br.com.ixtatra.ais.model.Person_Table;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowUpCareListTest {
	/**
	 * Row names of the five seeded visits, remote ids 101 to 105 in this order, which is also the
	 * default date order that assertNames expects.
	 */
	private static final String MARIA = "Maria Aparecida da Silva";
	private static final String JOSE = "José Carlos Pereira";
	private static final String HELENA = "Helena Martins Costa";
	private static final String PEDRO = "Pedro Henrique Oliveira";
	private static final String ANTONIO = "Antônio Ferreira Gomes";

	@Before
	public void setUp() throws Exception {
		// Every test starts from the same seeded database and server state.
		AppDriver.reset();
	}

	@Test
	public void listShowsEachStatusInItsSectionWithTheRowDetails() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		// What the visit screens do: change a status, then announce it.
		setStatus(102, FollowUpCare.Status.EXECUTING, null);
		setStatus(103, FollowUpCare.Status.REALIZED, null);
		setStatus(104, FollowUpCare.Status.READY_TO_SEND, null);
		setStatus(105, FollowUpCare.Status.ERROR, "Paciente não encontrado no endereço");
		LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent(FollowUpCare.FOLLOW_UP_CARE_CHANGED_BROADCAST));
		AppDriver.idle();
		// Pausing and resuming makes the list reload as well, so the checks below see the new
		// statuses however the broadcast is handled.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);

		// assertShownInOrder allows other texts between the expected ones, so each header only
		// needs to come before its rows.
		assertShownInOrder(list, "Pendentes", MARIA, JOSE, "Realizados", HELENA, "Prontos para enviar", PEDRO);
		View jose = AppDriver.row(list, JOSE);
		// Level code 302 of insurer 7 is its level 2.
		assertEquals(Arrays.asList(JOSE, age(1950, 2, 3) + " anos | Nível", "2", localTime("2025-06-02T11:00:00-03:00")),
				AppDriver.texts(jose));
		final ImageView logo = jose.findViewById(R.id.row_follow_up_care_insurance_image_view);
		// The insurer logo is filled in later, so the test waits for a drawable before checking
		// that the view is visible.
		AppDriver.idleUntil(() -> logo.getDrawable() != null);
		assertEquals(View.VISIBLE, logo.getVisibility());

		RecyclerView recycler = list.findViewById(R.id.follow_up_care_recycler_view);
		// Scrolling to the last item brings the error section's rows into layout, since only
		// laid-out rows give texts.
		recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
		assertShownInOrder(list, PEDRO, "Com erro", ANTONIO, "Paciente não encontrado no endereço");
	}

	@Test
	public void firstSyncAfterLoginBringsDownVisitsWithTheirDataQuizzesAndCatalogs() throws Exception {
		AppDriver.logIn("ana.souza", "enf123");
		// The first sync runs in the background; the test waits until every catalog count is
		// reached before checking anything else.
		AppDriver.idleUntil(() -> SQLite.select().from(FollowUpCareCompletion.class).queryList().size() == 5
				&& SQLite.select().from(MedicineOption.class).queryList().size() == 16
				&& SQLite.select().from(DoctorSpecialtyOption.class).queryList().size() == 10
				// 15 diagnoses, one of them deleted on the server
				&& SQLite.select().from(DiagnosticOption.class).queryList().size() == 14);

		assertEquals(5, SQLite.select().from(FollowUpCare.class).queryList().size());
		for (long insurer : new long[]{7, 12}) {
			assertNotNull(SQLite.select().from(InsuranceComplexity.class)
					.where(InsuranceComplexity_Table.insuranceID.eq(insurer)).querySingle());
		}
		// A quiz history is expected for visits 101 to 104 only; visit 105 is not checked.
		for (long visit : new long[]{101, 102, 103, 104}) {
			assertNotNull(SQLite.select().from(QuizHistory.class).where(QuizHistory_Table.followupcareId.eq(visit)).querySingle());
		}
		assertEquals(2, SQLite.select().from(Quiz.class).queryList().size());
	}

	@Test
	public void pullToRefreshSendsFinishedVisitsAndKeepsARefusedOneUnderErrorWithTheServersMessage() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		// The server already holds visit 101 before this device sends it, so that send is refused
		// while 102's is accepted.
		sendFromAnotherDevice(101);
		setStatus(101, FollowUpCare.Status.READY_TO_SEND, null);
		setStatus(102, FollowUpCare.Status.READY_TO_SEND, null);

		AppDriver.pullToRefresh(list);
		AppDriver.waitForSync(list);

		assertNotNull(AppDriver.server().received(102));
		// An accepted visit is removed from the device; the refused one stays, marked with an
		// error and the server's message.
		assertNull(AppDriver.stored(102));
		assertEquals(FollowUpCare.Status.ERROR, AppDriver.stored(101).status);
		assertShownInOrder(list, "Pendentes", HELENA, "Com erro", MARIA, "Este atendimento já foi enviado");
		assertFalse(AppDriver.settledTexts(list).contains(JOSE));
	}

	@Test
	public void localEditsAreListedBeforeSyncingAndDiscardedOnlyWhenContinuing() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		Person maria = AppDriver.stored(101).person;
		// Changing the person's contact data marks it with a sync operation, which is what the
		// warning before syncing lists.
		maria.setContactDataIfNeeded("1133334444", "", "11999990000", "maria@example.com");
		maria.save();

		AppDriver.pullToRefresh(list);
		Dialog warning = latestDialog();
		assertTrue(texts(warning).toString(), texts(warning).contains(
				"Os atendimentos abaixo ainda não foram enviados e serão apagados:\n- " + MARIA + "\n"));
		// Cancelling stops the refresh spinner, shows no sync error and keeps the edit, so one
		// person still has a sync operation.
		press(warning, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.follow_up_care_swipe)).isRefreshing());
		assertFalse(AppDriver.settledTexts(list).contains("Erro ao sincronizar com o servidor"));
		assertEquals(1, SQLite.select().from(Person.class).where(Person_Table.syncOperation.isNotNull()).queryList().size());

		AppDriver.pullToRefresh(list);
		// Continuing syncs: local edits are dropped and all five visits come back from the server.
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		AppDriver.waitForSync(list);
		assertEquals(0, SQLite.select().from(Person.class).where(Person_Table.syncOperation.isNotNull()).queryList().size());
		assertEquals(5, SQLite.select().from(FollowUpCare.class).queryList().size());
	}

	@Test
	public void withoutNetworkTheListReloadsFromTheDatabaseAndShowsTheErrorBar() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the sync fails, yet the list reloads from the database, so the
		// status set just before still shows, with the error bar under it.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		setStatus(103, FollowUpCare.Status.REALIZED, null);

		AppDriver.pullToRefresh(list);
		AppDriver.waitForSync(list);

		assertShownInOrder(list, "Pendentes", MARIA, "Realizados", HELENA, "Erro ao sincronizar com o servidor");
	}

	@Test
	public void searchMatchesTheWordsInOrderIgnoringCaseAndAccents() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");

		search(list, "ANTONIO gomes");
		assertNames(list, ANTONIO);
		// The same words in reverse order match nobody, so the query's words must appear in the
		// name in that order.
		search(list, "gomes antonio");
		assertNames(list);
		// An empty query shows all five rows again, in the default order.
		search(list, "");
		assertNames(list, MARIA, JOSE, HELENA, PEDRO, ANTONIO);
	}

	@Test
	public void sortSwitchesBetweenDateAndNameAndTheMenuOffersTheOther() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		// The menu item names the order it switches to, not the one in use.
		assertEquals("Ordenar por nome", menuItem(list, R.id.sort).getTitle().toString());

		clickMenu(list, R.id.sort);
		assertNames(list, ANTONIO, HELENA, JOSE, MARIA, PEDRO);
		assertEquals("Ordenar por data", menuItem(list, R.id.sort).getTitle().toString());

		clickMenu(list, R.id.sort);
		assertNames(list, MARIA, JOSE, HELENA, PEDRO, ANTONIO);
		assertEquals("Ordenar por nome", menuItem(list, R.id.sort).getTitle().toString());
	}

	@Test
	public void multiSelectionSelectsPendingRowsOnlyAndBackOrUpLeaveItClearingTheSelectionThenBackExits() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		setStatus(103, FollowUpCare.Status.REALIZED, null);
		list.reloadList();
		assertShownInOrder(list, "Realizados", HELENA);

		clickMenu(list, R.id.edit);
		assertNotNull(menuItem(list, R.id.directions));
		AppDriver.row(list, MARIA).performClick();
		AppDriver.row(list, HELENA).performClick();
		assertTrue(checkbox(list, MARIA).isChecked());
		assertFalse(checkbox(list, HELENA).isChecked());
		// The Realized row neither gets checked nor opens a screen while selection mode is on.
		assertNull(shadowOf(list).getNextStartedActivity());

		// The first back press only leaves selection mode: the sort item returns and the
		// checkboxes are gone.
		list.onBackPressed();
		assertFalse(list.isFinishing());
		assertNotNull(menuItem(list, R.id.sort));
		assertEquals(View.GONE, checkbox(list, MARIA).getVisibility());

		clickMenu(list, R.id.edit);
		// Entering selection mode again starts with nothing checked.
		assertFalse(checkbox(list, MARIA).isChecked());
		AppDriver.row(list, JOSE).performClick();
		// The up button leaves selection mode and clears the selection in the same way.
		pressUp(list);
		clickMenu(list, R.id.edit);
		assertFalse(checkbox(list, JOSE).isChecked());

		// One back press leaves the selection mode entered on the line above; the second closes
		// the list.
		list.onBackPressed();
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void routeOpensMapsWithTheSelectedAddressesInTheOrderTheServiceGives() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		shadowOf(list.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = locationService(list);

		select(list, MARIA, JOSE, ANTONIO);
		clickMenu(list, R.id.directions);
		// The waiting dialog shows until a location is given by routeFrom.
		assertTrue(texts(latestDialog()).contains("Descobrindo localização atual..."));
		// In Tatuapé, where Antônio lives; Maria (Bela Vista) is nearer than José (Pinheiros).
		String uri = routeFrom(list, locations, -23.54, -46.576);

		// The route begins and ends at the current location, so it is a round trip.
		assertTrue(uri, uri.startsWith("https://www.google.co.in/maps/dir/-23.54,-46.576/")
				&& uri.endsWith("/-23.54,-46.576"));
		// The stops follow the order the route service returns, not the order they were selected
		// in.
		assertTrue(uri, uri.indexOf("Tuiuti") < uri.indexOf("Treze+de+Maio")
				&& uri.indexOf("Treze+de+Maio") < uri.indexOf("Rua+dos+Pinheiros"));
		assertTrue(uri, uri.contains("Tatuap%C3%A9+-+S%C3%A3o+Paulo+-+SP/"));
		// Opening the maps app ends selection mode, so the sort item is back.
		assertNotNull(menuItem(list, R.id.sort));
	}

	@Test
	public void routeNeedsASelectionWithAddresses() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		shadowOf(list.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = locationService(list);
		Address mariasAddress = SQLite.select().from(Address.class)
				.where(Address_Table.personID.eq(AppDriver.stored(101).person.id)).querySingle();
		// Deleting the first visit's address leaves a selected visit with nothing to route to.
		mariasAddress.delete();

		clickMenu(list, R.id.edit);
		clickMenu(list, R.id.directions);
		// Asking for a route in selection mode with nothing checked shows a message instead of
		// waiting for a location.
		assertTrue(texts(latestDialog()).contains("Nenhum atendimento selecionado"));
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

		AppDriver.row(list, MARIA).performClick();
		clickMenu(list, R.id.directions);
		// When no selected visit has an address the route is refused before any location is asked
		// for.
		assertTrue(texts(latestDialog()).contains(
				"Não foi possível criar a rota pois os atendimentos selecionados não possuem um endereço cadastrado."));
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

		AppDriver.row(list, JOSE).performClick();
		clickMenu(list, R.id.directions);
		// With one visit that has an address, the dialog shown is accepted with its positive
		// button, and only that address enters the route.
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		String uri = routeFrom(list, locations, -23.54, -46.576);
		assertTrue(uri, uri.contains("Rua+dos+Pinheiros") && !uri.contains("Treze+de+Maio"));
	}

	@Test
	public void routeNeedsThePermissionALocationProviderAndARoute() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		LocationManager locations = locationService(list);
		shadowOf(list.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		select(list, MARIA);

		clickMenu(list, R.id.directions);
		// The permission request is answered by hand; a denial shows a message and no location is
		// requested.
		answerPermission(list, PackageManager.PERMISSION_DENIED);
		assertTrue(texts(latestDialog()).contains("Permissão negada"));
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

		clickMenu(list, R.id.directions);
		// Granting permission while GPS is off leads to a dialog about the disabled GPS, which the
		// negative button dismisses.
		shadowOf(list.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		answerPermission(list, PackageManager.PERMISSION_GRANTED);
		assertTrue(texts(latestDialog()).contains("GPS desativado"));
		press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		clickMenu(list, R.id.directions);
		// From Lisbon no road leads to São Paulo.
		shadowOf(locations).simulateLocation(location(38.72, -9.14));
		AppDriver.idleUntil(() -> texts(latestDialog()).contains("Rota não encontrada"));
		// Drains every started activity to prove that no maps intent was sent when no route was
		// found.
		for (Intent started = shadowOf(list).getNextStartedActivity(); started != null;
				started = shadowOf(list).getNextStartedActivity()) {
			assertFalse(started.toString(), "com.google.android.apps.maps".equals(started.getPackage()));
		}
	}

	@Test
	public void waitingForTheLocationStopsOnBackAndWhenTheListCloses() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		shadowOf(list.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = locationService(list);
		select(list, MARIA);

		clickMenu(list, R.id.directions);
		Dialog waiting = latestDialog();
		// Back on the waiting dialog closes it and removes the location listener it registered.
		waiting.onBackPressed();
		AppDriver.idle();
		assertFalse(waiting.isShowing());
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

		clickMenu(list, R.id.directions);
		waiting = latestDialog();
		// Destroying the list while waiting also closes the dialog and removes the listener.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(list);
		assertFalse(waiting.isShowing());
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void finishFromTheListChecksTheRescheduleDateAndMovesTheVisitToReadyToSend() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");

		// Spinner place 1 is the absent-patient outcome, which shows the date field and marks it
		// as required.
		Dialog dialog = openFinishDialog(list, MARIA, 1);
		EditableTextView date = dialog.findViewById(R.id.reschedule_date);
		assertTrue(texts(dialog).contains("Finalizar atendimento"));
		assertEquals("Paciente ausente", ((Spinner) dialog.findViewById(R.id.finish_spinner)).getSelectedItem().toString());
		assertEquals(View.VISIBLE, date.getVisibility());
		assertTrue(texts(dialog).toString(), texts(dialog).contains("Data de reagendamento (obrigatório)"));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Saving without a date shows a toast and keeps the dialog open, leaving the visit
		// Pending.
		assertEquals("Não foi possível salvar pois a data de reagendamento é obrigatória", ShadowToast.getTextOfLatestToast());

		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.finish_comment)).setText("Paciente viajou");
		date.setText("31/02/2025");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Não foi possível salvar pois a data de reagendamento informada é inválida", ShadowToast.getTextOfLatestToast());
		assertEquals(FollowUpCare.Status.PENDING, AppDriver.stored(101).status);

		assertTrue(dialog.isShowing());
		// A valid date closes the dialog; the stored completion is the spinner place plus one, 2
		// for place 1, and the date is stored as year-month-day.
		date.setText("10/06/2025");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());

		FollowUpCare maria = AppDriver.stored(101);
		assertEquals(FollowUpCare.Status.READY_TO_SEND, maria.status);
		assertEquals(2, maria.completion);
		assertEquals("2025-06-10", maria.rescheduleDate);
		assertEquals("Paciente viajou", maria.comment);
		assertShownInOrder(list, "Pendentes", JOSE, "Prontos para enviar", MARIA);
	}

	@Test
	public void anOutcomeWithoutTheDateFieldAfterOneThatRequiresItFinishesWithoutADate() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");

		Dialog dialog = openFinishDialog(list, JOSE, 1);
		((EditableTextView) dialog.findViewById(R.id.reschedule_date)).setText("10/06");
		((Spinner) dialog.findViewById(R.id.finish_spinner)).setSelection(3);
		texts(dialog);
		AppDriver.settle();
		assertEquals(View.GONE, dialog.findViewById(R.id.reschedule_date).getVisibility());
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals(FollowUpCare.Status.READY_TO_SEND, AppDriver.stored(102).status);
		// Place 3 is stored as completion 4, again the place plus one, and the hidden date is not
		// stored.
		assertEquals(4, AppDriver.stored(102).completion);
		assertNull(AppDriver.stored(102).rescheduleDate);
	}

	@Test
	public void aVisitRefusedUnderAnotherUserIsAcceptedWhenItsNurseSendsItAgainAndLeavesTheDevice() throws Exception {
		FollowUpCareListActivity list = AppDriver.logIn("ana.souza", "enf123");
		// Place 0 needs no date, so pressing save at once makes the visit Ready to send.
		press(openFinishDialog(list, MARIA, 0), DialogInterface.BUTTON_POSITIVE);
		AppDriver.logOut(list);
		// After another user's session on the device, the visit is shown under error with the
		// not-your-visit message once its nurse logs back in.
		AppDriver.logOut(AppDriver.logIn("carlos.lima", "enf456"));

		list = AppDriver.logIn("ana.souza", "enf123");
		assertShownInOrder(list, "Com erro", MARIA, "Este atendimento não pertence ao usuário");
		// Sending again as its own nurse is accepted, and the visit leaves the device and the
		// list.
		AppDriver.pullToRefresh(list);
		AppDriver.waitForSync(list);

		assertNotNull(AppDriver.server().received(101));
		assertNull(AppDriver.stored(101));
		assertShownInOrder(list, "Pendentes", JOSE);
		assertFalse(AppDriver.settledTexts(list).contains(MARIA));
	}

	// ---- helpers ----

	private static void setStatus(long remoteId, FollowUpCare.Status status, String message) {
		// Saves the status and error message directly; nothing tells the list, so callers must
		// make it reload.
		FollowUpCare followUpCare = AppDriver.stored(remoteId);
		followUpCare.status = status;
		followUpCare.errorStatusMessage = message;
		followUpCare.save();
	}

	/** Waits until the list shows the texts in this order: its reloads query on the database thread. */
	private static void assertShownInOrder(FollowUpCareListActivity list, String... expected) throws Exception {
		AppDriver.idleUntil(() -> inOrder(AppDriver.settledTexts(list), expected));
	}

	/**
	 * Needs an exact match of every shown name, unlike assertShownInOrder, so an extra row fails.
	 */
	private static void assertNames(FollowUpCareListActivity list, String... expected) throws Exception {
		AppDriver.idleUntil(() -> names(list).equals(Arrays.asList(expected)));
	}

	/** The names of the rows shown, top to bottom. */
	private static List<String> names(FollowUpCareListActivity list) {
		// Only children holding a name view are rows; headers are skipped, and rows are sorted by
		// their top edge since child order need not match the screen.
		AppDriver.settledTexts(list);
		RecyclerView recycler = list.findViewById(R.id.follow_up_care_recycler_view);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < recycler.getChildCount(); i++) {
			if (recycler.getChildAt(i).findViewById(R.id.row_follow_up_care_name) != null) {
				rows.add(recycler.getChildAt(i));
			}
		}
		rows.sort((a, b) -> a.getTop() - b.getTop());
		List<String> names = new ArrayList<>();
		for (View row : rows) {
			names.add(((TextView) row.findViewById(R.id.row_follow_up_care_name)).getText().toString());
		}
		return names;
	}

	private static CheckBox checkbox(FollowUpCareListActivity list, String name) {
		return AppDriver.row(list, name).findViewById(R.id.row_follow_up_care_select_checkbox);
	}

	/**
	 * Each expected text is searched only after the previous match, so duplicates must appear as
	 * often as expected. Example: texts A, x, B with A then B matches A at 0, then B at index 1 of
	 * the rest, returning true; B then A finds B, then nothing after it, returning false.
	 */
	private static boolean inOrder(List<String> texts, String... expected) {
		int from = 0;
		for (String text : expected) {
			int at = texts.subList(from, texts.size()).indexOf(text);
			if (at < 0) {
				return false;
			}
			from += at + 1;
		}
		return true;
	}

	private static List<String> texts(Dialog dialog) {
		// The decor is laid out at most 800 px wide before reading, so texts shown by recent
		// changes are measured.
		View decor = dialog.getWindow().getDecorView();
		AppDriver.layOut(decor, 800, View.MeasureSpec.AT_MOST);
		return AppDriver.texts(decor);
	}

	private static Dialog latestDialog() {
		// Settling first lets dialogs shown by posted work exist before the latest one is taken.
		AppDriver.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		return dialog;
	}

	/**
	 * Works with both platform and support AlertDialogs; the click must report a handler.
	 */
	private static void press(Dialog dialog, int which) {
		View button = dialog instanceof android.app.AlertDialog
				? ((android.app.AlertDialog) dialog).getButton(which)
				: ((android.support.v7.app.AlertDialog) dialog).getButton(which);
		assertTrue(button.performClick());
		AppDriver.settle();
	}

	private static String age(int year, int month, int day) {
		// Whole years between the birth date and today, as the row's age text counts them.
		return String.valueOf(Period.between(LocalDate.of(year, month, day), LocalDate.now()).getYears());
	}

	/** The instant as the device shows a date and time, on a 24-hour clock. */
	private static String localTime(String instant) {
		// Formats in the device's default time zone, so the expected text matches whatever zone
		// the test runs in.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
				.format(Date.from(OffsetDateTime.parse(instant).toInstant()));
	}

	private static Toolbar toolbar(FollowUpCareListActivity list) {
		return list.findViewById(R.id.toolbar_details);
	}

	private static android.view.MenuItem menuItem(FollowUpCareListActivity list, int id) {
		return toolbar(list).getMenu().findItem(id);
	}

	private static void clickMenu(FollowUpCareListActivity list, int id) {
		// performIdentifierAction returns true only when the item was handled.
		assertTrue(toolbar(list).getMenu().performIdentifierAction(id, 0));
		AppDriver.settle();
	}

	private static void pressUp(FollowUpCareListActivity list) {
		AppDriver.navigationButton(toolbar(list)).performClick();
		AppDriver.settle();
	}

	/** The search the SearchView sends to its searchable activity. */
	private static void search(FollowUpCareListActivity list, String query) {
		// Delivered through onNewIntent, as a SearchView does for a searchable activity already
		// running.
		list.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
	}

	/** Posts a visit to the stand-in as another device of the same nurse would. */
	private static void sendFromAnotherDevice(long visit) throws Exception {
		// Logs in on the server for a bearer token, then posts the visit with completion 1 as this
		// nurse.
		String login = post("/authentication", null, "{\"username\": \"ana.souza\", \"password\": \"enf123\"}");
		String token = JsonParser.parseString(login).getAsJsonObject().get("access_token").getAsString();
		post("/followupcares/" + visit, token, "{\"id\": " + visit + ", \"completion\": 1}");
	}

	private static String post(String path, String token, String body) throws Exception {
		// The server URL is a format string into which the path is placed.
		HttpURLConnection connection = (HttpURLConnection) new URL(String.format(AppDriver.server().url(), path)).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		if (token != null) {
			connection.setRequestProperty("Authorization", "Bearer " + token);
		}
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// Any status other than 200 fails the test before the body is read.
		assertEquals(200, connection.getResponseCode());
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Android refuses a location request from an app without the location permission
	 * (SecurityException); Robolectric's LocationManager does not check it. This one, given to the
	 * list as its location service, adds that check and otherwise is Robolectric's.
	 */
	private static LocationManager locationService(final FollowUpCareListActivity list) {
		LocationManager manager = new LocationManager(list, new ILocationManager.Default()) {
			@Override
			public void requestSingleUpdate(Criteria criteria, LocationListener listener, Looper looper) {
				if (list.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					throw new SecurityException("ACCESS_FINE_LOCATION");
				}
				super.requestSingleUpdate(criteria, listener, looper);
			}
		};
		// Registered on the base context so that the list's getSystemService returns this manager.
		ShadowContextImpl context = Shadow.extract(list.getBaseContext());
		context.setSystemService(Context.LOCATION_SERVICE, manager);
		// GPS on and the network provider off, so tests that turn GPS off leave the list with no
		// provider.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		return manager;
	}

	private static Location location(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The fix is stamped with the current time.
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/** Gives the location asked for and returns the maps address that the list then opens. */
	private static String routeFrom(FollowUpCareListActivity list, LocationManager locations, double latitude,
			double longitude) throws Exception {
		shadowOf(locations).simulateLocation(location(latitude, longitude));
		ShadowActivity activity = shadowOf(list);
		// Waits for the list to start an activity after the location arrives, then requires it to
		// target the maps package and returns its data URI.
		AppDriver.idleUntil(() -> activity.peekNextStartedActivity() != null);
		Intent maps = activity.getNextStartedActivity();
		assertEquals("com.google.android.apps.maps", maps.getPackage());
		return maps.getData().toString();
	}

	private static void select(FollowUpCareListActivity list, String... names) {
		// Enters selection mode first, since row clicks select only in that mode.
		clickMenu(list, R.id.edit);
		for (String name : names) {
			AppDriver.row(list, name).performClick();
		}
	}

	private static void answerPermission(FollowUpCareListActivity list, int result) {
		ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
		assertNotNull(request);
		// The request must ask for exactly the fine location permission; the given result is then
		// fed back as the only grant result.
		assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
		list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
		AppDriver.settle();
	}

	/** Long-presses the row and picks the outcomes at these places of the spinner, in turn. */
	private static Dialog openFinishDialog(FollowUpCareListActivity list, String name, int... outcomes) {
		// The long press must be handled; it opens the finish dialog taken next.
		assertTrue(AppDriver.row(list, name).performLongClick());
		Dialog dialog = latestDialog();
		for (int outcome : outcomes) {
			((Spinner) dialog.findViewById(R.id.finish_spinner)).setSelection(outcome);
			// Laying the dialog out and settling after each selection applies the date field's
			// show or hide before the next step.
			texts(dialog);
			AppDriver.settle();
		}
		return dialog;
	}
}
