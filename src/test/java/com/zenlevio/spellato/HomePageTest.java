/*
 * Checks the home screen as it launches: its four labelled buttons, the help and info dialogs, the
 * click sound that topic and favourite play, the exit question on back, and DictionaryBase's
 * text-to-speech setup. Sounds are observed through the players list, which ScreenTestBase fills
 * as each MediaPlayer is created.
 */
package com.zenlevio.spellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class HomePageTest extends ScreenTestBase {

	@Test
	public void startShowsTheFourMenuButtons() {
		// The assignment casts whatever the launcher intent starts, so this also fails if HomePage
		// is not the launcher activity.
		HomePage home = launch();
		int[] ids = { R.id.btnTopic, R.id.btnFavourite, R.id.btnHelp, R.id.btnInfo };
		String[] words = { "Topic", "Favourite", "Help", "Info" };
		for (int i = 0; i < ids.length; i++) {
			Button button = home.findViewById(ids[i]);
			assertEquals(words[i], button.getText().toString());
			assertTrue(button.isShown());
		}
	}

	@Test
	public void helpAndInfoShowTheirDialogsAndOkClosesThem() {
		HomePage home = launch();
		int[] buttons = { R.id.btnHelp, R.id.btnInfo };
		String[] titles = { "HOW TO USE", "ABOUT" };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(titles[i], shadowOf(dialog).getTitle().toString());
			assertTrue(dialog.isShowing());
			// The neutral button is the dialog's OK; idle lets the dismissal run before the check.
			dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			idle();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void topicAndFavouriteOpenTheirScreensWithTheClickSound() {
		HomePage home = launch();
		assertTrue(click(home, R.id.btnTopic) instanceof ChooseType);
		// Only the most recently created player is checked, for the click resource and the STARTED
		// state.
		assertClickPlays();
		assertTrue(click(home, R.id.btnFavourite) instanceof FavouriteActivity);
		assertClickPlays();
	}

	private void assertClickPlays() {
		ShadowMediaPlayer last = players.get(players.size() - 1);
		assertEquals(R.raw.click, last.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
	}

	@Test
	public void backAsksBeforeExitingAndYesFinishesEveryScreen() {
		HomePage home = launch();
		// Topic is opened first so that the Yes path can be seen finishing a screen other than
		// home.
		Activity topic = click(home, R.id.btnTopic);

		// The second press further down sends only ACTION_DOWN, so the question has to appear on
		// key-down alone.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to exit Spellato 2015?", shadowOf(question).getMessage().toString());
		// The negative button closes the question and leaves home running.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(question.isShowing());
		assertFalse(home.isFinishing());

		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
		assertTrue(topic.isFinishing());
		// Every tracked screen is finished, and the stack list ends empty.
		assertTrue(AppConstants.activityStackList.isEmpty());
	}

	@Test
	public void dictionarySetsUsEnglishAndToastsAnEngineError() {
		// The text-to-speech shadow reports a language as available only once it is added, so
		// setting US English can succeed.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		DictionaryBase dictionary = Robolectric.buildActivity(DictionaryBase.class).setup().get();
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// Fires the init callback as the engine would; on SUCCESS, DictionaryBase sets US English.
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.US, engine.getCurrentLanguage());

		// Calls onInit directly with ERROR and expects the failure toast.
		dictionary.onInit(TextToSpeech.ERROR);
		assertEquals("Sorry! Text To Speech failed...", ShadowToast.getTextOfLatestToast());
	}
}
