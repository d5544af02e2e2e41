/*
 * Exercises the favourites screen from end to end. Words are starred on their cards through
 * ScreenTestBase.card, and then the screen opened from home is checked for its listed rows, an
 * item click into the card, the relist after returning, the case with nothing saved, and the back
 * and explorer buttons.
 */
package com.zenlevio.spellato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class FavouriteActivityTest extends ScreenTestBase {

	private static void star(int letter) {
		// Stars the first Word Watch word under that letter: btnC gives "candid" and btnA gives
		// "abandon".
		card(R.id.btnWordWatch, letter).findViewById(R.id.imgFavourite).performClick();
	}

	private static void assertListed(FavouriteActivity favourites, String... words) {
		ListView list = favourites.findViewById(R.id.listFavourite);
		assertEquals(words.length, list.getAdapter().getCount());
		for (int i = 0; i < words.length; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(words[i], row.getText().toString());
		}
	}

	@Test
	public void savedWordsAreListedSortedByWord() {
		star(R.id.btnC);
		star(R.id.btnA);
		// Starred c before a but listed a before c, so the order comes from sorting, not from the
		// order of starring.
		assertListed(click(launch(), R.id.btnFavourite), "abandon", "candid");
	}

	@Test
	public void aSavedWordOpensItsCardAndComingBackRelistsWithoutUnstarredWords() {
		star(R.id.btnC);
		star(R.id.btnA);
		FavouriteActivity favourites = click(launch(), R.id.btnFavourite);
		ListView list = favourites.findViewById(R.id.listFavourite);
		// Row 1 is "candid", passed with position 1 and id 1.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		SingleLetterShow card = next(favourites);
		assertEquals("candid", text(card, R.id.txtDataWord));

		// Steps back to "abandon" on the card and unstars it, so only "candid" stays saved.
		card.findViewById(R.id.layoutPrevious).performClick();
		card.findViewById(R.id.imgFavourite).performClick();
		card.onBackPressed();
		// FavouriteActivity started the card for a result. The test hands back RESULT_CANCELED, as
		// the back press would, and the screen answers by finishing and starting a fresh copy,
		// which next picks up.
		ShadowActivity.IntentForResult request = shadowOf(favourites).getNextStartedActivityForResult();
		shadowOf(favourites).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertTrue(favourites.isFinishing());
		assertListed(next(favourites), "candid");
	}

	@Test
	public void withNothingSavedTheScreenOpensWithoutAList() {
		FavouriteActivity favourites = click(launch(), R.id.btnFavourite);
		// With nothing saved, no adapter is set at all rather than an empty one.
		assertNull(((ListView) favourites.findViewById(R.id.listFavourite)).getAdapter());
	}

	@Test
	public void backReturnsHomeAndExplorerOpensTheSearch() {
		FavouriteActivity favourites = click(launch(), R.id.btnFavourite);
		// Explorer is tried first because back finishes the screen.
		assertTrue(click(favourites, R.id.btnExplorer) instanceof UniversalSearch);
		assertTrue(click(favourites, R.id.btnBack) instanceof HomePage);
		assertTrue(favourites.isFinishing());
	}
}
