/*
 * Binds each DataHelper to a row. ArrayAdapter inflates or reuses the layout, and getView then
 * overwrites txtWord with the entry's word.
 */
package com.zenlevio.spellato;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Favourites list adapter: one layout_customadapter row per entry, showing its word.
 */
public class CustomAdapter extends ArrayAdapter<DataHelper> {

	public CustomAdapter(Context context, List<DataHelper> items) {
		super(context, R.layout.layout_customadapter, R.id.txtWord, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView has already filled txtWord with the item's toString; the next line
		// replaces that text with getWord.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.txtWord)).setText(getItem(position).getWord());
		return row;
	}
}
