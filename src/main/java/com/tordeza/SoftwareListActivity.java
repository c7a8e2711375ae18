package com.tordeza;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import reader.guide.chc.R;

/**
 * The home screen lists the seven categories. Tapping one opens SoftwareAreasListActivity with
 * the category's id, "1" to "7", as the "software_id" extra.
 */
public class SoftwareListActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.softwares)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(getApplicationContext(), SoftwareAreasListActivity.class);
		i.putExtra("software_id", String.valueOf(position + 1));
		startActivity(i);
	}
}
