package com.zenlevio.spellato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * App-wide static state shared between activities, plus helpers for the single preferences file
 * and the info dialogs.
 */
public class AppConstants {

	/**
	 * Every activity adds itself here in onCreate and removes itself in onDestroy. HomePage's exit
	 * confirmation finishes each entry and then clears the list.
	 */
	public static ArrayList<Activity> activityStackList = new ArrayList<Activity>();;
	/**
	 * FavouriteActivity sets these three fields just before starting SingleLetterShow. They carry
	 * the favourites JSON and the tapped position instead of intent extras.
	 */
	public static boolean INTENT_FROM_FAVOURITEACTIVITY = false;
	public static int INTENT_FROM_FAVOURITEACTIVITY_POSITION = 0;
	public static String INTENT_CHOOLETTER = "";
	
	/*
	 * FOR saving information in shared preferences
	 */
	public static void savePrefData(Context mContext, String prefKey,
			String prefData) {
		// All preferences share one file named after the package, in private mode. commit()
		// writes synchronously on the caller's thread, so the value is stored when this returns.
		SharedPreferences.Editor editor = mContext.getSharedPreferences(
				"com.zenlevio.spellato", Context.MODE_PRIVATE).edit();
		editor.putString(prefKey, prefData);
		editor.commit();
	}

	/*
	 * FOR getting back information from shared preferences
	 */
	public static String getPrefData(Context mContext, String prefKey) {
		// A missing key comes back as an empty string, never null.
		return mContext.getSharedPreferences("com.zenlevio.spellato",
				Context.MODE_PRIVATE).getString(prefKey, "");
	}
	
	/*
	 * This method is for showing the about or how-to-use info
	 */
	public static void showDialogInfo(final Context mContext, String title) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mContext);
		// The title must match "ABOUT" or "HOW TO USE" exactly. Any other title shows nothing, and
		// a null title throws NullPointerException.
		if (title.equals("ABOUT")) {
			alertDialogBuilder.setTitle(title);
			alertDialogBuilder
			.setMessage("Spellato \u0096 the Spelling Bee preparation resource is relauched this year in mobile App format.Here you can find all the words used in Spelling Bee Season 1 & 2.\n\n'Word Watch' consists of suggestion words for the upcoming season. The other categories like 'School Round', 'Division Round' and 'TV Round' consist of words used in previous two seasons.\n\nRelease Date:  22 January 2014")
					.setCancelable(false)
					.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else if (title.equals("HOW TO USE")) {
			alertDialogBuilder.setTitle(title);
			alertDialogBuilder.setMessage("\u0095 Click on the 'Topic' button to start the app.\n\n\u0095 The four categories in the menu define different phases of the Spelling Bee competition.\n\n\u0095 Each of these categories comprises of words used in Spelling Bee Season 1 & Season 2.\n\n\u0095 With each word - English Meaning, Parts of Speech & Phonetic Symbol are given.\n\n\u0095 A search button is available to find your desired word easily.\n\n\u0095 You can bookmark any word by pressing the 'Star' button, which will automatically store the word in 'Favourite' section for your quick finding later on.")
					.setCancelable(false)
					.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
		
	}
}
