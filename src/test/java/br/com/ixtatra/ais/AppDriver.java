/*
 * Test helper that drives the app through its screens under Robolectric against a StubServer.
 * Tests call reset first, then logIn, which chains launch, startNext, submitLogin, idleUntil and
 * waitForSync. Each later step starts the next activity from the intent the previous one recorded,
 * since Robolectric does not start it by itself. Because the main looper is paused, every step
 * that expects a posted result runs the looper with idle, settle or idleUntil. The view queries
 * lay the window out by hand, 480 pixels wide, before reading it.
 */
package br.com.ixtatra.ais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCare_Table;
import br.com.ixtatra.ais.server.Server;
import br.com.ixtatra.ais.stubserver.StubServer;
import br.com.ixtatra.ais.ui.LoginActivity;
import br.com.ixtatra.ais.ui.list.FollowUpCareListActivity;

import com.android.volley.RequestQueue;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a person would, against the stand-in server: starts it from the manifest's
 * launcher activity, logs in through the login screen and waits for what the app posts to the
 * main looper (Robolectric's looper is paused).
 */
public final class AppDriver {
	/**
	 * Kept across tests so the port is bound once; reset clears its state instead of restarting
	 * it.
	 */
	private static StubServer server;

	private AppDriver() {
	}

	/**
	 * The stand-in server, started once on the port that the build reserved (ais.stub.port). A
	 * second Robolectric sandbox (another graphics mode, say) loads its own copy of the app, whose
	 * Server reads the settings anew: it gets a server of its own on a free port.
	 */
	public static StubServer server() throws Exception {
		if (server == null) {
			try {
				// Integer.getInteger gives 0 when the build sets no ais.stub.port.
				server = StubServer.start(Integer.getInteger("ais.stub.port", 0));
			} catch (BindException e) {
				server = StubServer.start(0);
				// These properties are set only when the reserved port was taken. DirectionsAPI
				// reads its property when the class is initialised, so this must run before that
				// class is first used.
				System.setProperty("ais.server.url", server.url());
				System.setProperty("ais.directions.url", server.directionsUrl());
			}
		}
		return server;
	}

	/** A fresh start for each test: the app's static state cleared, every stand-in visit pending. */
	public static void reset() throws Exception {
		server().reset();
		// Server's private static requestQueue and loggedInUser are reached by reflection, so
		// renaming either field breaks every test at reset.
		RequestQueue queue = (RequestQueue) staticField("requestQueue").get(null);
		if (queue != null) {
			// Stopping the old queue halts its dispatchers, so requests left from the previous
			// test are no longer processed.
			queue.stop();
		}
		staticField("requestQueue").set(null, null);
		// Only the in-memory logged-in user is cleared; the device database is not touched here.
		staticField("loggedInUser").set(null, null);
		// One LocalBroadcastManager per process: a fresh one keeps the screens of earlier tests
		// (never destroyed) from receiving this test's broadcasts.
		Field broadcastManager = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcastManager.setAccessible(true);
		broadcastManager.set(null, null);
	}

	private static Field staticField(String name) throws Exception {
		Field field = Server.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app the way Android does: the manifest's launcher activity. */
	public static Activity launch() throws Exception {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return start(intent);
	}

	/** Creates, starts and resumes the activity that an intent names. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, postCreate, resume and visible. idle then runs what those
		// steps posted to the paused looper.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the activity that the given one asked for last. */
	public static Activity startNext(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each started activity is taken
		// only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity was started by " + from, next != null);
		return start(next);
	}

	/** Types the login and password on the login screen and taps the button. */
	public static void submitLogin(Activity loginActivity, String login, String password) {
		((EditText) loginActivity.findViewById(R.id.login)).setText(login);
		((EditText) loginActivity.findViewById(R.id.password)).setText(password);
		// performClick runs the listener at once. The login request it sends completes only while
		// the looper is being run.
		loginActivity.findViewById(R.id.login_button).performClick();
	}

	/**
	 * Starts the app, logs in through the login screen and returns the list once its first
	 * synchronisation has ended.
	 */
	public static FollowUpCareListActivity logIn(String login, String password) throws Exception {
		// After reset the launcher must lead to LoginActivity; the assertion fails otherwise.
		final Activity loginActivity = startNext(launch());
		assertTrue(loginActivity instanceof LoginActivity);
		submitLogin(loginActivity, login, password);
		idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peekNextStartedActivity, unlike getNextStartedActivity, leaves the intent for
				// startNext to take.
				return shadowOf(loginActivity).peekNextStartedActivity() != null;
			}
		});
		// The cast fails if the login screen opened anything other than the list.
		FollowUpCareListActivity list = (FollowUpCareListActivity) startNext(loginActivity);
		waitForSync(list);
		return list;
	}

	/** Chooses Sair in the list's toolbar menu and starts the login screen that it opens. */
	public static Activity logOut(FollowUpCareListActivity list) throws Exception {
		Menu menu = ((Toolbar) list.findViewById(R.id.toolbar_details)).getMenu();
		assertEquals("Sair", menu.findItem(R.id.logout).getTitle().toString());
		// performIdentifierAction runs the item's handler as a tap would, and returns false when
		// nothing handles that id.
		assertTrue(menu.performIdentifierAction(R.id.logout, 0));
		assertTrue(list.isFinishing());
		return startNext(list);
	}

	/** Waits until the list's pull-to-refresh indicator is off again. */
	public static void waitForSync(FollowUpCareListActivity list) throws Exception {
		final SwipeRefreshLayout swipe = list.findViewById(R.id.follow_up_care_swipe);
		idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !swipe.isRefreshing();
			}
		});
	}

	/** The texts a person sees in the activity's window, top to bottom, after a layout pass. */
	public static List<String> visibleTexts(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// With a fixed height, a RecyclerView lays out only the rows that fit, and texts lists
		// only those.
		layOut(root, 800, View.MeasureSpec.EXACTLY);
		return texts(root);
	}

	/**
	 * A layout pass 480 wide: EXACTLY fills the height, AT_MOST (for a dialog) takes what the
	 * content needs up to it.
	 */
	public static void layOut(View root, int height, int heightMode) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, heightMode));
		// Layout uses the measured height, which under AT_MOST can be less than the height passed
		// in.
		root.layout(0, 0, 480, root.getMeasuredHeight());
	}

	/** The texts (or, where empty, the hints) of the shown text views in the view, top to bottom. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		for (TextView textView : shownViews(view, TextView.class)) {
			// An empty text falls back to the hint, so empty fields are listed by their hints; a
			// view with neither is skipped.
			CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		return texts;
	}

	/** The shown views of the type in the view's tree, the view itself included, top to bottom. */
	public static <T extends View> List<T> shownViews(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		// isShown is false when this view or any ancestor is not visible, so a hidden group ends
		// the walk for everything inside it.
		if (!view.isShown()) {
			return found;
		}
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(shownViews(group.getChildAt(i), type));
			}
		}
		return found;
	}

	/** The back arrow or Up button of a toolbar. */
	public static ImageButton navigationButton(ViewGroup toolbar) {
		List<ImageButton> buttons = shownViews(toolbar, ImageButton.class);
		assertTrue("no navigation button", !buttons.isEmpty());
		// The first shown ImageButton in the toolbar is taken as its navigation button.
		return buttons.get(0);
	}

	/** The follow-up care stored on the device under its server id, or null. */
	public static FollowUpCare stored(long remoteId) {
		// Reads the device database directly, so it sees what the app saved rather than what the
		// screen shows.
		return SQLite.select().from(FollowUpCare.class).where(FollowUpCare_Table.remoteID.eq(remoteId)).querySingle();
	}

	/** The texts shown once the rows' animations and the layout passes have finished. */
	public static List<String> settledTexts(Activity activity) {
		// A layout pass can post more work, such as row animations. The second settle runs that
		// work before the final read.
		settle();
		visibleTexts(activity);
		settle();
		return visibleTexts(activity);
	}

	/** The list's row that shows the person's name, after the rows' animations and a layout pass. */
	public static View row(FollowUpCareListActivity list, String name) {
		settledTexts(list);
		RecyclerView recycler = list.findViewById(R.id.follow_up_care_recycler_view);
		for (int i = 0; i < recycler.getChildCount(); i++) {
			TextView nameView = recycler.getChildAt(i).findViewById(R.id.row_follow_up_care_name);
			if (nameView != null && nameView.getText().toString().equals(name)) {
				return recycler.getChildAt(i);
			}
		}
		// Only rows laid out within the 800-pixel window are searched, so a row further down is
		// reported as not shown.
		throw new AssertionError(name + " is not shown");
	}

	/** Taps the person's row in the list and starts the follow-up care screen it opens. */
	public static Activity open(FollowUpCareListActivity list, String name) throws Exception {
		row(list, name).performClick();
		return startNext(list);
	}

	/**
	 * A finger drawn down the list from its top, far enough to start a sync; does not wait for the
	 * sync (see waitForSync).
	 */
	public static void pullToRefresh(FollowUpCareListActivity list) throws Exception {
		// A layout pass first gives the views their size, so the touches below land inside the
		// refresh layout.
		visibleTexts(list);
		View swipe = list.findViewById(R.id.follow_up_care_swipe);
		long time = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 240, 10, 0));
		// Moves in 30-pixel steps, 10 ms apart, from y 40 to 700: a drag of 690 pixels from the
		// down event at 10.
		for (int y = 40; y <= 700; y += 30) {
			time += 10;
			swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 240, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 240, 700, 0));
		// On Android the spinner's animation ends while the screen is drawn, which Robolectric does
		// not do; its end, which starts the refresh, is called here.
		Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
		circle.setAccessible(true);
		Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
		animationEnd.setAccessible(true);
		animationEnd.invoke(circle.get(swipe));
		// Runs what starting the refresh posted; the sync itself may still be running.
		settle();
	}

	/** Runs the main looper with the clock moving, so that layout passes and animations finish. */
	public static void settle() {
		// idleFor moves the clock one second while running everything that falls due, so timed
		// animations and delayed posts complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	public static void idle() {
		// Runs only what is due now, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; fails after 20 seconds. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		// The deadline makes the test fail instead of hang when the condition never comes true.
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			idle();
			// The sleep gives work on other threads, such as server replies, time to be posted
			// before the next idle.
			Thread.sleep(20);
		}
		// One more idle after the condition holds runs anything posted along with the last change.
		idle();
	}
}
