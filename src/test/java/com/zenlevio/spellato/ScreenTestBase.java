/*
 * Gives the screen tests one way to move through the app under Robolectric. launch starts the
 * launcher activity, and click performs a click and then hands over to next, which builds and
 * starts whatever activity the screen asked for, so a test walks screens by their view ids. Before
 * each test it resets the MediaPlayer shadow hooks and the static AppConstants fields, since those
 * statics live beyond any one activity and would otherwise carry over between tests.
 */
package com.zenlevio.spellato;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as a device would and walks its screens the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	/** Every media player that the app created, in order. */
	protected final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void resetApp() {
		// Every media source reports a 200 ms duration with no preparation delay, so the app's
		// sounds can be prepared and started in the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// Records each new player's shadow; the list keeps growing for the length of one test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		AppConstants.activityStackList.clear();
		AppConstants.INTENT_CHOOLETTER = "";
		AppConstants.INTENT_FROM_FAVOURITEACTIVITY = false;
		AppConstants.INTENT_FROM_FAVOURITEACTIVITY_POSITION = 0;
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app as a device's launcher does. */
	protected static <T extends Activity> T launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) {
		try {
			// The class comes from the intent's component, so the intent must name one. The
			// unchecked cast means a wrong T surfaces as a ClassCastException at the caller.
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup runs the full launch sequence: create, start, postCreate, resume and making
			// the activity visible.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the screen that the activity starts, on the main or a background thread. */
	protected static <T extends Activity> T next(Activity from) {
		// peek leaves the intent queued while polling; get then removes it, so a later call sees
		// the next one. The wait covers screens started after work on a background thread, such as
		// parsing.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return start(shadowOf(from).getNextStartedActivity());
	}

	protected static <T extends Activity> T click(Activity on, int id) {
		on.findViewById(id).performClick();
		return next(on);
	}

	/** From the home menu to the word card of a round's letter. */
	protected static SingleLetterShow card(int round, int letter) {
		// Home, then the topic screen, then the round button, then the letter button.
		return click(click(click(launch(), R.id.btnTopic), round), letter);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void waitFor(BooleanSupplier done) {
		// Each pass drains the main looper's queued tasks and then sleeps 10 ms so background
		// threads can post. After 5 seconds the test fails with "timed out".
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
