/*
 * Lists the user's saved favourite words. initObject reads the JSON list stored under
 * KEY_SAVE_FAVOURITE_LIST, sorts it by word ignoring case and wraps it in a CustomAdapter;
 * initAction wires the list and the buttons. Tapping a word hands the whole list and the tapped
 * position to SingleLetterShow through static fields in AppConstants and starts it for a result.
 * When it returns, this screen restarts itself so the list is read from preferences again. The
 * search button starts UniversalSearch behind a progress dialog, and a banner ad is loaded once
 * the views are set up.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FavouriteActivity extends Activity {
	private List<DataHelper> dataToBeSaved = new ArrayList<DataHelper>();
	private Button btnBack, btnExplorer;
	private CustomAdapter adapter;
	private ListView listFavourite;
	private ProgressDialog pd;
	/**
	 * Request code for SingleLetterShow; onActivityResult reacts only to this code.
	 */
	private static int CODE = 1;
	private boolean fromFavouriteActivity = false;
	private int positionFavouriteActivity = 0;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_favouriteactivity);
		AppConstants.activityStackList.add(this);

		initObject();
		initAction();
		//****	Banner Ads	****		
		adView = (AdView) findViewById(R.id.ad);
        // The ad is requested only after the list and buttons are wired, so list setup does not
        // wait on it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //****	Banner Ads Terminate	****
	}

	/**
	 * init object
	 */
	private void initObject() {

		// Creat the type of data that we want.
		Type t = new TypeToken<List<DataHelper>>() {
		}.getType();
		// use GSON to extract back the data
		dataToBeSaved = (new Gson()).fromJson(AppConstants.getPrefData(this,
				AppKeys.KEY_SAVE_FAVOURITE_LIST), t);

		// Gson gives null when nothing has been saved under the key yet. Both null checks then
		// skip the sort and the list setup, and the list view is left without an adapter.
		if (dataToBeSaved != null) {
			Collections.sort(dataToBeSaved, new Comparator<DataHelper>() {
				public int compare(DataHelper result1, DataHelper result2) {
					// The comparison ignores case, so for example "apple" sorts before "Banana",
					// where a plain compareTo would put it after.
					return result1.getWord().compareToIgnoreCase(
							result2.getWord());
				}
			});
		}
		if (dataToBeSaved != null) {
			listFavourite = (ListView) findViewById(R.id.listFavourite);
			adapter = new CustomAdapter(this, dataToBeSaved);
		}

		btnBack = (Button) findViewById(R.id.btnBack);
		btnExplorer = (Button) findViewById(R.id.btnExplorer);
	}

	/**
	 * initaction for different objects
	 */
	private void initAction() {
		// custom list view
		if (dataToBeSaved != null) {
			listFavourite.setAdapter(adapter);
			listFavourite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The whole sorted list is sent, so position indexes the same order the
					// user sees.
					String dataVal = new Gson().toJson(dataToBeSaved);

					Intent intent = new Intent(FavouriteActivity.this,
							SingleLetterShow.class);
					fromFavouriteActivity = true;
					positionFavouriteActivity = position;
					// passing the data through shared static fields
					AppConstants.INTENT_CHOOLETTER = dataVal;
					AppConstants.INTENT_FROM_FAVOURITEACTIVITY = fromFavouriteActivity;
					AppConstants.INTENT_FROM_FAVOURITEACTIVITY_POSITION = positionFavouriteActivity;
					// Started for a result so that onActivityResult can rebuild this screen when
					// the user comes back.
					startActivityForResult(intent, CODE);
				}
			});
		}

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				Intent home = new Intent(FavouriteActivity.this, HomePage.class);
				startActivity(home);
			}
		});

		btnExplorer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BgTask3 bgTask = new BgTask3();
				bgTask.execute();
			}
		});
	}

	// bgtask for universal search
	private class BgTask3 extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {

			Intent intent = new Intent(FavouriteActivity.this,
					UniversalSearch.class);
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
			pd = new ProgressDialog(FavouriteActivity.this);
			pd.setCancelable(false);
			pd.setMessage("Please wait...");
			pd.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CODE) {
			// Any return under CODE, whatever its resultCode, starts a fresh FavouriteActivity and
			// finishes this one. initObject therefore runs again on the preferences as they are
			// now.
			startActivity(new Intent(this, FavouriteActivity.class));
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			// Frees the banner ad view before the activity leaves the shared stack list.
			adView.destroy();
		}
		AppConstants.activityStackList.remove(this);
		super.onDestroy();
	}
}
