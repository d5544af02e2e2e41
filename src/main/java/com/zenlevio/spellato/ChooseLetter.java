/*
 * Reads the round's word list once in onCreate from the intent's JSON extra, then wires the
 * twenty-six letter buttons, back and explorer. Each letter tap filters that list in showLetter
 * and passes the result through static fields of AppConstants rather than through the intent. The
 * activity adds itself to AppConstants.activityStackList on create and removes itself on destroy,
 * so the list holds it only while it lives.
 */
package com.zenlevio.spellato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Letter menu of one round. A letter opens SingleLetterShow on the round's words that begin with
 * it, handed over through AppConstants as FavouriteActivity does.
 */
public class ChooseLetter extends Activity {

	/**
	 * Index i stands for the letter 'a' + i, so these ids must stay in A to Z order; letterIds[2]
	 * is btnC and yields "c".
	 */
	private final int[] letterIds = { R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD, R.id.btnE,
			R.id.btnF, R.id.btnG, R.id.btnH, R.id.btnI, R.id.btnJ, R.id.btnK, R.id.btnL, R.id.btnM,
			R.id.btnN, R.id.btnO, R.id.btnP, R.id.btnQ, R.id.btnR, R.id.btnS, R.id.btnT, R.id.btnU,
			R.id.btnV, R.id.btnW, R.id.btnX, R.id.btnY, R.id.btnZ };
	private List<DataHelper> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView below, because Android throws once
		// content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_chooseletter);
		AppConstants.activityStackList.add(this);

		Type t = new TypeToken<List<DataHelper>>() {
		}.getType();
		data = new Gson().fromJson(
				getIntent().getStringExtra(AppKeys.INTENT_CHOOSETYPE_WORDWATCH), t);

		initAction();
	}

	@Override
	protected void onDestroy() {
		AppConstants.activityStackList.remove(this);
		super.onDestroy();
	}

	private void initAction() {
		for (int i = 0; i < letterIds.length; i++) {
			// Each listener keeps its own lowercase letter, which showLetter compares against the
			// lowercased word.
			final String letter = String.valueOf((char) ('a' + i));
			findViewById(letterIds[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showLetter(letter);
				}
			});
		}

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				// HomePage is started anew instead of being returned to, and finishing here keeps
				// this screen off the back stack.
				startActivity(new Intent(ChooseLetter.this, HomePage.class));
			}
		});

		findViewById(R.id.btnExplorer).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ChooseLetter.this, UniversalSearch.class));
			}
		});
	}

	/**
	 * Hands the round's words that begin with the letter, in file order, to SingleLetterShow. No
	 * word hands over an empty string, for which SingleLetterShow shows its no-data toast.
	 */
	private void showLetter(String letter) {
		List<DataHelper> letterData = new ArrayList<DataHelper>();
		for (DataHelper item : data) {
			// Locale.US keeps lowercasing independent of the device locale; under a Turkish
			// locale, for example, "I" would become a dotless i and miss "i". "Zeal" lowercases to
			// "zeal" and matches "z".
			if (item.getWord().toLowerCase(Locale.US).startsWith(letter)) {
				letterData.add(item);
			}
		}
		AppConstants.INTENT_CHOOLETTER = letterData.isEmpty() ? "" : new Gson().toJson(letterData);
		// These statics outlive FavouriteActivity, so its flag and position are reset here;
		// otherwise the card would still act as if it had been opened from favourites.
		AppConstants.INTENT_FROM_FAVOURITEACTIVITY = false;
		AppConstants.INTENT_FROM_FAVOURITEACTIVITY_POSITION = 0;
		startActivity(new Intent(this, SingleLetterShow.class));
	}
}
