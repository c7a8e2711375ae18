/*
 * Shows a tappable list of the topic areas in one category chosen on the previous screen, and
 * opens a shortcut list for the tapped area. onCreate reads the category id from the launching
 * intent, creates the shared row list, then starts LoadSoftwareAreas. In the background that task
 * builds a fixed JSON catalog in memory, picks the category whose id matches, and turns each of
 * its areas into a string map in softwareAreasList. onPostExecute then binds those maps to the row
 * layout and sets the screen title to the category name. The item click handler reads values back
 * out of each row's text views, so the adapter's key-to-view pairing and the click handler must
 * stay in step.
 */
package com.tordeza;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordeza.helper.AlertDialogManager;
import com.tordeza.helper.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reader.guide.chc.R;

/**
 * State shared between the UI thread and LoadSoftwareAreas lives in fields: software_id is written
 * in onCreate and read by the task, while softwareAreasList and software_name are filled in
 * doInBackground and read in onPostExecute.
 */
public class SoftwareAreasListActivity extends ListActivity {

	AlertDialogManager alert = new AlertDialogManager();
	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();

	/**
	 * Row data for the adapter, one map per area with the keys "software_id", "id",
	 * "softwarearea_id" and "softwareareas". It is filled on the background thread and only bound
	 * to the list after the task finishes.
	 */
	ArrayList<HashMap<String, String>> softwareAreasList;

	// areas JSONArray
	JSONArray softwareareas = null;

	// category ID
	String software_id;

	// ids
	private static final String TAG_ID = "id";
	/**
	 * Used as the row-map key for an area's name and as the matching adapter key; its text equals
	 * the literal key under which the catalog entries store the name.
	 */
	private static final String TAG_NAME = "softwareareas";
	/**
	 * Key of a category's display name, which becomes the screen title.
	 */
	private static final String TAG_SOFTWARE = "software";
	/**
	 * Key under which each category holds its array of areas; used both when building the catalog
	 * and when reading the matched category back.
	 */
	private static final String TAG_SOFTWAREAREAS = "softwarearea";
	/**
	 * Set by the background task from the matched category; it stays null if no category matched,
	 * because the lookup fails before this field is assigned.
	 */
	String software_name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_softwareareas);

		// Look up the AdView as a resource and load a request.
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// get category id
		Intent i = getIntent();
		// Category id as a string; it is matched by string equality against the catalog ids "1" to
		// "7".
		software_id = i.getStringExtra("software_id");

		// Must exist before the task starts, because doInBackground appends rows to it.
		softwareAreasList = new ArrayList<HashMap<String, String>>();

		// Runs asynchronously; the list stays empty until onPostExecute installs the adapter.
		new LoadSoftwareAreas().execute();

		// Get listview
		ListView lv = getListView();

		// Tapping a row opens the shortcut list for that area.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Starting new intent
				Intent i = new Intent(getApplicationContext(), ShortCutListActivity.class);

				// getting the ids from the tapped list item
				String software_id = ((TextView) view.findViewById(R.id.album_id)).getText().toString();
				// View ids don't match their contents: through the SimpleAdapter pairing, album_id
				// holds the category id, song_id the area id and album_name the area's name. For
				// example, tapping the third row of category "1" sends software_id "1",
				// software_area_id "3" and category_name "Crop PDF pages".
				String software_area_id = ((TextView) view.findViewById(R.id.song_id)).getText().toString();

				// The area name, not the category name, is what gets passed under the
				// "category_name" extra.
				String category_name = ((TextView) view.findViewById(R.id.album_name)).getText().toString();

				i.putExtra("software_id", software_id);
				i.putExtra("software_area_id", software_area_id);
				i.putExtra("category_name", category_name);

				startActivity(i);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.short_cut_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Only the home item is handled, by opening SoftwareListActivity; every item, handled or
		// not, is reported as consumed by returning true.
		switch (menuItem.getItemId()) {
		case R.id.menu_item_homescreen:

			Intent i = new Intent(getApplicationContext(), SoftwareListActivity.class);
			startActivity(i);
			break;

		}

		return true;
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and bracket doInBackground, which fills
	 * the outer activity's fields instead of returning a result.
	 */
	class LoadSoftwareAreas extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(SoftwareAreasListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONArray jsonArrAll = new JSONArray();
			// Starts as an empty object rather than null. If no category id matches, it stays
			// empty, so the later getString(TAG_ID) throws a JSONException; that exception is
			// caught and the list stays empty.
			JSONObject jsonObj = new JSONObject();
			try {
				params.add(new BasicNameValuePair("id", software_id));
				// The catalog is built in code. It holds seven category objects with ids "1" to
				// "7", each with "id", "software" and a "softwarearea" array. Every entry in that
				// array has "id", "softwareareas" and "areascount".
				JSONObject jsonWordObject = new JSONObject();
				jsonWordObject.put("id", "1");
				jsonWordObject.put("software", "Combining files");

				JSONArray jsonWord = new JSONArray();

				// Entries are listed in display order. Row numbers come from array position, not
				// from the id, so id "100" below shows as row "2.".
				JSONObject jsonWord1 = new JSONObject();
				jsonWord1.put("id", "1");
				jsonWord1.put("softwareareas", "Add headers, footers, and Bates numbering to PDFs");
				jsonWord1.put("areascount", "3");
				jsonWord.put(jsonWord1);

				JSONObject jsonWord100 = new JSONObject();
				jsonWord100.put("id", "100");
				jsonWord100.put("softwareareas", "Manipulating, deleting, and renumbering PDF pages");
				jsonWord100.put("areascount", "3");
				jsonWord.put(jsonWord100);

				JSONObject jsonWord3 = new JSONObject();
				jsonWord3.put("id", "3");
				jsonWord3.put("softwareareas", "Crop PDF pages");
				jsonWord3.put("areascount", "6");
				jsonWord.put(jsonWord3);

				JSONObject jsonSong45 = new JSONObject();
				jsonSong45.put("id", "45");
				jsonSong45.put("softwareareas", "Merging files into single PDF");
				jsonSong45.put("areascount", "6");
				jsonWord.put(jsonSong45);

				JSONObject jsonWord2 = new JSONObject();
				jsonWord2.put("id", "2");
				jsonWord2.put("softwareareas", "Add backgrounds to PDFs");
				jsonWord2.put("areascount", "6");
				jsonWord.put(jsonWord2);

				JSONObject jsonWord5 = new JSONObject();
				jsonWord5.put("id", "5");
				jsonWord5.put("softwareareas", "Add watermarks to PDFs");
				jsonWord5.put("areascount", "6");
				jsonWord.put(jsonWord5);

				// Attaches the areas under TAG_SOFTWAREAREAS, the same key read back after
				// matching.
				jsonWordObject.put(TAG_SOFTWAREAREAS, jsonWord);
				// The order of categories in jsonArrAll only sets the search order; selection is
				// by id.
				jsonArrAll.put(jsonWordObject);

				JSONObject jsonObj2 = new JSONObject();
				jsonObj2.put("id", "2");
				jsonObj2.put("software", "Reviews and commenting");
				JSONArray jsonSongExcel = new JSONArray();

				JSONObject jsonWord6 = new JSONObject();
				jsonWord6.put("id", "6");
				jsonWord6.put("softwareareas", "Mark up text with edits");
				jsonWord6.put("areascount", "6");
				jsonSongExcel.put(jsonWord6);

				JSONObject jsonWord7 = new JSONObject();
				jsonWord7.put("id", "7");
				jsonWord7.put("softwareareas", "Preparing for a PDF review");
				jsonWord7.put("areascount", "6");
				jsonSongExcel.put(jsonWord7);

				JSONObject jsonWord8 = new JSONObject();
				jsonWord8.put("id", "8");
				jsonWord8.put("softwareareas", "Commenting in PDFs");
				jsonWord8.put("areascount", "6");
				jsonSongExcel.put(jsonWord8);

				JSONObject jsonSong46 = new JSONObject();
				jsonSong46.put("id", "46");
				jsonSong46.put("softwareareas", "Starting a PDF review");
				jsonSong46.put("areascount", "6");
				jsonSongExcel.put(jsonSong46);

				JSONObject jsonSong466 = new JSONObject();
				jsonSong466.put("id", "466");
				jsonSong466.put("softwareareas", "Sharing PDFs and collaborating in real time");
				jsonSong466.put("areascount", "6");
				jsonSongExcel.put(jsonSong466);

				JSONObject jsonSong47 = new JSONObject();
				jsonSong47.put("id", "47");
				jsonSong47.put("softwareareas", "Participating in a PDF review");
				jsonSong47.put("areascount", "6");
				jsonSongExcel.put(jsonSong47);

				JSONObject jsonSong48 = new JSONObject();
				jsonSong48.put("id", "48");
				jsonSong48.put("softwareareas", "Adding a stamp to a PDF");
				jsonSong48.put("areascount", "6");
				jsonSongExcel.put(jsonSong48);

				JSONObject jsonSong49 = new JSONObject();
				jsonSong49.put("id", "49");
				jsonSong49.put("softwareareas", "Approval workflows");
				jsonSong49.put("areascount", "6");
				jsonSongExcel.put(jsonSong49);

				JSONObject jsonSong50 = new JSONObject();
				jsonSong50.put("id", "50");
				jsonSong50.put("softwareareas", "Importing and exporting comments");
				jsonSong50.put("areascount", "6");
				jsonSongExcel.put(jsonSong50);

				JSONObject jsonSong101 = new JSONObject();
				jsonSong101.put("id", "101");
				jsonSong101.put("softwareareas", "Managing comments");
				jsonSong101.put("areascount", "6");
				jsonSongExcel.put(jsonSong101);

				jsonObj2.put(TAG_SOFTWAREAREAS, jsonSongExcel);
				jsonArrAll.put(jsonObj2);

				JSONObject jsonObj3 = new JSONObject();
				jsonObj3.put("id", "3");
				jsonObj3.put("software", "Saving and exporting PDFs");

				JSONArray jsonWorkingMicrosoftOutLook = new JSONArray();

				JSONObject jsonSong102 = new JSONObject();
				jsonSong102.put("id", "102");
				jsonSong102.put("softwareareas", "Saving PDFs");
				jsonSong102.put("areascount", "6");
				jsonWorkingMicrosoftOutLook.put(jsonSong102);

				JSONObject jsonSong103 = new JSONObject();
				jsonSong103.put("id", "103");
				jsonSong103.put("softwareareas", "File format options for PDF export");
				jsonSong103.put("areascount", "6");
				jsonWorkingMicrosoftOutLook.put(jsonSong103);

				JSONObject jsonWord9 = new JSONObject();
				jsonWord9.put("id", "9");
				jsonWord9.put("softwareareas", "Exporting PDFs to other file formats");
				jsonWord9.put("areascount", "6");
				jsonWorkingMicrosoftOutLook.put(jsonWord9);

				JSONObject jsonWord10 = new JSONObject();
				jsonWord10.put("id", "10");
				jsonWord10.put("softwareareas", "Reusing PDF content");
				jsonWord10.put("areascount", "6");
				jsonWorkingMicrosoftOutLook.put(jsonWord10);

				jsonObj3.put(TAG_SOFTWAREAREAS, jsonWorkingMicrosoftOutLook);
				jsonArrAll.put(jsonObj3);

				JSONObject jsonObj4 = new JSONObject();
				jsonObj4.put("id", "4");
				jsonObj4.put("software", "Security");
				JSONArray jsonMicrosoftOutLook = new JSONArray();

				JSONObject jsonSong51 = new JSONObject();
				jsonSong51.put("id", "51");
				jsonSong51.put("softwareareas", "Securing PDFs with passwords");
				jsonSong51.put("areascount", "6");
				jsonMicrosoftOutLook.put(jsonSong51);

				JSONObject jsonSong52 = new JSONObject();
				jsonSong52.put("id", "52");
				jsonSong52.put("softwareareas", "Protected View feature for PDFs (Windows only)");
				jsonSong52.put("areascount", "6");
				jsonMicrosoftOutLook.put(jsonSong52);

				JSONObject jsonSong54 = new JSONObject();
				jsonSong54.put("id", "54");
				jsonSong54.put("softwareareas", "Security warnings when a PDF opens");
				jsonSong54.put("areascount", "6");
				jsonMicrosoftOutLook.put(jsonSong54);

				JSONObject jsonSong55 = new JSONObject();
				jsonSong55.put("id", "55");
				jsonSong55.put("softwareareas", "Allow or block links to the Internet in PDFs");
				jsonSong55.put("areascount", "6");
				jsonMicrosoftOutLook.put(jsonSong55);

				jsonObj4.put(TAG_SOFTWAREAREAS, jsonMicrosoftOutLook);
				jsonArrAll.put(jsonObj4);

				JSONObject jsonObj5 = new JSONObject();
				jsonObj5.put("id", "5");
				jsonObj5.put("software", "Printing");

				JSONArray jsonTables = new JSONArray();

				JSONObject jsonSong60 = new JSONObject();
				jsonSong60.put("id", "60");
				jsonSong60.put("softwareareas", "Basic PDF printing tasks");
				jsonSong60.put("areascount", "6");
				jsonTables.put(jsonSong60);

				JSONObject jsonSong64 = new JSONObject();
				jsonSong64.put("id", "64");
				jsonSong64.put("softwareareas", "Printing PDFs in custom sizes.");
				jsonSong64.put("areascount", "6");
				jsonTables.put(jsonSong64);

				jsonObj5.put(TAG_SOFTWAREAREAS, jsonTables);
				jsonArrAll.put(jsonObj5);

				JSONObject jsonObj6 = new JSONObject();
				jsonObj6.put("id", "6");
				jsonObj6.put("software", "Creating PDFs");
				JSONArray jsonSongExcel_2 = new JSONArray();

				JSONObject jsonSong46_2 = new JSONObject();
				// Area ids are strings, and in this catalog no area id repeats across categories,
				// so the area id sent on a tap points to a single area.
				jsonSong46_2.put("id", "462");
				jsonSong46_2.put("softwareareas", "Creating simple PDFs with Acrobat");
				jsonSong46_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong46_2);

				JSONObject jsonSong466_2 = new JSONObject();
				jsonSong466_2.put("id", "4662");
				jsonSong466_2.put("softwareareas", "Creating PDFs with PDFMaker (Windows)");
				jsonSong466_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong466_2);

				JSONObject jsonSong47_2 = new JSONObject();
				jsonSong47_2.put("id", "472");
				jsonSong47_2.put("softwareareas", "Scan documents to PDF");
				jsonSong47_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong47_2);

				JSONObject jsonSong48_2 = new JSONObject();
				jsonSong48_2.put("id", "482");
				jsonSong48_2.put("softwareareas", "Adobe PDF conversion settings");
				jsonSong48_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong48_2);

				JSONObject jsonSong49_2 = new JSONObject();
				jsonSong49_2.put("id", "492");
				jsonSong49_2.put("softwareareas", "Converting web pages to PDF");
				jsonSong49_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong49_2);

				JSONObject jsonSong50_2 = new JSONObject();
				jsonSong50_2.put("id", "502");
				jsonSong50_2.put("softwareareas", "Creating PDFs with Acrobat Distiller");
				jsonSong50_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong50_2);

				JSONObject jsonSong101_2 = new JSONObject();
				jsonSong101_2.put("id", "1012");
				jsonSong101_2.put("softwareareas", "Overview of PDF creation");
				jsonSong101_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong101_2);

				JSONObject jsonSong102_2 = new JSONObject();
				jsonSong102_2.put("id", "1022");
				jsonSong102_2.put("softwareareas", "PDF fonts");
				jsonSong102_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong102_2);

				JSONObject jsonSong103_2 = new JSONObject();
				jsonSong103_2.put("id", "1032");
				jsonSong103_2.put("softwareareas", "Using the Adobe PDF printer");
				jsonSong103_2.put("areascount", "6");
				jsonSongExcel_2.put(jsonSong103_2);

				jsonObj6.put(TAG_SOFTWAREAREAS, jsonSongExcel_2);
				jsonArrAll.put(jsonObj6);

				JSONObject jsonObj7 = new JSONObject();
				jsonObj7.put("id", "7");
				jsonObj7.put("software", "Editing PDFs");

				JSONArray jsonWorkingMicrosoftOutLook_2 = new JSONArray();

				JSONObject jsonSong52_2 = new JSONObject();
				jsonSong52_2.put("id", "512");
				jsonSong52_2.put("softwareareas", "Edit text in PDFs");
				jsonSong52_2.put("areascount", "6");
				jsonWorkingMicrosoftOutLook_2.put(jsonSong52_2);

				JSONObject jsonSong53_2 = new JSONObject();
				jsonSong53_2.put("id", "522");
				jsonSong53_2.put("softwareareas", "Edit images or objects in a PDF");
				jsonSong53_2.put("areascount", "6");
				jsonWorkingMicrosoftOutLook_2.put(jsonSong53_2);

				JSONObject jsonSong54_2 = new JSONObject();
				jsonSong54_2.put("id", "542");
				jsonSong54_2.put("softwareareas", "Page thumbnails and bookmarks in PDFs");
				jsonSong54_2.put("areascount", "6");
				jsonWorkingMicrosoftOutLook_2.put(jsonSong54_2);

				JSONObject jsonSong55_2 = new JSONObject();
				jsonSong55_2.put("id", "552");
				jsonSong55_2.put("softwareareas", "PDF articles");
				jsonSong55_2.put("areascount", "6");
				jsonWorkingMicrosoftOutLook_2.put(jsonSong55_2);

				JSONObject jsonSong56_2 = new JSONObject();
				jsonSong56_2.put("id", "562");
				jsonSong56_2.put("softwareareas", "Links and attachments in PDFs");
				jsonSong56_2.put("areascount", "6");
				jsonWorkingMicrosoftOutLook_2.put(jsonSong56_2);

				JSONObject jsonSong57_2 = new JSONObject();
				jsonSong57_2.put("id", "572");
				jsonSong57_2.put("softwareareas", "Setting up PDFs for a presentation");
				jsonSong57_2.put("areascount", "6");
				jsonWorkingMicrosoftOutLook_2.put(jsonSong57_2);

				jsonObj7.put(TAG_SOFTWAREAREAS, jsonWorkingMicrosoftOutLook_2);
				jsonArrAll.put(jsonObj7);

				// Find the category matching the selected software id
				for (int i = 0; i < jsonArrAll.length(); i++) {
					// Linear search in which the first category whose id string equals software_id
					// wins. For example, "4" selects "Security" with its four areas.
					JSONObject c = jsonArrAll.getJSONObject(i);
					String software_id_json = c.getString(TAG_ID);

					if (software_id.equals(software_id_json)) {
						jsonObj = jsonArrAll.getJSONObject(i);
						break;

					}
				}
			} catch (JSONException e) {
				// A JSON error while building or searching is only logged; the task goes on with
				// whatever jsonObj holds at that point.
				e.printStackTrace();
			}
			if (jsonObj != null) {
				// Getting JSON Array
				try {
					// Shadows the field of the same name; the matched category's id is stored in
					// every row so the click handler can forward it.
					String software_id = jsonObj.getString(TAG_ID);
					software_name = jsonObj.getString(TAG_SOFTWARE);
					softwareareas = jsonObj.getJSONArray(TAG_SOFTWAREAREAS);

					// looping through all areas
					if (softwareareas != null) {
						for (int i = 0; i < softwareareas.length(); i++) {
							JSONObject c = softwareareas.getJSONObject(i);

							// Storing each json item in variable
							String softwarearea_id = c.getString("id");
							// 1-based position within the category, shown as "1.", "2." and so on.
							String track_no = String.valueOf(i + 1);

							String name = c.getString("softwareareas");

							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();
							// adding each child node to HashMap key => value
							map.put("software_id", software_id);
							// Stored under key "id"; it is shown in R.id.song_id and read back
							// from there on tap.
							map.put("id", softwarearea_id);
							map.put("softwarearea_id", track_no + ".");
							map.put(TAG_NAME, name);

							// adding HashList to ArrayList
							softwareAreasList.add(map);
						}
					}
				} catch (JSONException e) {
					// If parsing fails partway through, rows already added stay in the list and
					// are still shown.
					e.printStackTrace();
				}

			}

			// The result is ignored; all output goes through the outer fields.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed before the list is bound; onPostExecute already runs on the UI thread.
			pDialog.dismiss();

			SoftwareAreasListActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					// Pairs each row key, in order, with a view in list_item_softwareareas:
					// software_id to album_id, id to song_id, softwarearea_id to track_no, and the
					// area name to album_name. The click handler depends on this pairing.
					ListAdapter adapter = new SimpleAdapter(SoftwareAreasListActivity.this, softwareAreasList,
							R.layout.list_item_softwareareas, new String[] { "software_id", "id", "softwarearea_id", TAG_NAME },
							new int[] { R.id.album_id, R.id.song_id, R.id.track_no, R.id.album_name });
					setListAdapter(adapter);
					// The title is the category name found in doInBackground.
					setTitle(software_name);
				}
			});

		}
	}
}
