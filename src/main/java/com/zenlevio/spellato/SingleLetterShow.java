/*
 * Shows one word entry at a time from a list that another screen hands over as a JSON string in a
 * static AppConstants field, and lets the user step through it by a horizontal fling or by tapping
 * the previous and next panels. onCreate parses the list with Gson, then initObject binds views
 * and fills the tip list, and initAction picks the starting index and wires the listeners. That
 * order matters because initAction calls initData, which needs the views and tips from initObject.
 * currentIndex is the shared cursor: each step runs initData for the new entry and then refreshes
 * the neighbour labels. Favourites are kept as a JSON list in preferences, which is reread and
 * rewritten on each toggle.
 */
package com.zenlevio.spellato;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SingleLetterShow extends Activity {
	private AdView adView;
	private ImageView imgFavourite;
	private Button btnBack;
	private Button btnExplorer;
	private TextView txtDataWord;
	private TextView txtDataPhonetic;
	private TextView txtDataPos;
	private TextView txtDataMeaning;
	private TextView txtDataPrevious;
	private TextView txtDataNext;
	private RelativeLayout layoutDataHolder;
	private RelativeLayout layoutPrevious;
	private RelativeLayout layoutNext;
	/**
	 * Parsed entry list; currentIndex indexes into it and the neighbour panels show the words on
	 * either side of it.
	 */
	private List<DataHelper> data=null;

	private ProgressDialog pd;
	private String valueData="";
	private GestureDetector gestureScanner;
	/**
	 * Minimum horizontal travel, in pixels, for a fling to count; a fast 8 px drag is ignored.
	 */
	private int MAJOR_MOVE=10;
	/**
	 * Position of the shown entry; every step checks the bounds first, so it stays within
	 * 0..data.size()-1.
	 */
	private int currentIndex=0;
	/**
	 * Mirrors the favourite icon; flipped on tap, and set by initData whenever the saved list is
	 * non-empty.
	 */
	private boolean isFavourite=false;
	/**
	 * Working copy of the favourites; starts as an empty list in initObject and is replaced by the
	 * parsed preference when one exists.
	 */
	private List<DataHelper> dataToBeSaved=null;
	private boolean fromFavouriteActivity=false;
	/**
	 * Starting index used when the favourites screen opened this one.
	 */
	private int positionFavouriteActivity=0;
	private MediaPlayer swipeSound;
	private TextView txtMessage;
	private ImageView imgPrev;
	private ImageView imgNext;

	/**
	 * Backgrounds cycled one per displayed entry, with backCount pointing at the next one to use.
	 */
	private int[] back={R.drawable.over_bg_box,R.drawable.over_bg_box1,R.drawable.over_bg_box2};
	private int backCount=0;
	private List<String> txtMessageList=new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_singlelettershow);
		
		// The handover comes from static fields rather than the Intent; onDestroy clears them
		// again.
		valueData=AppConstants.INTENT_CHOOLETTER;
		
		fromFavouriteActivity=AppConstants.INTENT_FROM_FAVOURITEACTIVITY;
		positionFavouriteActivity=AppConstants.INTENT_FROM_FAVOURITEACTIVITY_POSITION;
		
		Type t=new TypeToken<List<DataHelper>>(){}.getType();
		data=new Gson().fromJson(valueData, t);
		
		// Views are wired and the activity registered only for a non-empty string; otherwise only
		// a toast is shown and initData never runs.
		if(valueData.length()>0){
			for(int i=0;i<data.size();i++){
				Log.v("FROM XML ChooseLetter", "data name: "+data.get(i).getId());
				Log.v("FROM XML ChooseLetter", "data name: "+data.get(i).getWord());
				Log.v("FROM XML ChooseLetter", "data name: "+data.get(i).getMeaning());
				Log.v("FROM XML ChooseLetter", "data name: "+data.get(i).getPos());
				Log.v("FROM XML ChooseLetter", "data name: "+data.get(i).getPhonetic());
				Log.v("FROM XML ChooseLetter", "_________________________________________________");
			}

			// Registers in the shared activity list; onDestroy removes it.
			AppConstants.activityStackList.add(this);
			
			// Must come before initAction, which calls initData on these views.
			initObject();
			initAction();
		}else{
			Toast.makeText(SingleLetterShow.this, "Sorry no data availabe",Toast.LENGTH_SHORT).show();
		}
		
		adView=(AdView)findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);

		// Initial player; playSwipeSound releases it and replaces it with the swap sound on the
		// first step.
		swipeSound=MediaPlayer.create(SingleLetterShow.this, R.raw.click);
	}

	private void initObject() {

		this.btnBack=(Button)findViewById(R.id.btnBack);
		this.btnExplorer=(Button)findViewById(R.id.btnExplorer);

		this.txtDataWord=(TextView)findViewById(R.id.txtDataWord);
		this.txtDataPhonetic=(TextView)findViewById(R.id.txtDataPhonetic);
		this.txtDataPos=(TextView)findViewById(R.id.txtDataPos);
		this.txtDataMeaning=(TextView)findViewById(R.id.txtDataMeaning);
		this.txtDataPrevious=(TextView)findViewById(R.id.txtDataPrevious);
		this.txtDataNext=(TextView)findViewById(R.id.txtDataNext);
		this.layoutDataHolder=(RelativeLayout)findViewById(R.id.layoutDataHolder);
		this.layoutPrevious=(RelativeLayout)findViewById(R.id.layoutPrevious);
		this.layoutNext=(RelativeLayout)findViewById(R.id.layoutNext);
		this.imgFavourite=(ImageView)findViewById(R.id.imgFavourite);

		dataToBeSaved=new ArrayList<DataHelper>();
		
		imgPrev=(ImageView)findViewById(R.id.imgPrev);
		imgNext=(ImageView)findViewById(R.id.imgNext);
		imgPrev.setBackgroundResource(R.drawable.animation_next);
		// The background must be set before it is cast to AnimationDrawable; start begins the
		// frame loop.
		AnimationDrawable prevAnimation=(AnimationDrawable)imgPrev.getBackground();
		prevAnimation.start();
		imgNext.setBackgroundResource(R.drawable.animation_prevous);
		AnimationDrawable nextAnimation=(AnimationDrawable)imgNext.getBackground();
		nextAnimation.start();

		
		txtMessage=(TextView)findViewById(R.id.txtMessage);
		
		this.txtMessageList.add("Spelling Bee is organised in Bangladesh by beeportal.example.");
		this.txtMessageList.add("Students from classes 6 - 10 can take part in the competition.");
		this.txtMessageList.add("Both Bangla & English medium students can take part in the competition.");
		this.txtMessageList.add("Log on to www.beeportal.example to participate in Spelling Bee.");
		this.txtMessageList.add("Nearly 1 lac students participated in Spelling Bee, Season 1.");
		this.txtMessageList.add("More than 2 lac students joined Spelling Bee, Season 2.");
		this.txtMessageList.add("Nearly 3 lac students competed in Spelling Bee, Season 3.");
		
		this.txtMessageList.add("'Spellato' is the official guide for interested participants.");
		this.txtMessageList.add("'Spellato' helps anyone & everyone who has an interest in spelling.");
		this.txtMessageList.add("'Spellato' contains more than 4,500 words.");
		this.txtMessageList.add("Champion speller wins education policy worth BDT 5 lac and a trip to Washington D.C. with a parent.");
		this.txtMessageList.add("Frank Neuhauser -  First winner of official Spelling Bee, USA in 1925.");
		this.txtMessageList.add("Arvind Mahankali - Won Scripps National\u00a0Spelling Bee, USA in 2013.");
		this.txtMessageList.add("Sriram Hathwar & Ansun Sujoe - Jointly won Scripps National\u00a0Spelling Bee, USA in 2014.");
		this.txtMessageList.add("Vanya Shivashankar & Gokul Venkatachalam - Jointly won Scripps National\u00a0Spelling Bee, USA in 2015.");
		this.txtMessageList.add("Dr. Jacques A. Bailly (winner of 1980) - Currently official pronouncer in Scripps National\u00a0Spelling Bee, USA.");
		this.txtMessageList.add("Scripps National\u00a0Spelling Bee, USA, witnessed two co-winners for the fifth time in history in 2015.");
		this.txtMessageList.add("Arman Sadiq - Champion of Spelling Bee, Season 1 in Bangladesh.");
		this.txtMessageList.add("Spelling Bee competition started in Bangladesh in 2012");
		this.txtMessageList.add("Tanvir Alam - Champion of Spelling Bee, Season 2 in Bangladesh.");
		this.txtMessageList.add("Nabil Rahman - Champion of Spelling Bee, Season 3 in Bangladesh.");
		this.txtMessageList.add("Enrich your vocabulary and become a star speller.");
		
		// Random index in 0..size-1; with the 22 tips listed the range is 0..21.
		this.txtMessage.setText(this.txtMessageList.get(getRandomNumberInRange(0, this.txtMessageList.size()-1)));
	}

	private void initAction() {
		this.btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SingleLetterShow.this.finish();
				
				// Finishing this screen and starting HomePage explicitly returns to the home page.
				Intent intent=new Intent(SingleLetterShow.this,HomePage.class);
				startActivity(intent);
			}
		});
		
		// The favourites screen supplies the starting position; any other caller starts at the
		// first entry.
		if(fromFavouriteActivity){
			initData(data.get(positionFavouriteActivity));
			this.currentIndex=positionFavouriteActivity;
		}else{
			initData(data.get(0));
			this.currentIndex=0;
		}
		
		// The next panel is shown only when an entry follows; with 3 entries and index 2 it is
		// hidden.
		if(this.currentIndex+1<this.data.size()){
			
			this.txtDataNext.setText(data.get(this.currentIndex+1).getWord());
			this.layoutNext.setVisibility(View.VISIBLE);
			
		}else{
			this.layoutNext.setVisibility(View.INVISIBLE);
		}
		
		if(this.currentIndex-1>=0){
			
			this.txtDataPrevious.setText(data.get(this.currentIndex-1).getWord());
			this.layoutPrevious.setVisibility(View.VISIBLE);
			
		}else{
			this.layoutPrevious.setVisibility(View.INVISIBLE);
		}
		

		
		SimpleOnGestureListener simpleOnListener=new SimpleOnGestureListener(){
			@Override
			public boolean onDown(MotionEvent e) {
			    return true;
			}
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
			         float velocityX, float velocityY) {

			     boolean result=false;
			     int xSwipe=(int)(e2.getX()-e1.getX());

			     // Accepted only if travel exceeds MAJOR_MOVE and horizontal speed dominates; e.g.
			     // travel -120, velocityX -900, velocityY 300 moves to the next entry.
			     if((Math.abs(xSwipe)>MAJOR_MOVE) && (Math.abs(velocityX)>Math.abs(velocityY))){
			    	 result=true;
			    	 // Positive velocityX means the finger moved right, which steps back to the
			    	 // previous entry.
			    	 if(velocityX>0){
			             Log.d(null,"Fling LEft");
			             
			             if(currentIndex>0){
					         playSwipeSound();

			            	 currentIndex--;
			            	 initData(data.get(currentIndex));
			             }
			         }else{
			        	 if(currentIndex<data.size()-1){
					         playSwipeSound();

			            	 currentIndex++;
			            	 initData(data.get(currentIndex));
			             }
			             Log.d(null,"Fling Right");
                        }
			    	 
						 // indexOf returns the first element equal to the current one, which then
						 // drives both neighbour labels.
						 int pos=data.indexOf(data.get(currentIndex));
						 
						 if(pos+1<data.size()){
							 
							 txtDataNext.setText(data.get(pos+1).getWord());
							 layoutNext.setVisibility(View.VISIBLE);
							
						 }else{
							 layoutNext.setVisibility(View.INVISIBLE);
						 }
						 
						 if(pos-1>=0){
							 
							 txtDataPrevious.setText(data.get(pos-1).getWord());
							 layoutPrevious.setVisibility(View.VISIBLE);
							 
						 }else{
							 layoutPrevious.setVisibility(View.INVISIBLE);
						 }
			     }
			     // True for any accepted horizontal fling, even at a list end where nothing moves.
			     return result;
			}
		};

		gestureScanner=new GestureDetector(SingleLetterShow.this, simpleOnListener);

		this.layoutDataHolder.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the holder goes to the detector, whose return value decides
				// whether the event is consumed.
				return gestureScanner.onTouchEvent(event);

			}
		});

		this.imgFavourite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The state flips first, so the branches below apply the new state.
				SingleLetterShow.this.isFavourite=!SingleLetterShow.this.isFavourite;
				if(SingleLetterShow.this.isFavourite){
					SingleLetterShow.this.imgFavourite.setImageResource(R.drawable.fav_clicked1);

					// Reloads the stored list so earlier saves are kept; with an empty preference
					// the in-memory list is used as is.
					if(AppConstants.getPrefData(SingleLetterShow.this, AppKeys.KEY_SAVE_FAVOURITE_LIST).length()>0){
						Type t=new TypeToken<List<DataHelper>>(){}.getType();
						dataToBeSaved=new Gson().fromJson(AppConstants.getPrefData(SingleLetterShow.this, AppKeys.KEY_SAVE_FAVOURITE_LIST), t);
					}
					dataToBeSaved.add(data.get(currentIndex));
					AppConstants.savePrefData(SingleLetterShow.this, AppKeys.KEY_SAVE_FAVOURITE_LIST, new Gson().toJson(dataToBeSaved));

				}else{

					SingleLetterShow.this.imgFavourite.setImageResource(R.drawable.fav_clicked2);

					// The cleared list is replaced below by a fresh parse of the stored
					// favourites.
					dataToBeSaved.clear();

					Type t=new TypeToken<List<DataHelper>>(){}.getType();
					dataToBeSaved=new Gson().fromJson(AppConstants.getPrefData(SingleLetterShow.this, AppKeys.KEY_SAVE_FAVOURITE_LIST), t);
					
					for(int i=0;i<dataToBeSaved.size();i++){
						if(dataToBeSaved.get(i).getId()==data.get(currentIndex).getId()){
							// Stepping i back rechecks the element that shifts into slot i;
							// removing id 4 from ids [4,4,7] leaves [7].
							dataToBeSaved.remove(i--);
						}
					}

					// The filtered list is written back, overwriting the stored favourites.
					AppConstants.savePrefData(SingleLetterShow.this, AppKeys.KEY_SAVE_FAVOURITE_LIST, new Gson().toJson(dataToBeSaved));

				}


				for(int i=0;i<dataToBeSaved.size();i++){
					Log.v("saved val", "is: "+dataToBeSaved.get(i).getWord());
				}
			}
		});

		this.btnExplorer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// BgTask3 shows a wait dialog, opens UniversalSearch and re-enables the button
				// when done.
				BgTask3 bgTask3=new BgTask3();
				bgTask3.execute();
				// Disabled until onPostExecute so repeated taps do not start more tasks.
				SingleLetterShow.this.btnExplorer.setEnabled(false);
			}
		});
		this.layoutPrevious.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		         // The sound plays on every tap, even when already at the first entry.
		         playSwipeSound();

				if(currentIndex>0){
	            	 currentIndex--;
	            	 initData(data.get(currentIndex));
	             }
				
				 // Same neighbour refresh as after a fling.
				 int pos=data.indexOf(data.get(currentIndex));
				 
				 
				 if(pos+1<data.size()){
					 
					 txtDataNext.setText(data.get(pos+1).getWord());
					 layoutNext.setVisibility(View.VISIBLE);
					
				 }else{
					 layoutNext.setVisibility(View.INVISIBLE);
				 }
				 
				 if(pos-1>=0){
					 
					 txtDataPrevious.setText(data.get(pos-1).getWord());
					 layoutPrevious.setVisibility(View.VISIBLE);
					 
				 }else{
					 layoutPrevious.setVisibility(View.INVISIBLE);
				 }
			}
		});
		
		this.layoutNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		         playSwipeSound();

				// Bound check keeps currentIndex at the last entry when already there.
				if(currentIndex<data.size()-1){
	            	 currentIndex++;
	            	 initData(data.get(currentIndex));
	             }
				 
				 int pos=data.indexOf(data.get(currentIndex));
				 
				 
				 if(pos+1<data.size()){
					 
					 txtDataNext.setText(data.get(pos+1).getWord());
					 layoutNext.setVisibility(View.VISIBLE);
					
				 }else{
					 layoutNext.setVisibility(View.INVISIBLE);
				 }
				 
				 if(pos-1>=0){
					 
					 txtDataPrevious.setText(data.get(pos-1).getWord());
					 layoutPrevious.setVisibility(View.VISIBLE);
					 
				 }else{
					 layoutPrevious.setVisibility(View.INVISIBLE);
				 }
			}
		});

	}

	/**
	 * Fills the views for one entry with a new random tip and the next background, then syncs the
	 * favourite icon; the parameter shadows the data field.
	 */
	private void initData(DataHelper data) {
		
		this.txtMessage.setText(this.txtMessageList.get(getRandomNumberInRange(0, this.txtMessageList.size()-1)));
		
		
		// Cycles backCount 0,1,2,0; after the third entry backCount is 3, so the fourth resets it
		// and uses back[0].
		if(backCount==back.length){
			backCount=0;
			this.layoutDataHolder.setBackgroundResource(back[backCount]);
			backCount++;
		}else{
			this.layoutDataHolder.setBackgroundResource(back[backCount]);
			backCount++;
		}
		
		this.txtDataWord.setText(data.getWord());
		this.txtDataPhonetic.setText(data.getPhonetic());
		this.txtDataPos.setText(data.getPos());
		this.txtDataMeaning.setText(data.getMeaning());
		Log.e("MEANING", "is: "+data.getMeaning());
		// The icon is only recomputed when something is saved. With an empty preference, icon and
		// isFavourite keep their previous state. Otherwise they end "on" exactly when some saved id
		// matches, because the loop breaks on a match and every miss sets "off".
		if(AppConstants.getPrefData(SingleLetterShow.this, AppKeys.KEY_SAVE_FAVOURITE_LIST).length()>0){
			Type t=new TypeToken<List<DataHelper>>(){}.getType();
			List<DataHelper> dataToBeSaved=new Gson().fromJson(AppConstants.getPrefData(SingleLetterShow.this, AppKeys.KEY_SAVE_FAVOURITE_LIST), t);
			for(int i=0;i<dataToBeSaved.size();i++){
				if(dataToBeSaved.get(i).getId()==data.getId()){
					this.imgFavourite.setImageResource(R.drawable.fav_clicked1);
					isFavourite=true;
					Log.v("DATA LIST","THIS DATA IS SAVED");
					break;
				}else{
					this.imgFavourite.setImageResource(R.drawable.fav_clicked2);
					isFavourite=false;
					Log.v("DATA LIST","data id: "+dataToBeSaved.get(i).getId());
				}
			}
			Log.v("DATA LIST NORMAL","data id normal: "+data.getId());
		}
	}
	
	
	//------------------------Async Task for open universal search activity--------------
	private class BgTask3 extends AsyncTask<String, Void, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {
			
			// Starts UniversalSearch and always reports success.
			Intent intent=new Intent(SingleLetterShow.this,UniversalSearch.class);
			startActivity(intent);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(result){
				// pd was created and shown in onPreExecute.
				if(pd.isShowing()){
					pd.dismiss();
				}
				
				// Re-enables the button that the click handler disabled.
				SingleLetterShow.this.btnExplorer.setEnabled(true);
			}
		}

		@Override
		protected void onPreExecute() {
			pd=new ProgressDialog(SingleLetterShow.this);
			pd.setCancelable(false);
			pd.setMessage("Please wait...");
			pd.show();
		}

	}
	
	//----------------------------------------------------------------------
	
	
	//-----------------Random number generator-------------
	private int getRandomNumberInRange(int min, int max) {

		Random r = new Random();
		// nextInt(bound) gives 0..bound-1, and adding min shifts it to min..max inclusive; min 0,
		// max 21 calls nextInt(22).
		return r.nextInt((max - min) + 1) + min;
	}
	//-----------------------------------------------------
	
	private void playSwipeSound(){
		// The previous player is reset and released before a new one is created, so only one is
		// held.
		if(swipeSound!=null){
			swipeSound.reset();
			swipeSound.release();
		}
		swipeSound=MediaPlayer.create(SingleLetterShow.this, R.raw.swap);
		swipeSound.start();
	}
	
	
	@Override
	public void onDestroy() {
		
		if(adView!=null){
			adView.destroy();
		}
		
		// Clears the static handover so a later launch does not reuse this list or position.
		AppConstants.INTENT_CHOOLETTER="";
		AppConstants.INTENT_FROM_FAVOURITEACTIVITY=false;
		AppConstants.INTENT_FROM_FAVOURITEACTIVITY_POSITION=0;
		if(swipeSound!=null){
			swipeSound.release();
		}
		// Removes this activity from the shared list it joined in onCreate.
		AppConstants.activityStackList.remove(this);
		super.onDestroy();
	}
}
