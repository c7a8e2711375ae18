package com.tordeza;

import android.app.ListActivity;
import android.os.Bundle;

/**
 * This screen is opened for one area, with the extras "software_id", "software_area_id" and
 * "category_name". The project holds no shortcut rows, so its list stays empty; its title is the
 * area's name.
 */
public class ShortCutListActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("category_name"));
	}
}
