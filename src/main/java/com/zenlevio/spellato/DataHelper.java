/*
 * Holds one word's id, word, meaning, part of speech and phonetic text. SAXXMLParser fills it
 * through the setters, and Gson turns it into JSON for intents and saved favourites, so renaming a
 * field stops earlier saved lists from reading back.
 */
package com.zenlevio.spellato;

/**
 * One word entry of a word file. Gson writes and reads it by its field names.
 */
public class DataHelper {
	/**
	 * Stays 0 when the XML has no id element or the JSON has no id key.
	 */
	private int id;
	private String word;
	private String meaning;
	private String pos;
	private String phonetic;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getPhonetic() {
		return phonetic;
	}

	public void setPhonetic(String phonetic) {
		this.phonetic = phonetic;
	}
}
