/*
 * Holds string keys: ChooseType passes category word data under one as an intent extra, and
 * FavouriteActivity reads saved favourites under another.
 */
package com.zenlevio.spellato;

public class AppKeys {
	public static String INTENT_CHOOSETYPE_WORDWATCH = "intent_choosetype_wordwatch";
	public static String INTENT_CHOOLETTER = "intent_chooseletter";
	public static String INTENT_FROM_FAVOURITEACTIVITY = "intent_from_favouriteactivity";
	public static String INTENT_FROM_FAVOURITEACTIVITY_POSITION = "intent_from_favouriteactivity_position";
	public static String KEY_SAVE_FAVOURITE_LIST = "key_save_favourite_list";
}
