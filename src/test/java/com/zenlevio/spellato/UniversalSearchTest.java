/*
 * Checks the search screen reached through the round menu's explorer button: the full sorted list,
 * prefix filtering as text is typed, a tapped result opening its card among all the words, the
 * letter scroller, and back. ALL_WORDS holds the 21 words the explorer has to show, in sorted
 * order, matching the 6 + 5 + 5 + 5 words of the four round files.
 */
package com.zenlevio.spellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class UniversalSearchTest extends ScreenTestBase {

	private static final List<String> ALL_WORDS = Arrays.asList("abandon", "abundant", "benevolent",
			"candid", "diligent", "eloquent", "fragile", "frugal", "gratitude", "harmony", "labyrinth",
			"luminous", "meticulous", "nostalgia", "obscure", "pinnacle", "quarantine", "resilient",
			"rhythm", "serene", "vigilant");

	private static UniversalSearch search() {
		return click(click(launch(), R.id.btnTopic), R.id.btnExplorer);
	}

	private static ListView list(UniversalSearch search) {
		return search.findViewById(R.id.listSuggestionText);
	}

	/**
	 * Filtering may finish later, so type waits for the expected row count; a wrong count ends as
	 * a timeout rather than a failed comparison.
	 */
	private static void type(UniversalSearch search, String text, int rows) {
		((EditText) search.findViewById(R.id.txtInputSearch)).setText(text);
		waitFor(() -> list(search).getCount() == rows);
	}

	@Test
	public void explorerListsEveryWordSorted() {
		ListView list = list(search());
		assertEquals(ALL_WORDS.size(), list.getCount());
		for (int i = 0; i < ALL_WORDS.size(); i++) {
			assertEquals(ALL_WORDS.get(i), list.getItemAtPosition(i));
		}
	}

	@Test
	public void typingKeepsTheWordsThatBeginWithIt() {
		UniversalSearch search = search();
		// "ab" keeps abandon and abundant; row 1 is abundant.
		type(search, "ab", 2);
		assertEquals("abundant", list(search).getItemAtPosition(1));
		// No word begins with "xyz", so the list must empty.
		type(search, "xyz", 0);
	}

	@Test
	public void tappingAWordOpensItsCardWithinAllWords() {
		UniversalSearch search = search();
		type(search, "fr", 2);
		ListView list = list(search);
		// Row 1 of the "fr" results is frugal. Its neighbours on the card are fragile and
		// gratitude, and gratitude is not among the matches, so the card steps through all the
		// words rather than the filtered ones.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		SingleLetterShow card = next(search);
		assertEquals("frugal", text(card, R.id.txtDataWord));
		assertEquals("fragile", text(card, R.id.txtDataPrevious));
		assertEquals("gratitude", text(card, R.id.txtDataNext));
	}

	@Test
	public void draggingTheScrollerJumpsTheListAndShowsTheLetterUntilReleased() {
		UniversalSearch search = search();
		QuickScroll scroller = search.findViewById(R.id.quickscroll);
		float height = scroller.getHeight();
		// setup made the activity visible, so the scroller has been laid out and has a real height
		// to take fractions of.
		assertTrue(height > 0);
		long t = SystemClock.uptimeMillis();
		scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, height * 0.3f, 0));
		idle();
		assertEquals(6, list(search).getFirstVisiblePosition());
		assertEquals("f", scroller.getText().toString());
		// 0.1 of the height over 21 rows gives 2.1, so row 2, benevolent, and the indicator "b".
		scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, height * 0.1f, 0));
		idle();
		assertEquals(2, list(search).getFirstVisiblePosition());
		assertEquals("b", scroller.getText().toString());
		scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, height * 0.1f, 0));
		// Lifting the finger clears the indicator text.
		assertEquals("", scroller.getText().toString());

		type(search, "fr", 2);
		// With two rows left, 0.9 of the height gives 1.8, so row 1, frugal, and the indicator is
		// still "f".
		scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_DOWN, 5, height * 0.9f, 0));
		assertEquals("f", scroller.getText().toString());
	}

	@Test
	public void backReturnsHome() {
		UniversalSearch search = search();
		assertTrue(click(search, R.id.btnBack) instanceof HomePage);
		assertTrue(search.isFinishing());
	}
}
