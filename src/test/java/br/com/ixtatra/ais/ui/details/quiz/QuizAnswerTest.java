/*
 * Robolectric tests of the quiz tab of a visit's details screen: the resumed view with seeded
 * answers, starting the quiz, paging through chapters, and how text, date, single-choice and
 * multiple-choice answers are checked and stored. Each test logs in, opens a row through
 * openQuizTab, and then works on the tab's fragment view found by quizView. Before any view is
 * looked up, layOut measures the whole window at 8000 pixels, so every row of a page exists.
 * Results are read back from the database through answer(), which always reloads visit 101's
 * record, so a check sees what was saved and not a view's state.
 */
package br.com.ixtatra.ais.ui.details.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.ixtatra.ais.AppDriver;
import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.QuizReplyItem;
import br.com.ixtatra.ais.model.quiz.QuizReply_Table;
import br.com.ixtatra.ais.model.quiz.Quiz_Table;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Quiz tab: the resumed view, starting the quiz, moving between pages, the answers and their
 * history. The screen is tall enough for every row of a quiz page, so that no row is recycled
 * while a test uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h8000dp")
public class QuizAnswerTest {

	/**
	 * Visit 101 has a quiz to answer, and most tests use it.
	 */
	private static final String MARIA = "Maria Aparecida da Silva"; // visit 101, quiz 1
	/**
	 * Visit 105 has no quiz, so its tab shows the missing-quiz message.
	 */
	private static final String ANTONIO = "Antônio Ferreira Gomes"; // visit 105, no quiz

	private FollowUpCareListActivity list;

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
		list = AppDriver.logIn("ana.souza", "enf123");
	}

	/**
	 * Replies are saved straight to the database before the screen opens, so the resumed view has
	 * to show what was stored. The multiple choice is stored with ids 10 then 9 but is expected as
	 * "Febre, Tosse", so it shows in option order, not in insertion order.
	 */
	@Test
	public void resumedViewShowsTheAnswersCommentAndSignatureOrWhyThereIsNoQuiz() throws Exception {
		FollowUpCare care = AppDriver.stored(101);
		// The reply record is loaded before the helper links new replies to it.
		care.quizToAnswer.load();
		QuizReply text = reply(care, 1001, QuizReply.Type.TEXT);
		text.textAnswer = "120";
		text.save();
		QuizReply single = reply(care, 1006, QuizReply.Type.SINGLE_CHOICE);
		single.singleAnswerID = 2L;
		single.save();
		QuizReply multiple = reply(care, 1008, QuizReply.Type.MULTIPLE_CHOICE);
		multiple.addReplyItem(new QuizReplyItem(multiple, 10L));
		multiple.addReplyItem(new QuizReplyItem(multiple, 9L));
		multiple.save();
		// A 20x10 PNG is written to the app's files directory, so the signature path points to a
		// real image and the signature view is shown instead of "Nenhuma assinatura".
		File png = new File(AppDriver.context().getFilesDir(), "signature.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		care.comment = "Paciente estável";
		care.signatureImagePath = png.getPath();
		care.save();

		Activity screen = openQuizTab(MARIA);

		List<String> texts = quizTexts(screen);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sinais vitais", "Medidas", "Dor",
				"Condições gerais", "Pele e curativos", "Medicação e cuidados", "Orientações",
				"120", "Leve", "Febre, Tosse", "Paciente estável", "Iniciar questionário")));
		assertFalse(texts.contains("Nenhuma assinatura"));
		assertTrue(quizView(screen).findViewById(R.id.signature_view).isShown());

		assertEquals("Não há questionário cadastrado para este atendimento", quizMessage(openQuizTab(ANTONIO)));

		// Deleting the quiz with remote id 1 leaves the visit's quiz link in place but without its
		// quiz, and the tab must then show the download-failure message instead.
		SQLite.select().from(Quiz.class).where(Quiz_Table.remoteID.eq(1L)).querySingle().delete();
		assertEquals("Não foi possível baixar o questionário deste atendimento", quizMessage(openQuizTab(MARIA)));
	}

	@Test
	public void startingTheQuizMakesItExecutingOnPageOne() throws Exception {
		Activity screen = openQuizTab(MARIA);
		List<String> before = quizTexts(screen);
		assertTrue(before.toString(), before.contains("Nenhuma assinatura"));

		startQuiz(screen);

		// Starting the quiz changes the stored status, and only the first chapter's page is shown,
		// marked 1 / 4.
		assertEquals(FollowUpCare.Status.EXECUTING, AppDriver.stored(101).status);
		List<String> texts = quizTexts(screen);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sinais vitais", "Medidas", "1 / 4", "Próximo")));
		assertFalse(texts.contains("Condições gerais"));
	}

	/**
	 * Three chapter pages plus a final comment page make four. Previous is hidden on page one, and
	 * the last page offers signature and completion.
	 */
	@Test
	public void nextAndPreviousWalkOnePagePerChapterThenTheCommentPage() throws Exception {
		Activity screen = openQuizTab(MARIA);
		startQuiz(screen);
		View previous = quizView(screen).findViewById(R.id.quiz_guided_button_previous);
		View next = quizView(screen).findViewById(R.id.quiz_guided_button_next);
		assertFalse(previous.isShown());

		tap(next);
		assertTrue(quizTexts(screen).containsAll(Arrays.asList("2 / 4", "Condições gerais", "Estado geral")));
		tap(next);
		assertTrue(quizTexts(screen).containsAll(Arrays.asList("3 / 4", "Medicação e cuidados", "Orientações")));
		tap(next);
		List<String> last = quizTexts(screen);
		assertTrue(last.toString(), last.containsAll(Arrays.asList("4 / 4", "Comentário", "Coletar assinatura", "Concluir")));
		assertFalse(last.contains("Medicação e cuidados"));

		tap(previous);
		assertTrue(quizTexts(screen).containsAll(Arrays.asList("3 / 4", "Medicação e cuidados", "Próximo")));
		tap(previous);
		tap(previous);
		assertTrue(quizTexts(screen).containsAll(Arrays.asList("1 / 4", "Sinais vitais")));
		assertFalse(previous.isShown());
	}

	@Test
	public void textAnswersFollowTheirInputTypeAndAreSaved() throws Exception {
		Activity screen = openQuizTab(MARIA);
		startQuiz(screen);

		// integer: 251 is above the maximum of 250, so its last digit is refused
		EditText systolic = field(screen, "* Pressão arterial sistólica (mmHg)");
		// type() inserts one character at a time, so the third digit is refused when it would pass
		// the maximum. The two digits already typed are saved at once.
		type(systolic, "251");
		assertEquals("25", systolic.getText().toString());
		assertEquals("O valor máximo permitido é 250.0", systolic.getError().toString());
		assertEquals("25", answer(1001).textAnswer);
		// below the minimum of 50: cleared when the field loses focus, and the answer removed
		leave(systolic, field(screen, "* Pressão arterial diastólica (mmHg)"));
		assertEquals("", systolic.getText().toString());
		assertEquals("O valor mínimo permitido é 50.0", ShadowToast.getTextOfLatestToast());
		assertNull(answer(1001));

		// float: a signed decimal keyboard
		EditText temperature = field(screen, "* Temperatura (°C)");
		// Both numeric fields allow a sign; only the float field adds the decimal flag.
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, systolic.getInputType());
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
				temperature.getInputType());
		type(temperature, "36.6");
		assertEquals("36.6", answer(1003).textAnswer);

		// text: at most max_length (500) characters
		tap(quizView(screen).findViewById(R.id.quiz_guided_button_next));
		EditText dressing = field(screen, "Descrição do curativo realizado");
		char[] longText = new char[600];
		Arrays.fill(longText, 'a');
		// setText applies the whole 600-character string at once, and the stored answer is cut to
		// its 500-character maximum.
		dressing.setText(new String(longText));
		assertEquals(500, answer(1010).textAnswer.length());

		// date: masked as typed; an impossible date is cleared on leaving the field
		tap(quizView(screen).findViewById(R.id.quiz_guided_button_next));
		EditText prescription = field(screen, "* Data da última receita médica");
		EditText guidance = field(screen, "* Orientações dadas ao paciente e ao cuidador");
		// The eight digits gain slashes as they are typed. An impossible day of February passes
		// the mask but is cleared on leaving the field, with no reply stored.
		type(prescription, "31022025");
		assertEquals("31/02/2025", prescription.getText().toString());
		leave(prescription, guidance);
		assertEquals("", prescription.getText().toString());
		assertNull(answer(1011));
		type(prescription, "15052025");
		leave(prescription, guidance);
		assertEquals("15/05/2025", answer(1011).textAnswer);
	}

	@Test
	public void aSingleChoiceAnswerIsSavedAndReplaced() throws Exception {
		Activity screen = openQuizTab(MARIA);
		startQuiz(screen);

		tap(option(screen, "Leve"));
		assertEquals(Long.valueOf(2), answer(1006).getReplyItems().get(0).answerID);

		tap(option(screen, "Intensa"));
		QuizReply reply = answer(1006);
		assertEquals(QuizReply.Type.SINGLE_CHOICE, reply.type);
		assertEquals(1, reply.getReplyItems().size());
		assertEquals(Long.valueOf(4), reply.getReplyItems().get(0).answerID);
	}

	@Test
	public void multipleChoiceItemsAreAddedAndRemoved() throws Exception {
		Activity screen = openQuizTab(MARIA);
		startQuiz(screen);
		tap(quizView(screen).findViewById(R.id.quiz_guided_button_next));

		tap(option(screen, "Febre"));
		tap(option(screen, "Tontura"));
		assertEquals(Arrays.asList(9L, 13L), answerIDs(answer(1008)));

		tap(option(screen, "Febre"));
		assertEquals(Arrays.asList(13L), answerIDs(answer(1008)));
		tap(option(screen, "Tontura"));
		assertNull(answer(1008));
	}

	@Test
	public void aMultipleChoiceAnswerStoredBeforeThePageWasBuiltIsRemovedByItsUntick() throws Exception {
		Activity screen = openQuizTab(MARIA);
		startQuiz(screen);
		View previous = quizView(screen).findViewById(R.id.quiz_guided_button_previous);
		View next = quizView(screen).findViewById(R.id.quiz_guided_button_next);
		tap(next);
		tap(option(screen, "Febre"));
		tap(option(screen, "Tontura"));
		tap(previous);
		tap(next);

		tap(option(screen, "Febre"));
		tap(previous);
		tap(next);
		assertFalse(((CompoundButton) option(screen, "Febre")).isChecked());
		assertTrue(((CompoundButton) option(screen, "Tontura")).isChecked());
		assertEquals(Arrays.asList(13L), answerIDs(answer(1008)));
	}

	@Test
	public void theHistoryIconShowsTheServersPreviousAnswers() throws Exception {
		Activity screen = openQuizTab(MARIA);
		startQuiz(screen);
		assertFalse(historyIcon(screen, "* Pressão arterial diastólica (mmHg)").isShown());

		tap(historyIcon(screen, "* Pressão arterial sistólica (mmHg)"));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Spinner dates = dialog.findViewById(R.id.history_spinner);
		assertEquals(2, dates.getCount());
		assertEquals("Pressão arterial sistólica (mmHg)", text(dialog.findViewById(android.R.id.content), R.id.history_question_label));
		assertEquals("130", text(dialog.findViewById(android.R.id.content), R.id.history_question_answer));
		dates.setSelection(1);
		AppDriver.idle();
		assertEquals("140", text(dialog.findViewById(android.R.id.content), R.id.history_question_answer));

		tap(dialog.findViewById(R.id.history_ok_button));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anUnansweredQuestionShowsNoAnswerWhenTheResumedViewIsScrolledAtPhoneHeight() throws Exception {
		Activity screen = openQuizTab(MARIA);
		startQuiz(screen);
		type(field(screen, "* Pressão arterial sistólica (mmHg)"), "120");
		type(field(screen, "* Pressão arterial diastólica (mmHg)"), "80");
		type(field(screen, "* Temperatura (°C)"), "36.6");
		tap(option(screen, "Leve"));
		tap(quizView(screen).findViewById(R.id.quiz_guided_button_next));
		tap(option(screen, "Lúcido e orientado"));
		tap(option(screen, "Sem lesões"));
		tap(quizView(screen).findViewById(R.id.quiz_guided_button_next));
		type(field(screen, "* Data da última receita médica"), "15052025");
		type(field(screen, "* Orientações dadas ao paciente e ao cuidador"), "Repouso");
		tap(quizView(screen).findViewById(R.id.quiz_guided_button_next));
		tap(quizView(screen).findViewById(R.id.quiz_guided_button_next));

		// finished: the resumed view, 480x800; scrolling to its end reuses the rows of the top
		AppDriver.visibleTexts(screen);
		((View) screen.findViewById(R.id.resumed_quiz_recycler_view)).scrollBy(0, 3000);
		List<String> texts = AppDriver.visibleTexts(screen);
		assertEquals(Arrays.asList("Adesão ao tratamento", "Orientações", "* Orientações dadas ao paciente e ao cuidador",
				"Repouso", "Peso aferido (kg)", "Nenhuma assinatura"),
				texts.subList(texts.indexOf("Adesão ao tratamento"), texts.indexOf("Nenhuma assinatura") + 1));
	}

	// --- helpers ---

	private static QuizReply reply(FollowUpCare care, long questionID, QuizReply.Type type) {
		// Builds an unsaved reply for the seeded visit's quiz; callers fill in the answer and save
		// it.
		QuizReply reply = new QuizReply();
		reply.quizToAnswer = care.quizToAnswer;
		reply.questionID = questionID;
		reply.type = type;
		return reply;
	}

	/** The stored answer of visit 101 to a question, or null. */
	private static QuizReply answer(long questionID) {
		// The visit is reloaded from the database on every call, and its quiz link is loaded
		// before its id is read. querySingle gives null when no reply exists, and only a found
		// reply is loaded, so its items can be read.
		FollowUpCare care = AppDriver.stored(101);
		care.quizToAnswer.load();
		QuizReply reply = SQLite.select().from(QuizReply.class).where(QuizReply_Table.questionID.eq(questionID))
				.and(QuizReply_Table.quizToAnswer_id.eq(care.quizToAnswer.id)).querySingle();
		if (reply != null) {
			reply.load();
		}
		return reply;
	}

	/**
	 * Keeps the stored order of the items, so assertions compare ordered lists.
	 */
	private static List<Long> answerIDs(QuizReply reply) {
		List<Long> ids = new ArrayList<>();
		for (QuizReplyItem item : reply.getReplyItems()) {
			ids.add(item.answerID);
		}
		return ids;
	}

	/** Taps the list row of the person and selects tab 2 (the quiz). */
	private Activity openQuizTab(String personName) throws Exception {
		// Index 1 is the quiz tab; idling lets the tab's fragment build its view.
		Activity screen = AppDriver.open(list, personName);
		((TabLayout) screen.findViewById(R.id.details_tab_layout)).getTabAt(1).select();
		AppDriver.idle();
		return screen;
	}

	/**
	 * Finds the tab's fragment among the activity's fragments and fails the test when it is
	 * absent.
	 */
	private static View quizView(Activity screen) {
		for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
			if (fragment instanceof FollowUpCareQuizFragment) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no quiz tab");
	}

	/** Lays the window out, then lists the texts shown in the quiz tab. */
	private static List<String> quizTexts(Activity screen) {
		layOut(screen);
		return AppDriver.texts(quizView(screen));
	}

	/**
	 * Idles first so that pending updates reach the views. The decor view is then measured at
	 * exactly 8000 pixels, matching the tall screen qualifier, so every row is laid out.
	 */
	private static void layOut(Activity screen) {
		AppDriver.idle();
		AppDriver.layOut(screen.getWindow().getDecorView(), 8000, View.MeasureSpec.EXACTLY);
	}

	/**
	 * Fails the test unless the message is actually shown, not just present in the layout.
	 */
	private static String quizMessage(Activity screen) {
		layOut(screen);
		TextView message = quizView(screen).findViewById(R.id.form_2_missing_quiz_to_answer_message);
		assertTrue(message.isShown());
		return message.getText().toString();
	}

	/**
	 * The layout comes first so that the start button is found and counted as shown.
	 */
	private static void startQuiz(Activity screen) {
		layOut(screen);
		tap(quizView(screen).findViewById(R.id.quiz_resumed_button));
	}

	/**
	 * performClick would also act on a hidden view, so visibility is asserted first and a hidden
	 * button fails the test.
	 */
	private static void tap(View view) {
		assertTrue("not shown: " + view, view.isShown());
		view.performClick();
		AppDriver.idle();
	}

	/** The input of the text question with that label, on the page shown. */
	private static EditText field(Activity screen, String label) {
		return textQuestion(screen, label).findViewById(R.id.editable_edit_text);
	}

	/**
	 * The label must match exactly, including any leading "* ". Only shown inputs of the current
	 * page are searched.
	 */
	private static View textQuestion(Activity screen, String label) {
		layOut(screen);
		for (EditableTextView view : AppDriver.shownViews(quizView(screen), EditableTextView.class)) {
			if (label.equals(text(view, R.id.editable_text_view_label))) {
				return view;
			}
		}
		throw new AssertionError("no field " + label);
	}

	/** The history icon in the row of the text question with that label. */
	private static View historyIcon(Activity screen, String label) {
		return ((View) textQuestion(screen, label).getParent()).findViewById(R.id.history_picker_image);
	}

	/** The radio button or check box with that text, on the page shown. */
	private static View option(Activity screen, String label) {
		layOut(screen);
		for (CompoundButton view : AppDriver.shownViews(quizView(screen), CompoundButton.class)) {
			if (label.equals(view.getText().toString())) {
				return view;
			}
		}
		throw new AssertionError("no option " + label);
	}

	/** Types the characters one by one, as a keyboard does. */
	private static void type(EditText field, String characters) {
		// Each character is inserted at the cursor, so input filters and text watchers see every
		// keystroke, the way they run for a keyboard.
		field.requestFocus();
		for (char c : characters.toCharArray()) {
			field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
		}
		AppDriver.idle();
	}

	/**
	 * Focus moves to another field, and the assertion checks that focus really left the first one
	 * before its on-leave handling is allowed to run.
	 */
	private static void leave(EditText field, EditText other) {
		other.requestFocus();
		assertFalse(field.hasFocus());
		AppDriver.idle();
	}

	/**
	 * Fails with a ClassCastException if the view with that id is not a TextView.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
