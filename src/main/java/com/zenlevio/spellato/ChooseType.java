/*
 * Shows four word-category buttons plus back and search buttons. Each category click builds an
 * intent for ChooseLetter and runs BgTask, which parses the named XML asset with SAXXMLParser off
 * the UI thread, turns the resulting DataHelper list into JSON with Gson, attaches it as an extra
 * and starts ChooseLetter. The search button runs BgTask3, which starts UniversalSearch. Both
 * tasks share the pd field: onPreExecute shows a non-cancelable progress dialog, and onPostExecute
 * dismisses it and re-enables the buttons that were disabled at click time.
 */
package com.zenlevio.spellato;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class ChooseType extends Activity {

	private Button btnWordWatch;
	private Button btnSchoolRound;
	private Button btnDivisionRound;
	private Button btnTvRound;
	private Button btnBack, btnExplorer;
	private ProgressDialog pd;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_choosetype);
		// Registered so that HomePage's exit confirmation can finish this screen; onDestroy
		// removes it again.
		AppConstants.activityStackList.add(this);

		initObject();
		initAction();
	}

	@Override
	protected void onDestroy() {
		AppConstants.activityStackList.remove(this);
		super.onDestroy();
	}

	private List<DataHelper> data = null;
	private Button btnTemp = null;

	// initialize objects
	private void initObject() {

		btnBack = (Button) findViewById(R.id.btnBack);
		btnExplorer = (Button) findViewById(R.id.btnExplorer);
		btnWordWatch = (Button) findViewById(R.id.btnWordWatch);
		btnSchoolRound = (Button) findViewById(R.id.btnSchoolRound);
		btnDivisionRound = (Button) findViewById(R.id.btnDivisionRound);
		btnTvRound = (Button) findViewById(R.id.btnTvRound);
	}

	// action for different objects
	private void initAction() {

		btnWordWatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ChooseType.this, ChooseLetter.class);
				// The four category handlers differ only in the asset name. Every one of them
				// passes the same extra key, so ChooseLetter gets its data under one key whatever
				// category was chosen.
				BgTask bgTask = new BgTask("suggestion.xml",
						AppKeys.INTENT_CHOOSETYPE_WORDWATCH);
				bgTask.execute(intent);
				// Disabled so this button cannot start a second parse while one is running.
				// onPostExecute re-enables all four category buttons, not only this one.
				btnWordWatch.setEnabled(false);
			}
		});

		btnSchoolRound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ChooseType.this, ChooseLetter.class);
				BgTask bgTask = new BgTask("school.xml",
						AppKeys.INTENT_CHOOSETYPE_WORDWATCH);
				bgTask.execute(intent);
				btnSchoolRound.setEnabled(false);
			}
		});

		btnDivisionRound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ChooseType.this, ChooseLetter.class);
				BgTask bgTask = new BgTask("divisional.xml",
						AppKeys.INTENT_CHOOSETYPE_WORDWATCH);
				bgTask.execute(intent);
				btnDivisionRound.setEnabled(false);
			}
		});

		btnTvRound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ChooseType.this, ChooseLetter.class);
				BgTask bgTask = new BgTask("tv.xml",
						AppKeys.INTENT_CHOOSETYPE_WORDWATCH);
				bgTask.execute(intent);
				btnTvRound.setEnabled(false);
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				Intent home = new Intent(ChooseType.this, HomePage.class);
				startActivity(home);
			}
		});

		btnExplorer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BgTask3 bgTask = new BgTask3();
				bgTask.execute();
				btnExplorer.setEnabled(false);
			}
		});
	}
	
	//bgtask for universal search
	private class BgTask3 extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {

			// Only starts UniversalSearch and always returns true, so onPostExecute always
			// dismisses the dialog and re-enables btnExplorer.
			Intent intent = new Intent(ChooseType.this, UniversalSearch.class);
			startActivity(intent);
			return true;
		}

		protected void onPostExecute(Boolean result) {
			if (result) {
				if (pd.isShowing()) {
					pd.dismiss();
				}
				btnExplorer.setEnabled(true);
			}

		}

		protected void onPreExecute() {
			// BgTask and BgTask3 share pd. Each onPreExecute replaces it with a new dialog, and
			// onPostExecute dismisses whichever dialog pd holds at that moment.
			pd = new ProgressDialog(ChooseType.this);
			pd.setCancelable(false);
			pd.setMessage("Please wait...");
			pd.show();
		}
	}

	/*
	 * BgTask for handling xml parsing and starting new activity
	 */
	private class BgTask extends AsyncTask<Intent, Void, Boolean> {
		List<DataHelper> dataTemp;
		String xmlPath;
		String extraVal;

		public BgTask(String xmlPath, String extraVal) {
			this.xmlPath = xmlPath;
			this.extraVal = extraVal;
		}

		@Override
		protected Boolean doInBackground(Intent... params) {
			try {
				// If opening or parsing the asset throws IOException, the stack trace is printed
				// and dataTemp stays null. That null value is what gets serialised on the next
				// line.
				dataTemp = SAXXMLParser.parse(getAssets().open(xmlPath));
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The whole list travels as one JSON string extra, so the DataHelper objects are
			// converted with Gson rather than put into the intent directly.
			String dataVal = new Gson().toJson(dataTemp);
			params[0].putExtra(extraVal, dataVal);
			startActivity(params[0]);
			// Always true, so the cleanup in onPostExecute runs after every parse.
			return true;
		}

		protected void onPostExecute(Boolean result) {
			if (result) {
				if (pd.isShowing()) {
					pd.dismiss();
				}
				btnWordWatch.setEnabled(true);
				btnSchoolRound.setEnabled(true);
				btnDivisionRound.setEnabled(true);
				btnTvRound.setEnabled(true);
			}
		}

		protected void onPreExecute() {
			pd = new ProgressDialog(ChooseType.this);
			pd.setCancelable(false);
			pd.setMessage("Please wait...");
			pd.show();
		}// end of onPreExecute()

	}// end of BgTask class
}
