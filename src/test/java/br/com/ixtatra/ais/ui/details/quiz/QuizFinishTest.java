/*
 * Runs one visit's quiz tab (remote id 104) end to end under Robolectric, from the guided chapters
 * through the comment and signature page to the outcome dialog and the next sync. Each test starts
 * from a reset app, logs in, opens the visit, moves the details pager to the quiz page and presses
 * the resumed button, so the guided quiz starts on its first chapter. The screen stores what a
 * page holds when the next or previous button leaves it, which is why each check on
 * AppDriver.stored(104) comes after a page change. The signature pad is a second activity started
 * for result, and its result is handed back to the details screen by hand through deliverResult.
 */
package br.com.ixtatra.ais.ui.details.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import br.com.ixtatra.ais.AppDriver;
import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.ui.details.SignatureActivity;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finishing the quiz tab: the comment, the signature, the required answers, the outcome and a
 * reopened chapter, on the stand-in's visit 104 (the pediatric quiz: two chapters, then comment
 * and signature).
 */
@RunWith(RobolectricTestRunner.class)
public class QuizFinishTest {
	/**
	 * Row text naming the patient of visit 104; it is used to open the visit from the list and
	 * later to check that its row sits right under its section header.
	 */
	private static final String PERSON = "Pedro Henrique Oliveira";

	/**
	 * Kept so that a test can pause and resume the list after the details screen closes, which
	 * makes the list reload from the database.
	 */
	private FollowUpCareListActivity list;
	/**
	 * The details activity that tap, rows and quizTexts search; openQuizTab must set it before any
	 * of them runs.
	 */
	private Activity screen;

	/**
	 * The order matters: reset before login, then the quiz tab, then the resumed button, so every
	 * test begins on the first guided page with nothing stored yet.
	 */
	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
		openQuizTab();
		tap(R.id.quiz_resumed_button);
	}

	/** The comment typed on the last page is stored when leaving it and shown again there. */
	@Test
	public void writeTheFinalComment() throws Exception {
		// With two chapters, two next taps from the first chapter reach the last page, which holds
		// the comment field and the signature.
		tap(R.id.quiz_guided_button_next);
		tap(R.id.quiz_guided_button_next);
		((EditText) screen.findViewById(R.id.comment_edit_text)).setText("Criança bem disposta");
		// Leaving the page is what stores the comment, so the stored value is checked only after
		// this tap, and coming back shows the same text again.
		tap(R.id.quiz_guided_button_previous);

		assertEquals("Criança bem disposta", AppDriver.stored(104).comment);
		tap(R.id.quiz_guided_button_next);
		assertTrue(quizTexts().contains("Criança bem disposta"));
	}

	/** An empty pad records nothing; a signature shows on the page, is stored, and can be removed. */
	@Test
	public void signAndRemoveTheSignature() throws Exception {
		tap(R.id.quiz_guided_button_next);
		tap(R.id.quiz_guided_button_next);

		Activity pad = openSignaturePad();
		draw(pad);
		// Pressing the pad's signature button after drawing leaves the save button hidden, and the
		// click on the hidden save button still finishes the pad with RESULT_CANCELED, so the page
		// gets no signature.
		pad.findViewById(R.id.signature_button).performClick();
		assertFalse(pad.findViewById(R.id.save_signature_button).isShown());
		pad.findViewById(R.id.save_signature_button).performClick();
		deliverResult(pad);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pad).getResultCode());
		assertFalse(screen.findViewById(R.id.signature_layout).isShown());

		// The returned PNG path is kept to prove later that removing the signature deletes the
		// file.
		String path = sign();
		assertTrue(screen.findViewById(R.id.signature_layout).isShown());
		assertTrue(quizTexts().contains("Remover assinatura"));
		tap(R.id.quiz_guided_button_previous);
		// The stored signature is SVG markup, while the PNG path is a separate field; both are
		// written only once the page is left.
		assertTrue(AppDriver.stored(104).signature.contains("<svg"));
		assertEquals(path, AppDriver.stored(104).signatureImagePath);

		tap(R.id.quiz_guided_button_next);
		assertTrue(screen.findViewById(R.id.signature_layout).isShown());
		// On the page the same view id now removes the signature: the layout hides and the PNG is
		// deleted at once, but the stored signature becomes null only after leaving the page.
		tap(R.id.signature_button);
		assertFalse(screen.findViewById(R.id.signature_layout).isShown());
		assertFalse(new File(path).exists());
		tap(R.id.quiz_guided_button_previous);
		assertNull(AppDriver.stored(104).signature);
	}

	/** Required questions left empty are listed and the quiz stays open; answered, it becomes Realized. */
	@Test
	public void finishTheQuiz() throws Exception {
		// The third next tap on the last page tries to finish the quiz; with the required answers
		// empty it shows a dialog listing their titles in upper case, and the quiz stays on page 3
		// / 3 with status EXECUTING.
		tap(R.id.quiz_guided_button_next);
		tap(R.id.quiz_guided_button_next);
		tap(R.id.quiz_guided_button_next);

		String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
		// The vaccine question must be absent, so the dialog lists only required questions, not
		// every unanswered one.
		assertTrue(message, message.contains("PESO (KG)") && message.contains("COMPRIMENTO OU ALTURA (CM)")
				&& message.contains("TIPO DE ALIMENTAÇÃO") && !message.contains("VACINA"));
		assertTrue(quizTexts().contains("3 / 3"));
		assertEquals(FollowUpCare.Status.EXECUTING, AppDriver.stored(104).status);
		// Dismissed so that no dialog is left open on the page when the test goes back to answer.
		ShadowDialog.getLatestDialog().dismiss();

		// Two previous taps return to the first chapter, where answerRequired expects the weight
		// and height fields.
		tap(R.id.quiz_guided_button_previous);
		tap(R.id.quiz_guided_button_previous);
		answerRequiredAndFinish();

		assertEquals(FollowUpCare.Status.REALIZED, AppDriver.stored(104).status);
		List<String> texts = quizTexts();
		// After finishing, the resumed view repeats the typed and chosen answers and offers the
		// button that opens the outcome dialog.
		assertTrue(texts.toString(), texts.contains("12.5") && texts.contains("90") && texts.contains("Fórmula infantil")
				&& texts.contains("Pronto para enviar"));
	}

	/** The outcome dialog checks its date; then Ready to send, the screen closes, the list and the next sync. */
	@Test
	public void markReadyToSendAndSendIt() throws Exception {
		// answerRequired ends on the last page, so the comment and signature are set there before
		// the next tap finishes the quiz as Realized.
		answerRequired();
		((EditText) screen.findViewById(R.id.comment_edit_text)).setText("Mãe orientada");
		String signature = sign();
		tap(R.id.quiz_guided_button_next);

		// Spinner place 1 asks for a reschedule date: an empty date gives a toast and leaves the
		// dialog open, so outcome does not tap the resumed button again for the next try.
		outcome(1, "");
		assertEquals("Não foi possível salvar pois a data de reagendamento é obrigatória", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A day the month does not have is refused with a different toast, and the status stays
		// Realized.
		outcome(1, "31/02/2025");
		assertEquals("Não foi possível salvar pois a data de reagendamento informada é inválida", ShadowToast.getTextOfLatestToast());
		assertEquals(FollowUpCare.Status.REALIZED, AppDriver.stored(104).status);
		// A valid date saves: the visit becomes Ready to send and the details screen finishes
		// itself.
		outcome(1, "10/06/2025");

		assertEquals(FollowUpCare.Status.READY_TO_SEND, AppDriver.stored(104).status);
		assertTrue(screen.isFinishing());
		// Pausing and resuming the list makes it reload; the reload queries on the database
		// thread, hence idleUntil rather than a single assertion.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
		AppDriver.idleUntil(() -> AppDriver.visibleTexts(list).contains("Prontos para enviar"));
		List<String> texts = AppDriver.visibleTexts(list);
		// The patient's row must come directly after the section header, one index later in the
		// visible texts.
		assertEquals(texts.indexOf("Prontos para enviar") + 1, texts.indexOf(PERSON));

		AppDriver.pullToRefresh(list);
		AppDriver.waitForSync(list);
		JsonObject sent = AppDriver.server().received(104);
		// The date typed as day/month/year is sent as year-month-day under data_reagendamento.
		assertEquals("2025-06-10", sent.get("data_reagendamento").getAsString());
		assertEquals("Mãe orientada", sent.get("comment").getAsString());
		assertTrue(sent.get("signature").getAsString().contains("<svg"));
		assertEquals(3, sent.getAsJsonObject("quiz_to_answer").getAsJsonArray("replies").size());
		// Once sent, the signature PNG on the device is deleted.
		assertFalse(new File(signature).exists());
	}

	/** A date typed for an outcome that asks for one is neither checked nor stored once another outcome hides it. */
	@Test
	public void aHiddenRescheduleDateIsNeitherCheckedNorStored() throws Exception {
		// answerRequiredAndFinish leaves the quiz Realized with the resumed view showing, so the
		// first outcome call must open the dialog itself.
		answerRequiredAndFinish();
		// outcome reopens the dialog only when none is showing, so the second call works on
		// whatever dialog the first one left behind.
		outcome(1, "10/06");
		// Place 0 hides the date field; the partial date typed there is then neither checked nor
		// kept.
		outcome(0, "10/06");

		assertEquals(FollowUpCare.Status.READY_TO_SEND, AppDriver.stored(104).status);
		assertNull(AppDriver.stored(104).rescheduleDate);
	}

	/** A chapter reopened from the resumed view is edited on that chapter, and finishing again makes it Realized. */
	@Test
	public void reopenAChapterAndFinishAgain() throws Exception {
		answerRequiredAndFinish();
		// Only rows that the recycler has laid out are searched, and only the row whose texts
		// include the feeding chapter has its edit button clicked.
		for (View row : rows(R.id.resumed_quiz_recycler_view)) {
			if (AppDriver.texts(row).contains("Alimentação")) {
				row.findViewById(R.id.row_chapter_edit_button).performClick();
			}
		}
		AppDriver.idle();

		FollowUpCare followUpCare = AppDriver.stored(104);
		// The quiz is loaded before its current chapter number is read from the stored visit.
		followUpCare.quizToAnswer.load();
		assertEquals(FollowUpCare.Status.EXECUTING, followUpCare.status);
		// Chapter numbers count from zero here: the reopened feeding chapter, the second one, is
		// number 1.
		assertEquals(Integer.valueOf(1), followUpCare.quizToAnswer.currentChapterNumber);
		List<String> texts = quizTexts();
		// Only the reopened chapter is shown, with a save-changes button and no previous button.
		assertTrue(texts.toString(), texts.contains("* Tipo de alimentação") && !texts.contains("* Peso (kg)")
				&& texts.contains("Salvar alterações") && !texts.contains("Anterior"));

		// The next button saves the edited chapter and returns the quiz straight to Realized,
		// skipping the comment page.
		tap(R.id.quiz_guided_button_next);
		assertEquals(FollowUpCare.Status.REALIZED, AppDriver.stored(104).status);
		assertTrue(quizTexts().contains("Pronto para enviar"));
	}

	/**
	 * Logs in, opens the visit by its row text, moves the pager to its second page and waits until
	 * the quiz start text appears.
	 */
	private void openQuizTab() throws Exception {
		list = AppDriver.logIn("ana.souza", "enf123");
		screen = AppDriver.open(list, PERSON);
		((ViewPager) screen.findViewById(R.id.details_viewpager)).setCurrentItem(1);
		AppDriver.idleUntil(() -> quizTexts().contains("Iniciar questionário"));
	}

	/** Page 1: weight and height; page 2: the kind of feeding; ends on the comment page. */
	private void answerRequired() {
		AppDriver.visibleTexts(screen);
		// Only the EditTexts that are shown count, and the first two on the first chapter are
		// weight and height, in that order.
		List<EditText> fields = AppDriver.shownViews(screen.findViewById(R.id.form_2_content), EditText.class);
		fields.get(0).setText("12.5");
		fields.get(1).setText("90");
		tap(R.id.quiz_guided_button_next);
		// An option is chosen by clicking the shown TextView whose text matches exactly; rows not
		// laid out are not searched.
		for (View row : rows(R.id.quiz_guided_chapter_recycler_view)) {
			for (TextView option : AppDriver.shownViews(row, TextView.class)) {
				if (option.getText().toString().equals("Fórmula infantil")) {
					option.performClick();
				}
			}
		}
		tap(R.id.quiz_guided_button_next);
	}

	/**
	 * One more next tap from the last page finishes the quiz, as finishTheQuiz shows.
	 */
	private void answerRequiredAndFinish() {
		answerRequired();
		tap(R.id.quiz_guided_button_next);
	}

	private Activity openSignaturePad() throws Exception {
		tap(R.id.signature_button);
		// The started intent is only peeked here, so the matching deliverResult can still take it
		// from the queue and answer it.
		Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
		assertEquals(SignatureActivity.class.getName(), intent.getComponent().getClassName());
		// setup creates, starts and resumes the pad from the same intent the details screen sent.
		Activity pad = Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
		AppDriver.visibleTexts(pad);
		return pad;
	}

	/** Signs on the pad, saves, and returns the path of the PNG that the page shows. */
	private String sign() throws Exception {
		Activity pad = openSignaturePad();
		draw(pad);
		// After a stroke the save button is shown, unlike after the pad's own button in
		// signAndRemoveTheSignature.
		assertTrue(pad.findViewById(R.id.save_signature_button).isShown());
		pad.findViewById(R.id.save_signature_button).performClick();
		deliverResult(pad);
		// The path comes from the pad's result intent, not from the screen, and the file must
		// already exist.
		String path = shadowOf(pad).getResultIntent().getStringExtra(SignatureActivity.KEY_SIGNATURE_IMAGE_PATH);
		assertTrue(new File(path).exists());
		return path;
	}

	/** A stroke of the finger across the pad. */
	private static void draw(Activity pad) {
		View view = pad.findViewById(R.id.signature_pad);
		float[][] points = {{40, 60}, {120, 140}, {200, 90}, {280, 160}, {360, 100}};
		for (int i = 0; i < points.length; i++) {
			// The first point is a down, the last an up and the three between are moves, so the
			// pad receives one whole stroke.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Event times grow by 20 ms per point, from 0 to 80, all with a down time of 0 and no
			// meta state.
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, points[i][0], points[i][1], 0));
		}
	}

	/**
	 * Hands the pad's result to the details screen: it requires the pad to be finishing, takes the
	 * request that openSignaturePad only peeked, and replays code and data through receiveResult,
	 * then idles so the page updates.
	 */
	private void deliverResult(Activity pad) {
		assertTrue(pad.isFinishing());
		ShadowActivity shadow = shadowOf(pad);
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
		AppDriver.idle();
	}

	/** Answers the outcome dialog with the given completion and date, first tapping "Pronto para enviar" if it is closed. */
	private void outcome(int completion, String date) {
		if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
			tap(R.id.quiz_resumed_button);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.finish_spinner)).setSelection(completion);
		AppDriver.idle();
		((EditableTextView) dialog.findViewById(R.id.reschedule_date)).setText(date);
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
	}

	private List<String> quizTexts() {
		// The visible texts are read first, as every helper here does before looking at the views.
		AppDriver.visibleTexts(screen);
		return AppDriver.texts(screen.findViewById(R.id.form_2_content));
	}

	/**
	 * Returns the recycler's attached children in child order; rows not laid out are missing.
	 */
	private List<View> rows(int recyclerId) {
		AppDriver.visibleTexts(screen);
		ViewGroup recycler = screen.findViewById(recyclerId);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < recycler.getChildCount(); i++) {
			rows.add(recycler.getChildAt(i));
		}
		return rows;
	}

	/**
	 * Idles after each click so the work posted by the screen has run before the next lookup or
	 * assertion.
	 */
	private void tap(int id) {
		AppDriver.visibleTexts(screen);
		screen.findViewById(id).performClick();
		AppDriver.idle();
	}
}
