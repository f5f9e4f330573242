/*
 * Drives a visit's detail screen end to end. open logs in, opens the named person's visit from the
 * list and selects a tab. It stores the list and screen in fields that the other instance helpers
 * read, so open must come first. The helpers type into autocomplete fields and wait for the
 * filtered suggestions, tap suggestions and row delete buttons, and read RecyclerView rows after a
 * layout pass. Results are checked on screen, in DBFlow rows by their syncOperation, and in the
 * JSON the server received after an upload.
 */
package br.com.ixtatra.ais.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DataSetObserver;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import br.com.ixtatra.ais.AppDriver;
import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.CallHistory;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.SyncOperation;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.model.monitoring.Diagnostic_Table;
import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.model.monitoring.Doctor_Table;
import br.com.ixtatra.ais.model.monitoring.Medicine;
import br.com.ixtatra.ais.model.monitoring.Medicine_Table;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The monitoring tab of a visit (medicines, doctors, diagnoses) and the video call from the
 * person header of the quiz tab, from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpCareMonitoringTest {
	/**
	 * Positions passed to getTabAt in the details tab layout.
	 */
	private static final int QUIZ = 1;
	private static final int MONITORING = 2;

	/**
	 * Set by open; both fields stay null until a test calls it.
	 */
	private FollowUpCareListActivity list;
	private Activity screen;

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	@Test
	public void typingOffersCatalogMedicinesNotChosenYetAndPickingOneAddsIt() throws Exception {
		open("Maria Aparecida da Silva", MONITORING);
		AutoCompleteTextView field = searchField(R.id.monitoring_medicines_view);

		// A medicine the visit already lists is not offered, while a query of two partial words
		// still finds one that is not listed.
		assertEquals(Arrays.asList(), type(field, "losartana"));
		assertEquals(Arrays.asList("Metformina 850 mg"), type(field, "metf 850"));
		pick(field, 0);

		// The picked medicine is appended after the rows already listed.
		assertEquals(Arrays.asList("Losartana potássica 50 mg", "Donepezila 10 mg", "Metformina 850 mg"),
				rows(R.id.monitoring_medicines_view));
		// The picked catalog entry is stored exactly once, marked INSERT.
		assertEquals(1, SQLite.select().from(Medicine.class).where(Medicine_Table.remoteID.eq(702L))
				.and(Medicine_Table.syncOperation.eq(SyncOperation.INSERT)).queryList().size());
	}

	@Test
	public void theDoctorDialogAsksForASpecialtyAndANameThenAddsTheDoctor() throws Exception {
		open("Maria Aparecida da Silva", MONITORING);

		AlertDialog dialog = openDoctorDialog();
		text(dialog, R.id.monitoring_doctor_name_field, "Júlia Castro");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A name without a specialty gives the specialty error.
		assertEquals("É obrigatório escolher uma especialidade", confirmError());

		// After the error's OK, the doctor dialog is shown again with its name field emptied.
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("", ((EditText) dialog.findViewById(R.id.monitoring_doctor_name_field)).getText().toString());
		AutoCompleteTextView specialty = dialog.findViewById(R.id.multi_selection_specialty_auto_complete_dialog);
		assertEquals(Arrays.asList("Geriatria"), type(specialty, "geri"));
		pick(specialty, 0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A specialty without a name gives the name error.
		assertEquals("É obrigatório inserir um nome", confirmError());

		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		text(dialog, R.id.monitoring_doctor_name_field, "Júlia Castro");
		text(dialog, R.id.monitoring_doctor_call_field, "julia.castro.geri");
		specialty = dialog.findViewById(R.id.multi_selection_specialty_auto_complete_dialog);
		// The specialty is chosen again on the dialog shown after the second error.
		type(specialty, "geri");
		pick(specialty, 0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the add finish before the rows are read.
		AppDriver.idle();

		assertEquals(Arrays.asList("Roberto Almeida - Cardiologia", "Júlia Castro - Geriatria"),
				rows(R.id.monitoring_doctors_view));
		Doctor doctor = SQLite.select().from(Doctor.class).where(Doctor_Table.name.eq("Júlia Castro"))
				.and(Doctor_Table.syncOperation.eq(SyncOperation.INSERT)).querySingle();
		// The text of the call field is what getSkypeUser returns.
		assertEquals("julia.castro.geri", doctor.getSkypeUser());
	}

	@Test
	public void aDiagnosisIsFoundByCodeOrDescriptionAndTheSummaryFollows() throws Exception {
		open("Maria Aparecida da Silva", MONITORING);
		AutoCompleteTextView field = searchField(R.id.monitoring_diagnostics_view);

		// The diagnosis already listed is not offered; the other one is found both by its
		// description and by its code.
		assertEquals(Arrays.asList(), type(field, "hipertens"));
		assertEquals(Arrays.asList("E11 - Diabetes mellitus não-insulino-dependente"), type(field, "diabetes"));
		assertEquals(Arrays.asList("E11 - Diabetes mellitus não-insulino-dependente"), type(field, "E11"));
		pick(field, 0);

		List<String> expected = Arrays.asList("I10 - Hipertensão essencial (primária)", "L89 - Úlcera de decúbito",
				"G30 - Doença de Alzheimer", "E11 - Diabetes mellitus não-insulino-dependente");
		assertEquals(expected, rows(R.id.monitoring_diagnostics_view));
		// The summary tab lists the same diagnoses in the same order.
		assertEquals(expected, summaryDiagnoses());
		assertEquals(1, SQLite.select().from(Diagnostic.class).where(Diagnostic_Table.code.eq("E11"))
				.and(Diagnostic_Table.syncOperation.eq(SyncOperation.INSERT)).queryList().size());
	}

	@Test
	public void removingDropsNewRowsAndSendsTheRemovalOfSyncedOnes() throws Exception {
		open("Maria Aparecida da Silva", MONITORING);
		AutoCompleteTextView field = searchField(R.id.monitoring_medicines_view);
		type(field, "metformina");
		pick(field, 0);

		// The metformin row was just added and never synced; the other three removals hit rows
		// that came from the server.
		remove(R.id.monitoring_medicines_view, "Metformina 850 mg");
		remove(R.id.monitoring_medicines_view, "Losartana potássica 50 mg");
		remove(R.id.monitoring_doctors_view, "Roberto Almeida - Cardiologia");
		remove(R.id.monitoring_diagnostics_view, "L89 - Úlcera de decúbito");

		assertEquals(Arrays.asList("Donepezila 10 mg"), rows(R.id.monitoring_medicines_view));
		assertEquals(Arrays.asList(), rows(R.id.monitoring_doctors_view));
		assertEquals(Arrays.asList("I10 - Hipertensão essencial (primária)", "G30 - Doença de Alzheimer"),
				summaryDiagnoses());
		// The unsynced row is deleted outright, so no INSERT row is left.
		assertTrue(SQLite.select().from(Medicine.class).where(Medicine_Table.syncOperation.eq(SyncOperation.INSERT)).queryList().isEmpty());

		JsonObject person = upload(101).getAsJsonObject("person");
		// Removed synced rows are sent marked DELETE, an untouched row is sent with no operation,
		// and the dropped new row is not in the upload at all.
		assertEquals("DELETE", syncOperationOf(person, "medicines", "Losartana potássica 50 mg"));
		assertEquals("DELETE", syncOperationOf(person, "doctors", "Roberto Almeida"));
		assertEquals("DELETE", syncOperationOf(person, "diagnostics", "L89"));
		assertNull(syncOperationOf(person, "medicines", "Donepezila 10 mg"));
		assertEquals("not sent", syncOperationOf(person, "medicines", "Metformina 850 mg"));
	}

	@Test
	public void theVideoCallOpensTheCallingAppOrItsStorePageAndLogsTheCall() throws Exception {
		open("Helena Martins Costa", QUIZ);

		callButton().performClick();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		// The chooser offers only the one doctor of this visit.
		assertEquals(1, chooser.getListView().getCount());
		assertEquals("Fernando Tavares - Neurologia", chooser.getListView().getItemAtPosition(0));
		chooser.getListView().performItemClick(null, 0, 0);
		// With no calling app installed, the tap opens that app's store page and logs no call.
		assertEquals("market://details?id=com.skype.raider", shadowOf(screen).getNextStartedActivity().getDataString());
		assertTrue(SQLite.select().from(CallHistory.class).queryList().isEmpty());

		// Installing a package with the name the store link asks for makes the app find it.
		PackageInfo skype = new PackageInfo();
		skype.packageName = "com.skype.raider";
		shadowOf(screen.getPackageManager()).installPackage(skype);
		callButton().performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("skype:fernando.tavares.neuro?call&video=true", call.getDataString());
		// The call is logged once on the stored visit, with the chosen doctor's ID.
		List<CallHistory> calls = AppDriver.stored(103).getCallsMade();
		assertEquals(1, calls.size());
		assertEquals(Long.valueOf(9030), calls.get(0).doctorID);

		selectTab(MONITORING);
		// Removing the only doctor leaves the call button with no contact to offer.
		remove(R.id.monitoring_doctors_view, "Fernando Tavares - Neurologia");
		selectTab(QUIZ);
		callButton().performClick();
		assertEquals("Contato não encontrado", titleOf(ShadowDialog.getLatestDialog()));
	}

	/** Logs in as ana.souza, taps the visit of the given person in the list and selects a tab. */
	private void open(String personName, int tab) throws Exception {
		list = AppDriver.logIn("ana.souza", "enf123");
		screen = AppDriver.open(list, personName);
		selectTab(tab);
	}

	private void selectTab(int tab) {
		((TabLayout) screen.findViewById(R.id.details_tab_layout)).getTabAt(tab).select();
		AppDriver.idle();
	}

	private AutoCompleteTextView searchField(int multiSelectionViewId) {
		return screen.findViewById(multiSelectionViewId).findViewById(R.id.multi_selection_auto_complete);
	}

	/** Types into an autocomplete field and returns the suggestions once the filter has published them. */
	private static List<String> type(AutoCompleteTextView field, String text) throws Exception {
		final ListAdapter adapter = field.getAdapter();
		// An array, so the anonymous observer can set the flag.
		final boolean[] published = {false};
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				published[0] = true;
			}
		};
		// Registered before setText so the publish from this filter run is seen; the poll returns
		// only once the adapter holds the new results.
		adapter.registerDataSetObserver(observer);
		field.requestFocus();
		field.setText(text);
		AppDriver.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return published[0];
			}
		});
		// Unregistered so observers from earlier calls do not pile up on the adapter.
		adapter.unregisterDataSetObserver(observer);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The suggestion's row, as the drop-down shows it.
			View row = adapter.getView(i, null, (ViewGroup) field.getParent());
			names.add(((TextView) row.findViewById(R.id.view_multi_selection_row_text_view)).getText().toString());
		}
		return names;
	}

	/** Taps a suggestion of the drop-down. */
	private static void pick(AutoCompleteTextView field, int position) {
		// The listener is called directly with a null parent and view, passing the position also
		// as the id.
		field.getOnItemClickListener().onItemClick(null, null, position, position);
		AppDriver.idle();
	}

	private static void text(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private AlertDialog openDoctorDialog() {
		screen.findViewById(R.id.monitoring_doctors_view).findViewById(R.id.multi_selection_add_button).performClick();
		AppDriver.idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Adicionar novo", titleOf(dialog));
		return dialog;
	}

	/** Returns the message of the error dialog shown and taps its OK. */
	private static String confirmError() {
		AppDriver.idle();
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Erro", titleOf(error));
		String message = ((TextView) error.findViewById(android.R.id.message)).getText().toString();
		// Tapping OK dismisses the error, so the next getLatestDialog finds the dialog shown after
		// it.
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		return message;
	}

	private static String titleOf(Dialog dialog) {
		// Idles first so that a dialog just created is showing before its title is read.
		AppDriver.idle();
		assertTrue(dialog.isShowing());
		// The title view's id comes from the support library's AlertDialog layout, not from
		// android.R.
		TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
		return title.getText().toString();
	}

	/** The names listed by a multi-selection view, after a layout pass. */
	private List<String> rows(int multiSelectionViewId) {
		// Called only for the layout pass it runs; only rows the RecyclerView has laid out as
		// children are counted.
		AppDriver.visibleTexts(screen);
		RecyclerView recycler = screen.findViewById(multiSelectionViewId).findViewById(R.id.multi_selection_recycler_view);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < recycler.getChildCount(); i++) {
			names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.view_multi_selection_row_text_view)).getText().toString());
		}
		return names;
	}

	/** Taps the delete button of the row with the given name. */
	private void remove(int multiSelectionViewId, String name) {
		AppDriver.visibleTexts(screen);
		RecyclerView recycler = screen.findViewById(multiSelectionViewId).findViewById(R.id.multi_selection_recycler_view);
		for (int i = 0; i < recycler.getChildCount(); i++) {
			View row = recycler.getChildAt(i);
			// texts gives every text under the row, and contains compares whole strings, so the
			// name must equal one of them.
			if (AppDriver.texts(row).contains(name)) {
				row.findViewById(R.id.view_multi_selection_row_delete_button).performClick();
				AppDriver.idle();
				return;
			}
		}
		// Reaching here means no laid-out row had that exact text.
		throw new AssertionError("no row " + name);
	}

	/** The diagnoses the summary tab lists. */
	private List<String> summaryDiagnoses() {
		AppDriver.visibleTexts(screen);
		View card = screen.findViewById(R.id.fragment_1_summary_diagnostics_list);
		// A hidden diagnoses card counts as an empty list.
		return card.isShown() ? AppDriver.texts(screen.findViewById(R.id.summary_card_diagnostics)) : new ArrayList<String>();
	}

	private View callButton() {
		AppDriver.visibleTexts(screen);
		// The call button sits in the person header of the quiz tab's form.
		return screen.findViewById(R.id.form_2_person_view).findViewById(R.id.call_doctor_image_view);
	}

	/** Marks the visit ready to send, as the quiz tab does, pulls the list to sync and returns what the stand-in received. */
	private JsonObject upload(long remoteID) throws Exception {
		FollowUpCare followUpCare = AppDriver.stored(remoteID);
		followUpCare.status = FollowUpCare.Status.READY_TO_SEND;
		followUpCare.save();
		AppDriver.pullToRefresh(list);
		AppDriver.waitForSync(list);
		// Null when the server got nothing for that visit, which fails the assert below.
		JsonObject received = AppDriver.server().received(remoteID);
		assertTrue("nothing received for " + remoteID, received != null);
		return received;
	}

	/** The _sync_operation sent for the entry of a person's list whose name or code is given. */
	private static String syncOperationOf(JsonObject person, String listName, String nameOrCode) {
		for (JsonElement element : person.getAsJsonArray(listName)) {
			JsonObject entry = element.getAsJsonObject();
			// Entries that have a code, the diagnoses here, match by code (for example L89); all
			// others match by name.
			JsonElement key = entry.has("code") ? entry.get("code") : entry.get("name");
			if (key.getAsString().equals(nameOrCode)) {
				JsonElement operation = entry.get("_sync_operation");
				// An absent or JSON null operation gives null, as for an untouched row.
				return operation == null || operation.isJsonNull() ? null : operation.getAsString();
			}
		}
		// Marker for an entry that is missing from the list.
		return "not sent";
	}
}
