/*
 * Loads word entries from four XML assets into one list and shows their words, sorted, in a
 * ListView that filters as the user types and has a QuickScroll index beside it. Tapping a row
 * starts BgTask3. The task serializes the whole entry list to JSON and finds the tapped word's
 * index in the unsorted list. It stores both in static AppConstants fields before opening
 * SingleLetterShow. onCreate must fill the lists before initObject binds the adapter, and
 * initObject must find the views before initAction wires them.
 */
package com.zenlevio.spellato;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UniversalSearch  extends Activity {


	/**
	 * Supplies the QuickScroll with rows and indicator letters; each row is a plain TextView
	 * showing one word.
	 */
	public class CountryAdapter extends BaseAdapter implements Scrollable {

		private final Context mContext;
		private final List<String> mEvents;

		public CountryAdapter(Context context, final List<String> objects) {
			super();

			mContext = context;
			mEvents = objects;
		}

		@Override
		public int getCount() {
			return mEvents.size();
		}

		@Override
		public Object getItem(final int position) {
			return mEvents.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		/**
		 * A new TextView is built on every call and convertView is not reused; padding is in
		 * pixels while the text size is in dip.
		 */
		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			final TextView currentRow = new TextView(mContext);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			currentRow.setLayoutParams(layoutParams);
			currentRow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			currentRow.setPadding(24, 10, 0, 10);
			currentRow.setText(mEvents.get(position));

			return currentRow;
		}

		@Override
		public String getIndicatorForPosition(final int childposition, final int groupposition) 
		{
			// The indicator is the word's first character, so for the word "Apple" the scroller
			// shows "A".
			return Character.toString(mEvents.get(childposition).charAt(0));
		}

		@Override
		public int getScrollPosition(final int childposition, final int groupposition) {
			// The group position is ignored because the list is flat, so the child position is
			// already the list row.
			return childposition;
		}
	}
	private Button btnBack;
	
	private EditText txtInputSearch;
	private ListView listSuggestionText;
	private ArrayAdapter<String> adapterList;
	
	
	/**
	 * Holds only the words, sorted, for display; data keeps the entries in file order, so row
	 * positions and data indexes differ.
	 */
	private List<String> dataListWord = new ArrayList<String>();
	private List<DataHelper> data = new ArrayList<DataHelper>();
	
	/**
	 * Both values are written by BgTask3 and passed on through AppConstants.
	 */
	private boolean fromFavouriteActivity=false;
	private int positionFavouriteActivity=0;
	
	private ProgressDialog pd;
	
	/**
	 * Holds the last tapped word; nothing in this class reads it.
	 */
	private String dataClicked="";
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set screen layout
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_universalsearch);

		List<DataHelper> suggestionData=null;
		List<DataHelper> schoolData=null;
		List<DataHelper> divisionalData=null;
		List<DataHelper> tvData=null;
		
		// Emptying both lists first makes sure the assets are appended to empty lists.
		data.clear();
		dataListWord.clear();
		
		try {
			// The order of these four files fixes the order of data, and so the index later handed
			// to SingleLetterShow.
			suggestionData=SAXXMLParser.parse(getAssets().open("suggestion.xml"));
			schoolData=SAXXMLParser.parse(getAssets().open("school.xml"));
			divisionalData=SAXXMLParser.parse(getAssets().open("divisional.xml"));
			tvData=SAXXMLParser.parse(getAssets().open("tv.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		data.addAll(suggestionData);
		data.addAll(schoolData);
		data.addAll(divisionalData);
		data.addAll(tvData);
		
		for (int i = 0; i < data.size(); i++) {
			dataListWord.add(data.get(i).getWord());
		}

		// Only the display list is sorted, which is why the click handler searches data by word
		// instead of using the row position.
		Collections.sort(dataListWord);
		
		// The activity adds itself to a shared list of open activities, and onDestroy removes it.
		AppConstants.activityStackList.add(this);
		initObject();
		initAction();
		Log.v("UNIVERSAL", "data size: "+data.size());
	}

	@Override
	protected void onDestroy() {
		AppConstants.activityStackList.remove(this);
		super.onDestroy();
	}
	
	
	// init
	private void initObject() {
		txtInputSearch = (EditText) findViewById(R.id.txtInputSearch);
		
		// The adapter is backed by dataListWord; its filter shows a subset without changing what
		// is stored in the list.
		adapterList=new ArrayAdapter<String>(UniversalSearch.this,R.layout.universal_text, dataListWord);
		listSuggestionText=(ListView)findViewById(R.id.listSuggestionText);
		
		btnBack = (Button) findViewById(R.id.btnBack);
		
	}
	
	// init action
		private void initAction() 
		{
			// type 3 = indicator with handle, style 1 = holo
		    QuickScroll quickscroll = (QuickScroll) findViewById(R.id.quickscroll);
            // The scroller gets its own adapter, built over the rows that adapterList shows now,
            // filtered or not.
            quickscroll.init(3, listSuggestionText, new CountryAdapter(this, new AbstractList<String>() {
                public String get(int i) { return adapterList.getItem(i); }
                public int size() { return adapterList.getCount(); }
            }), 1);
            quickscroll.setFixedSize(1);
            quickscroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);

			// The adapter is attached after QuickScroll is initialised, and the scroller reads the
			// rows through adapterList.
			listSuggestionText.setAdapter(adapterList);
			InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(txtInputSearch, InputMethodManager.SHOW_IMPLICIT);
			
			
			txtInputSearch.addTextChangedListener(new TextWatcher() 
			{
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// ArrayAdapter filters asynchronously and publishes the matching rows once
					// filtering finishes.
					adapterList.getFilter().filter(s);
					
					adapterList.notifyDataSetChanged();
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			
		
			listSuggestionText.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// adapterList may be filtered, so position counts the filtered rows; getItem
					// turns it into the word actually shown. It is read once, before setText filters
					// the list again.
					String word = adapterList.getItem(position);
					txtInputSearch.setText(word);
					
					// The task is given both the row position and the word, but only the word is
					// used to find the entry.
					BgTask3 bgTask3 = new BgTask3(position, word);
					bgTask3.execute();
					
					dataClicked =word;
				}

			});
			
			btnBack.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					finish();
					// This screen closes and HomePage starts as a new activity.
					Intent intent = new Intent(UniversalSearch.this, HomePage.class);
					startActivity(intent);
				}
			});
			
		}
				
		/**
		 * Does the JSON conversion and word lookup in the background while a progress dialog that
		 * cannot be cancelled stays on screen.
		 */
		private class BgTask3 extends AsyncTask<String, Void, Boolean> 
		{		
			int position;
			String itemName;
			
			public BgTask3(int position,String itemName) 
			{
				this.position=position;
				this.itemName=itemName;
			}
			
		@Override
		protected Boolean doInBackground(String... params) 
		{
			Gson gson=new Gson();
			// The whole entry list is serialized, not just the matching entry.
			String dataVal=gson.toJson(data);

			Intent intent=new Intent(UniversalSearch.this,SingleLetterShow.class);
			
			fromFavouriteActivity=true;
			
			// find the position of the clicked word in the full list
			for (int i = 0; i < data.size(); i++) {
				// The first match wins, so a word present in two files resolves to the earlier
				// file's entry; if there is no match, positionFavouriteActivity keeps its previous
				// value, which starts at 0.
				if(itemName != null && itemName.equals(data.get(i).getWord())){
					positionFavouriteActivity=i;
					
					Log.v("IIIIIIIIIIII", "i val is: "+i);
					break;
				}
			}
			
			Log.v("IIIIIIIIIIII data val", "i val is: "+dataVal);
			
			// The values are handed over through static fields, and they are set before
			// startActivity so SingleLetterShow can read them.
			AppConstants.INTENT_CHOOLETTER =dataVal;
			AppConstants.INTENT_FROM_FAVOURITEACTIVITY=fromFavouriteActivity;
			
			AppConstants.INTENT_FROM_FAVOURITEACTIVITY_POSITION=positionFavouriteActivity;
			
			startActivity(intent);
			
			
			return true;
			
		}
		
	@Override
	protected void onPostExecute(Boolean result) 
	{
		// pd here is the dialog that onPreExecute created.
		if(result && pd.isShowing()){
	        pd.dismiss();
		}
	}
		
	@Override
	protected void onPreExecute() 
	{
// Each run replaces the shared pd field with a new dialog.
pd=new ProgressDialog(UniversalSearch.this);
		
		pd.setCancelable(false);
		pd.setMessage("Please wait...");
		pd.show();
	}
		
		}
				
}
