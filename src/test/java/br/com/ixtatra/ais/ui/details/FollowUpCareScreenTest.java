/*
 * Robolectric tests that drive the details screen of one follow-up visit from the logged-in list:
 * its four tabs, the summary's contents, contact edits and their upload, the complexity-level
 * dialog and the history tab. Every test starts from the reset and login in setUp, opens a row
 * through open(), and then checks the views, the stored record of visit 101 and what the fake
 * server received. The helpers all work on the list activity kept in the field. leave() has to run
 * before the list is read again, because it replays the list's resume and waits until its rows
 * have been rebuilt.
 */
package br.com.ixtatra.ais.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.ixtatra.ais.AppDriver;
import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class FollowUpCareScreenTest {

	/**
	 * The list screen returned by the login; open(), leave() and finishFromTheList() all act on
	 * it, so each test depends on setUp having filled it.
	 */
	private FollowUpCareListActivity list;

	@Before
	public void setUp() throws Exception {
		// The reset comes before the login, so each test sees the same seeded data and none of the
		// records saved by an earlier test.
		AppDriver.reset();
		list = AppDriver.logIn("ana.souza", "enf123");
	}

	/**
	 * Tab titles are read in tab order, so the assertion also pins their order. Selecting index 3
	 * must move the pager to item 3 once the main looper has run.
	 */
	@Test
	public void aTappedRowOpensTheFourTabsAndTheBackArrowLeaves() throws Exception {
		FollowUpCareActivity details = open("Maria Aparecida da Silva").get();

		TabLayout tabs = details.findViewById(R.id.details_tab_layout);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(tabs.getTabAt(i).getText().toString());
		}
		assertEquals(List.of("Resumo", "Questionário", "Monitoramento", "Histórico"), titles);
		tabs.getTabAt(3).select();
		AppDriver.idle();
		assertEquals(3, ((ViewPager) details.findViewById(R.id.details_viewpager)).getCurrentItem());

		// The toolbar's navigation button finishes the activity; nothing else is pressed, so the
		// finish comes from that click alone.
		backArrow(details).performClick();
		assertTrue(details.isFinishing());
	}

	/**
	 * Each expected string must match one whole visible text, not just part of one, because
	 * texts.contains compares list entries.
	 */
	@Test
	public void theSummaryShowsTheCardTheDataTheLastCommentTheAddressAndTheContacts() throws Exception {
		FollowUpCareActivity details = open("Maria Aparecida da Silva").get();
		List<String> texts = AppDriver.visibleTexts(details);

		// The expected age is computed from today rather than fixed, so it stays right as the
		// years pass; ChronoUnit.YEARS counts only whole years.
		String age = Long.toString(ChronoUnit.YEARS.between(LocalDate.of(1941, 8, 15), LocalDate.now()));
		for (String shown : new String[] {"Maria Aparecida da Silva", "Último atendimento: 05/05/2025", age, "Anos",
				"24.00", "I10 - Hipertensão essencial (primária)", "G30 - Doença de Alzheimer",
				"7003737", "15/08/1941", "303.707.111-04", "Feminino", "Viuvo(a)", "58.4 kgs", "1.56 m",
				"05/05/2025", "Rua Treze de Maio", "1120", "Bela Vista", "São Paulo", "SP",
				"(11) 98765-4321", "maria.aparecida@example.com"}) {
			assertTrue(shown + " in " + texts, texts.contains(shown));
		}
		TextView bmi = details.findViewById(R.id.summary_person_imc);
		// The BMI text colour must be the colour resource of the adequate range, so it is compared
		// as a resolved colour, not as a resource id.
		assertEquals(ContextCompat.getColor(details, R.color.imc1_adequate), bmi.getCurrentTextColor());
		assertEquals("4", ((EditableTextView) details.findViewById(R.id.summary_person_form_complexity_level)).getText());
		// the photo and the insurer's logo as loaded from the server, not the placeholder
		assertTrue(((ImageView) details.findViewById(R.id.summary_profile_image_view)).getDrawable() instanceof GlideDrawable);
		assertTrue(((ImageView) details.findViewById(R.id.summary_insurance_image_view)).getDrawable() instanceof GlideDrawable);

		TextView seeMore = details.findViewById(R.id.last_comment_observation_see_more);
		TextView comment = details.findViewById(R.id.last_comment_observation);
		assertEquals(View.VISIBLE, seeMore.getVisibility());
		assertEquals("Ver mais", seeMore.getText().toString());
		// touch() sends only a down event, so the toggle has to respond to that alone. A second
		// touch must restore both the label and the five-line limit.
		touch(seeMore);
		assertEquals("Ver menos", seeMore.getText().toString());
		assertTrue(comment.getMaxLines() > 5);
		touch(seeMore);
		assertEquals("Ver mais", seeMore.getText().toString());
		assertEquals(5, comment.getMaxLines());
	}

	/**
	 * setTime changes the stored Date object in place, and save() writes it back before the screen
	 * loads. A birth date 400 days ahead would otherwise give a negative year count, and the
	 * screen must show 0.
	 */
	@Test
	public void aBirthDateAfterTodayShowsAgeZero() throws Exception {
		FollowUpCare maria = AppDriver.stored(101);
		maria.person.getBirthDate().setTime(System.currentTimeMillis() + Duration.ofDays(400).toMillis());
		maria.person.save();

		FollowUpCareActivity details = open("Maria Aparecida da Silva").get();
		assertEquals("0", ((TextView) details.findViewById(R.id.summary_person_age_number)).getText().toString());
	}

	/**
	 * The screen is built directly rather than through open(), because open() waits for the
	 * summary load, and this test needs that load held back while the broadcast arrives.
	 */
	@Test
	public void aDiagnosisChangeAnnouncedWhileTheSummaryLoadsLeavesItToTheLoad() throws Exception {
		// The database thread is still busy (a sync saving, say) when the screen opens.
		CountDownLatch busy = new CountDownLatch(1);
		// This background transaction blocks until the latch is released, or for 20 seconds at
		// most. An interrupt turns into a test failure.
		Transaction.runInBackground(() -> {
			try {
				busy.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		AppDriver.row(list, "Maria Aparecida da Silva").performClick();
		FollowUpCareActivity details = Robolectric.buildActivity(FollowUpCareActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// sendBroadcastSync delivers the broadcast before it returns, so the screen handles it
		// while the load is still queued. The latch is released only after that.
		LocalBroadcastManager.getInstance(details).sendBroadcastSync(new Intent(Diagnostic.DIAGNOSTICS_CHANGED_BROADCAST));
		busy.countDown();

		// Once the load has finished, the diagnosis must still be shown; the broadcast must not
		// have replaced or cleared what the load produced.
		AppDriver.idleUntil(() -> details.findViewById(R.id.last_comment) != null);
		assertTrue(AppDriver.visibleTexts(details).contains("G30 - Doença de Alzheimer"));
	}

	@Test
	public void editedContactsAreSavedOnLeavingAndTheUploadCarriesThem() throws Exception {
		ActivityController<FollowUpCareActivity> controller = open("Maria Aparecida da Silva");
		FollowUpCareActivity details = controller.get();
		// The eleven raw digits must come back masked as (11) 91234-5678, and a whitespace-only
		// email must be stored as null.
		field(details, R.id.summary_form_contact_cellphone).setText("11912345678");
		field(details, R.id.summary_form_contact_email).setText("  ");
		assertEquals("(11) 91234-5678", field(details, R.id.summary_form_contact_cellphone).getText().toString());

		// Edits are only written when the screen is left, so the stored record is read after
		// leave().
		leave(controller);
		FollowUpCare stored = AppDriver.stored(101);
		assertEquals("(11) 91234-5678", stored.person.getCellphone());
		assertNull(stored.person.getEmail());

		// The visit is finished and then synced, so the upload has to carry the stored contacts.
		// The email key must be left out entirely, not sent as null, and the operation is marked
		// UPDATE.
		finishFromTheList("Maria Aparecida da Silva");
		AppDriver.pullToRefresh(list);
		AppDriver.waitForSync(list);
		JsonObject person = AppDriver.server().received(101).getAsJsonObject("person");
		assertEquals("(11) 91234-5678", person.get("cellphone").getAsString());
		assertFalse(person.has("email"));
		assertEquals("UPDATE", person.get("_sync_operation").getAsString());
	}

	/**
	 * OK without an observation must keep the dialog open and show its error. Once an observation
	 * is given, the level shows on the summary and the row.
	 */
	@Test
	public void aNewComplexityLevelNeedsAnObservationAndShowsOnTheSummaryAndTheList() throws Exception {
		ActivityController<FollowUpCareActivity> controller = open("Maria Aparecida da Silva");
		final FollowUpCareActivity details = controller.get();
		Dialog dialog = complexityDialog(details);
		dialog.findViewById(R.id.radio_two).performClick();
		dialog.findViewById(R.id.complexity_level_button_ok).performClick();
		AppDriver.idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.complexity_level_error_text).getVisibility());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.complexity_level_observation_text)).setText("Melhora da mobilidade");
		dialog.findViewById(R.id.complexity_level_button_ok).performClick();
		AppDriver.idle();
		assertFalse(dialog.isShowing());
		assertEquals("2", ((EditableTextView) details.findViewById(R.id.summary_person_form_complexity_level)).getText());
		assertTrue(AppDriver.texts(details.findViewById(R.id.summary_person_complexity_level)).contains("2"));
		// The stored value is not the shown digit itself; these assertions pin the stored values
		// for levels 2 and 4.
		assertEquals(302, AppDriver.stored(101).person.getComplexityLevel().intValue());

		leave(controller);
		// texts() returns a list whose toString joins entries with ", ", so "Nível, 2" means the
		// label and the level are adjacent texts in the row.
		String row = AppDriver.texts(AppDriver.row(list, "Maria Aparecida da Silva")).toString();
		assertTrue(row, row.contains("Nível, 2"));
	}

	/**
	 * Confirming the preselected level still needs an observation and must save it without
	 * changing the level. Afterwards the dialog must be able to open again, which complexityDialog
	 * checks through isShowing.
	 */
	@Test
	public void okOnThePreselectedLevelKeepsItAndTheDialogOpensAgain() throws Exception {
		FollowUpCareActivity details = open("Maria Aparecida da Silva").get();
		Dialog dialog = complexityDialog(details);
		((EditText) dialog.findViewById(R.id.complexity_level_observation_text)).setText("Sem mudança");
		dialog.findViewById(R.id.complexity_level_button_ok).performClick();
		AppDriver.idle();

		assertFalse(dialog.isShowing());
		assertEquals("4", ((EditableTextView) details.findViewById(R.id.summary_person_form_complexity_level)).getText());
		assertTrue(AppDriver.texts(details.findViewById(R.id.summary_person_complexity_level)).contains("4"));
		assertEquals(304, AppDriver.stored(101).person.getComplexityLevel().intValue());
		assertTrue(complexityDialog(details).isShowing());
	}

	/**
	 * The dialog fragment is attached through executePendingTransactions without idling the
	 * looper, so its asynchronous load has not delivered yet when OK is pressed.
	 */
	@Test
	public void okBeforeTheDialogHasLoadedWaitsForIt() throws Exception {
		FollowUpCareActivity details = open("Maria Aparecida da Silva").get();
		details.findViewById(R.id.summary_person_form_complexity_level_edit_button).performClick();
		// The dialog shows at once; its load has not come back yet.
		details.getSupportFragmentManager().executePendingTransactions();
		Dialog dialog = dialog(details).getDialog();
		((EditText) dialog.findViewById(R.id.complexity_level_observation_text)).setText("Sem mudança");
		dialog.findViewById(R.id.complexity_level_button_ok).performClick();
		// The dialog has to stay open while the load is pending. Once it has delivered, level four
		// must be preselected.
		assertTrue(dialog.isShowing());

		AppDriver.idleUntil(() -> radio(details, R.id.radio_four).isChecked());
	}

	/**
	 * Each section's texts are checked in order as one joined string, for example the header
	 * columns followed by that section's dated values.
	 */
	@Test
	public void theHistoryShowsEachSectionWithDatesAndMoreTexts() throws Exception {
		FollowUpCareActivity details = open("Maria Aparecida da Silva").get();
		((TabLayout) details.findViewById(R.id.details_tab_layout)).getTabAt(3).select();
		RecyclerView history = details.findViewById(R.id.form_4_recycler_view);
		String texts = AppDriver.visibleTexts(details).toString();

		assertTrue(texts, texts.contains("Sinais vitais, Data, PA (mmHg), FC (bpm), Temperatura (°C), 05/05/2025, 13x8, 78, 36,6"));
		assertTrue(texts, texts.contains("Internações, Hospital, Entrada, Alta, Dias, Hospital Santa Clara, 10/02/2025, 18/02/2025, 8"));
		assertEquals(View.GONE, details.findViewById(R.id.form_4_empty_view).getVisibility());

		// Child 4 of the recycler is the row whose fifth column opens an AlertDialog with the full
		// observation; its positive button must close it.
		history.getChildAt(4).findViewById(R.id.row_history_section_col5).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		String dialogTexts = AppDriver.texts(more.getWindow().getDecorView()).toString();
		assertTrue(dialogTexts, dialogTexts.contains("Observação, Paciente acamada, sonolenta pela manhã."));
		((AlertDialog) more).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertFalse(more.isShowing());
	}

	/**
	 * A 400-pixel tall layout lets only a few rows exist at once. Scrolling 1000 down and back up
	 * forces rows to be rebound to different sections.
	 */
	@Test
	public void historyRowsReusedOnScrollingShowOnlyTheirSectionsColumns() throws Exception {
		FollowUpCareActivity details = open("Maria Aparecida da Silva").get();
		((TabLayout) details.findViewById(R.id.details_tab_layout)).getTabAt(3).select();
		RecyclerView history = details.findViewById(R.id.form_4_recycler_view);
		View screen = details.getWindow().getDecorView();
		// On a short screen, scrolling to the end and back reuses the five-column rows at the top.
		AppDriver.layOut(screen, 400, View.MeasureSpec.EXACTLY);
		history.scrollBy(0, 1000);
		AppDriver.layOut(screen, 400, View.MeasureSpec.EXACTLY);
		history.scrollBy(0, -1000);
		AppDriver.layOut(screen, 400, View.MeasureSpec.EXACTLY);

		assertEquals("Sinais vitais", AppDriver.texts(history.getChildAt(0)).get(0));
		// After rebinding, the top header must not keep the fifth column of a five-column section
		// it was bound to earlier, and rows 1 and 2 must show no image left over from another
		// section.
		assertEquals(View.GONE, history.getChildAt(0).findViewById(R.id.row_history_section_header_col5).getVisibility());
		assertTrue(AppDriver.shownViews(history.getChildAt(1), ImageView.class).isEmpty());
		assertTrue(AppDriver.shownViews(history.getChildAt(2), ImageView.class).isEmpty());
	}

	/** Taps the list's row of the person and builds the details screen it starts. */
	private ActivityController<FollowUpCareActivity> open(String name) throws Exception {
		// The click only records an intent on the list's shadow; the activity is built from that
		// intent and taken to resumed through setup().
		AppDriver.row(list, name).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		ActivityController<FollowUpCareActivity> controller =
				Robolectric.buildActivity(FollowUpCareActivity.class, next).setup();
		// last_comment is inflated only once the summary has loaded, so its presence marks the
		// load as done. The visibleTexts result is discarded, and the idle after it lets any
		// remaining work finish.
		AppDriver.idleUntil(() -> controller.get().findViewById(R.id.last_comment) != null);
		AppDriver.visibleTexts(controller.get());
		AppDriver.idle();
		return controller;
	}

	/** Leaves the screen by its back arrow and shows the list again, which reloads its rows. */
	private void leave(ActivityController<FollowUpCareActivity> controller) throws Exception {
		// Robolectric does not move a finishing activity through its lifecycle by itself, so
		// pause, stop and destroy are driven by hand.
		backArrow(controller.get()).performClick();
		controller.pause().stop().destroy();
		Object adapter = ((RecyclerView) list.findViewById(R.id.follow_up_care_recycler_view)).getAdapter();
		// The adapter's private originalItems field is read by reflection, and a missing field
		// throws NoSuchFieldException. The list object is compared by identity, so any reload that
		// assigns a new list counts, even one with equal contents.
		Field rows = adapter.getClass().getDeclaredField("originalItems");
		rows.setAccessible(true);
		Object before = rows.get(adapter);
		// Resuming the list through the instrumentation is what triggers its reload of rows.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
		AppDriver.idleUntil(() -> rows.get(adapter) != before);
	}

	/** Long-presses the row and confirms the finish dialog as it comes (outcome preset). */
	private void finishFromTheList(String name) {
		// The long press opens the finish dialog; its positive button confirms it with the outcome
		// already selected.
		AppDriver.row(list, name).performLongClick();
		AppDriver.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
	}

	/**
	 * The back arrow is the navigation button of the details toolbar.
	 */
	private static ImageButton backArrow(FollowUpCareActivity details) {
		return AppDriver.navigationButton(details.findViewById(R.id.details_toolbar_main));
	}

	/**
	 * The id names an EditableTextView container; the input is its inner editable_edit_text.
	 */
	private static EditText field(FollowUpCareActivity details, int id) {
		return details.findViewById(id).findViewById(R.id.editable_edit_text);
	}

	/** Taps the level's edit button and waits for the dialog, with the stored level 4 preselected. */
	private static Dialog complexityDialog(FollowUpCareActivity details) throws Exception {
		// The wait ends only when the fragment exists and radio four is checked. The && keeps
		// radio() from being called before dialog() has found the fragment.
		details.findViewById(R.id.summary_person_form_complexity_level_edit_button).performClick();
		AppDriver.idleUntil(() -> dialog(details) != null && radio(details, R.id.radio_four).isChecked());
		return dialog(details).getDialog();
	}

	/**
	 * findFragmentByTag returns null while no fragment with that tag is attached, and the callers
	 * check for that.
	 */
	private static DialogFragment dialog(FollowUpCareActivity details) {
		return (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("ChangeComplexity");
	}

	/**
	 * Assumes the dialog fragment is present; with no fragment this throws a NullPointerException.
	 */
	private static RadioButton radio(FollowUpCareActivity details, int id) {
		return dialog(details).getDialog().findViewById(id);
	}

	/**
	 * Only an ACTION_DOWN is dispatched, at (1, 1) with the current uptime. The main looper is
	 * then advanced 300 ms so that work the touch posts within that time runs.
	 */
	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}
}
