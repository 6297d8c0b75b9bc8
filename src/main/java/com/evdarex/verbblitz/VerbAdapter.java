package com.evdarex.verbblitz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Row i shows verb i of the list: the headline in the sorting language with the other language
 * under it, and a learnt verb on a coloured background.
 */
public class VerbAdapter extends ArrayAdapter<Verb> {

	public Boolean headerIsEnglish = false;

	public VerbAdapter( Context context, ArrayList<Verb> verbs ) {
		super( context, android.R.layout.simple_list_item_2, android.R.id.text1, verbs );
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View row = super.getView( position, convertView, parent );
		Verb v = getItem( position );
		String welsh = v.getInfinitive();
		String english = v.getEnglishInfinitive();
		(( TextView ) row.findViewById( android.R.id.text1 )).setText( headerIsEnglish ? english : welsh );
		(( TextView ) row.findViewById( android.R.id.text2 )).setText( headerIsEnglish ? welsh : english );
		row.setBackgroundResource( v.isLearnt ? R.color.learnt : android.R.color.transparent );
		return row;
	}
}
