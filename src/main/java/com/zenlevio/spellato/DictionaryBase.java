package com.zenlevio.spellato;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

public class DictionaryBase extends Activity implements TextToSpeech.OnInitListener {
	private TextToSpeech myTTS;

	private List<DataHelper> data = null;
	private EditText txtInputSearch;
	private ListView listSuggestionText;
	private ArrayAdapter<String> adapterList;
	private List<String> dataList;
	private int MY_DATA_CHECK_CODE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myTTS = new TextToSpeech(this, this);
	}

	/**
	 * Called once the TextToSpeech engine has initialised. US English is set whenever the engine
	 * offers English, whether or not it also offers the US country.
	 */
	public void onInit(int initStatus) {
		if (initStatus == TextToSpeech.SUCCESS) {
			if (myTTS.isLanguageAvailable(Locale.US) >= TextToSpeech.LANG_AVAILABLE)
				myTTS.setLanguage(Locale.US);
		} else if (initStatus == TextToSpeech.ERROR) {
			// Only an ERROR status shows this toast. Any other non-success status is ignored
			// silently.
			Toast.makeText(this, "Sorry! Text To Speech failed...",
					Toast.LENGTH_LONG).show();
		}
	}
}
