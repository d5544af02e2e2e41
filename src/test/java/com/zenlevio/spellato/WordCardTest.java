/*
 * Walks the round, letter and card screens. Each round passes its own parsed file to the letter
 * menu, and a letter opens the card on its first word. The card's panels and horizontal flings
 * step through that letter's words and stop at both ends, the star toggles a saved favourite, and
 * back and explorer work on every screen. fromJson reads the same JSON lists that the app puts in
 * intents and in preferences.
 */
package com.zenlevio.spellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WordCardTest extends ScreenTestBase {

	private static List<DataHelper> fromJson(String json) {
		return new Gson().fromJson(json, new TypeToken<List<DataHelper>>() {
		}.getType());
	}

	@Test
	public void eachRoundOpensTheLettersOnItsOwnFileAndIsDisabledWhileParsing() {
		ChooseType rounds = click(launch(), R.id.btnTopic);
		int[] buttons = { R.id.btnWordWatch, R.id.btnSchoolRound, R.id.btnDivisionRound, R.id.btnTvRound };
		String[] firstWords = { "abandon", "fragile", "labyrinth", "quarantine" };
		// Word counts of the four round files, in button order.
		int[] sizes = { 6, 5, 5, 5 };
		for (int i = 0; i < buttons.length; i++) {
			Button round = rounds.findViewById(buttons[i]);
			round.performClick();
			// The round button is disabled as soon as it is clicked. The loop waits for it to be
			// enabled again, which shows that parsing has finished, before it moves on to the next
			// round.
			assertFalse(round.isEnabled());
			ChooseLetter letters = next(rounds);
			waitFor(round::isEnabled);
			List<DataHelper> words = fromJson(
					letters.getIntent().getStringExtra(AppKeys.INTENT_CHOOSETYPE_WORDWATCH));
			assertEquals(firstWords[i], words.get(0).getWord());
			assertEquals(sizes[i], words.size());
		}
	}

	@Test
	public void aLetterOpensTheCardOnItsFirstWord() {
		SingleLetterShow card = card(R.id.btnWordWatch, R.id.btnA);
		assertEquals("abandon", text(card, R.id.txtDataWord));
		assertEquals("/əˈbændən/", text(card, R.id.txtDataPhonetic));
		assertEquals("verb", text(card, R.id.txtDataPos));
		assertEquals("to leave behind for good", text(card, R.id.txtDataMeaning));
		// Only that a message is present is checked, not its wording.
		assertFalse(text(card, R.id.txtMessage).isEmpty());
		// Abandon is the first of the two a-words, so there is no previous panel, and the next
		// panel shows abundant.
		assertShows(card, "abandon", null, "abundant");
	}

	@Test
	public void lettersMatchInEitherCaseInFileOrder() {
		Intent intent = new Intent(app(), ChooseLetter.class).putExtra(AppKeys.INTENT_CHOOSETYPE_WORDWATCH,
				"[{\"id\":1,\"word\":\"Zeal\"},{\"id\":2,\"word\":\"apple\"},{\"id\":3,\"word\":\"zest\"}]");
		SingleLetterShow card = click(start(intent), R.id.btnZ);
		assertShows(card, "Zeal", null, "zest");
	}

	/** The word shown and the previous and next panels, null for a hidden one. */
	private static void assertShows(SingleLetterShow card, String word, String previous, String next) {
		assertEquals(word, text(card, R.id.txtDataWord));
		// "Hidden" covers any visibility other than VISIBLE, so INVISIBLE and GONE both count.
		assertEquals(previous != null, card.findViewById(R.id.layoutPrevious).getVisibility() == View.VISIBLE);
		assertEquals(next != null, card.findViewById(R.id.layoutNext).getVisibility() == View.VISIBLE);
		if (previous != null) {
			assertEquals(previous, text(card, R.id.txtDataPrevious));
		}
		if (next != null) {
			assertEquals(next, text(card, R.id.txtDataNext));
		}
	}

	private static void fling(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Three events at the same height over 40 ms. In the test, 50 to 250 is a rightward fling
		// that goes to the previous word, and 250 to 50 is a leftward fling that goes to the next.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void panelsAndFlingsMoveAlongTheWordsAndStopAtTheEnds() {
		SingleLetterShow card = card(R.id.btnWordWatch, R.id.btnA);
		View previous = card.findViewById(R.id.layoutPrevious);
		View next = card.findViewById(R.id.layoutNext);
		View holder = card.findViewById(R.id.layoutDataHolder);
		// Only abandon and abundant begin with a, so a second tap on next leaves the card on
		// abundant.
		next.performClick();
		assertShows(card, "abundant", "abandon", null);
		next.performClick();
		assertShows(card, "abundant", "abandon", null);
		fling(holder, 50, 250);
		assertShows(card, "abandon", null, "abundant");
		fling(holder, 50, 250);
		assertShows(card, "abandon", null, "abundant");
		fling(holder, 250, 50);
		assertShows(card, "abundant", "abandon", null);
		previous.performClick();
		assertShows(card, "abandon", null, "abundant");
	}

	@Test
	public void theStarSavesAndRemovesTheWordAndShowsOnSavedWords() {
		SingleLetterShow card = card(R.id.btnWordWatch, R.id.btnA);
		ImageView star = card.findViewById(R.id.imgFavourite);
		// The first tap saves abandon and shows fav_clicked1, and the second removes it and shows
		// fav_clicked2. After a third tap saves it again, moving to abundant shows the unsaved
		// image and coming back shows the saved one, so the star follows each word's own state.
		star.performClick();
		assertSaved("abandon");
		assertStar(star, R.drawable.fav_clicked1);
		star.performClick();
		assertSaved();
		assertStar(star, R.drawable.fav_clicked2);
		star.performClick();
		card.findViewById(R.id.layoutNext).performClick();
		assertStar(star, R.drawable.fav_clicked2);
		card.findViewById(R.id.layoutPrevious).performClick();
		assertStar(star, R.drawable.fav_clicked1);
	}

	private static void assertSaved(String... words) {
		// The favourites are stored as a JSON list under this key; assertSaved() with no words
		// expects an empty list.
		List<DataHelper> saved = fromJson(AppConstants.getPrefData(app(), AppKeys.KEY_SAVE_FAVOURITE_LIST));
		assertEquals(words.length, saved.size());
		for (int i = 0; i < words.length; i++) {
			assertEquals(words[i], saved.get(i).getWord());
		}
	}

	private static void assertStar(ImageView star, int drawable) {
		// The shadow records the resource id the drawable was created from, which tells the two
		// star images apart.
		assertEquals(drawable, shadowOf(star.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backReturnsHomeAndExplorerOpensTheSearchOnEachScreen() {
		ChooseType rounds = click(launch(), R.id.btnTopic);
		ChooseLetter letters = click(rounds, R.id.btnWordWatch);
		SingleLetterShow card = click(letters, R.id.btnA);
		// Each screen is checked in turn, with explorer before back because back finishes that
		// screen.
		for (Activity screen : new Activity[] { rounds, letters, card }) {
			assertTrue(click(screen, R.id.btnExplorer) instanceof UniversalSearch);
			assertTrue(click(screen, R.id.btnBack) instanceof HomePage);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void aLetterWithoutWordsSaysSo() {
		// No Word Watch word begins with z, so ChooseLetter hands over an empty string and the
		// card answers with the toast.
		card(R.id.btnWordWatch, R.id.btnZ);
		assertEquals("Sorry no data availabe", ShadowToast.getTextOfLatestToast());
	}
}
