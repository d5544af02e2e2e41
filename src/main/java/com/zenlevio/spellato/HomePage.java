/*
 * The app's entry menu. The Topic and Favourite buttons start ChooseType and FavouriteActivity and
 * then play a click sound; Help and Info show fixed-text dialogs built by the private showDialog.
 * The back key is intercepted to ask before exiting, and confirming finishes every activity
 * registered in AppConstants.activityStackList. This activity owns a MediaPlayer for the click
 * sound, which it replaces on each click and releases in onDestroy.
 */
package com.zenlevio.spellato;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class HomePage extends Activity {

	private Button btnTopic, btnFavourite, btnHelp, btnInfo;
	private ProgressDialog pd;
	private MediaPlayer buttonSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_homepage);
		// Registered like every other screen. The exit dialog below finishes everything in this
		// list, including this activity.
		AppConstants.activityStackList.add(this);

		initObject();
		initAction();
		// to determine display
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Density and screen size are only written to the log and play no part in the layout.
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getWidth and getHeight are deprecated, hence the suppression; both report the
		// display size in pixels.
		@SuppressWarnings("deprecation")
		int width = display.getWidth();  // deprecated
		@SuppressWarnings("deprecation")
		int height = display.getHeight();  // deprecated
		Log.v("DENSITY", "is: " + metrics.densityDpi);
		Log.v("DENSITY", "width is: " + width);
		Log.v("DENSITY", "height is: " + height);
	}

	/**
	 * Initialization
	 */
	private void initObject() {
		btnTopic = (Button) findViewById(R.id.btnTopic);
		btnFavourite = (Button) findViewById(R.id.btnFavourite);
		btnHelp = (Button) findViewById(R.id.btnHelp);
		btnInfo = (Button) findViewById(R.id.btnInfo);

		// This first player is replaced by playClickSound on the first click. setVolume is applied
		// only to this instance, not to the players created later.
		buttonSound = MediaPlayer.create(this, R.raw.click);
		buttonSound.setVolume(1, 1);
	}

	/**
	 * Actions
	 */
	private void initAction() {

		btnTopic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomePage.this, ChooseType.class);
				startActivity(intent);
				playClickSound();
			}
		});

		btnFavourite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomePage.this, FavouriteActivity.class);
				startActivity(intent);
				playClickSound();
			}
		});

		btnHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Calls the private showDialog(String), which is a separate overload from
				// Activity.showDialog(int); the title decides which text is shown.
				showDialog("HOW TO USE");
			}
		});

		btnInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDialog("ABOUT");
			}
		});
	}

	

	/**
	 * Only the titles "ABOUT" and "HOW TO USE" produce a dialog, and any other title returns
	 * without showing anything. The texts here differ from those in AppConstants.showDialogInfo.
	 */
	private void showDialog(String title) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		if (title.equals("ABOUT")) {
			// set Title
			alertDialogBuilder.setTitle(title);

			// set dialog message
			alertDialogBuilder
					.setMessage("Spellato App - the Spelling Bee preparation resource is back this year with new content. In this App, you will find all the words used in previous three seasons of Spelling Bee.\n\n'Word Watch' contains suggestion words for the upcoming Season 4. The other categories like 'School Round', 'Division Round', and 'TV Round' consist of words used in previous seasons.\n\nRelease Date:  16 June 2015")
					.setCancelable(false)
					.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
									dialog.dismiss();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		} else if (title.equals("HOW TO USE")) {
			// set Title
			alertDialogBuilder.setTitle(title);

			// set dialog message
			alertDialogBuilder
					.setMessage("* Click on the 'Topic' button to select the category you want to view.\n\n* The four categories in the menu are 4 different phases of the Spelling Bee competition.\n\n* Each category comprises of words used in the previous seasons of the Spelling Bee.\n\n* With each word, English Meaning, Part of Speech & Phonetic Symbol are given.\n\n* A search button is available for you to find a desired word easily.\n\n* You can bookmark a word by pressing the 'Star' button, which will automatically store the word in 'Favourite' section for your quick finding later on.")
					.setCancelable(false)
					.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
									dialog.dismiss();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

	/*
	 * Overriding the back button for exiting the app
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is consumed. Returning true stops the default back action, which would
		// otherwise finish just this screen; every other key goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			showDialogExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * This method is the alert box for confirmation for exit the application
	 */
	private void showDialogExit() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set Title
		alertDialogBuilder.setTitle("Spellato 2015");

		// set dialog message
		alertDialogBuilder
				.setMessage("Would you like to exit Spellato 2015?")
				.setCancelable(false)
				.setIcon(R.drawable.icon)
				.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Finishing each registered activity and then clearing the list closes
						// every screen at once. The onDestroy calls that follow remove from an
						// already empty list, which has no effect.
						if (AppConstants.activityStackList.size() > 0) {
							for (Activity act : AppConstants.activityStackList) {
								act.finish();
							}
							AppConstants.activityStackList.clear();
						} else {
							// With nothing registered, only this activity is finished.
							finish();
						}
					}
				})
				.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	private void playClickSound() {
		if (buttonSound != null) {
			// reset and then release free the previous player before a new one is made. Because
			// each click gets a fresh player, the sound always starts from the beginning, even if
			// the last click is still playing.
			buttonSound.reset();
			buttonSound.release();
		}
		// MediaPlayer.create returns a prepared player, so start can be called straight away.
		buttonSound = MediaPlayer.create(this, R.raw.click);
		buttonSound.start();

	}

	@Override
	protected void onDestroy() {
		// Releases whichever player exists at that point: the one playClickSound created last, or
		// the one from initObject if no button was clicked.
		if (buttonSound != null) {
			buttonSound.release();
		}
		AppConstants.activityStackList.remove(this);
		super.onDestroy();
	}

	/**
	 * Bgtask
	 */
	private class BgTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Starts ChooseType from doInBackground and always returns true, so onPostExecute always
		 * dismisses the progress dialog.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			Intent intent = new Intent(HomePage.this, ChooseType.class);
			startActivity(intent);

			return true;
		}

		protected void onPostExecute(Boolean result) {
			if (result) {
				if (pd.isShowing()) {
					pd.dismiss();
				}
			}

		}

		protected void onPreExecute() {
			// Each run replaces pd with a new dialog; onPostExecute dismisses only the one pd
			// holds at that time.
			pd = new ProgressDialog(HomePage.this);
			pd.setCancelable(false);
			pd.setMessage("Please wait...");
			pd.show();
		}// end of onPreExecute()

	}// end of BgTask class
}
