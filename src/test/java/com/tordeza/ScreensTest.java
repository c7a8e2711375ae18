/*
 * Robolectric tests that drive the screens through the helpers in Launch. open starts an activity
 * from an intent, rows reads each list row's text, and tap clicks a row or the home menu item and
 * returns the intent that the screen started. The tests check the launcher's seven categories, the
 * category id passed on, the area rows for one category, the shortcut screen's extras and title,
 * and the home item.
 */
package com.tordeza;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static Activity areas(String softwareId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftwareAreasListActivity.class);
		return Launch.open(intent.putExtra("software_id", softwareId));
	}

	@Test
	public void theLauncherListsTheCategoriesAndOpensOne() {
		Activity home = Launch.open(Launch.launcher());
		assertEquals(SoftwareListActivity.class, home.getClass());
		assertEquals(Arrays.asList("Combining files", "Reviews and commenting", "Saving and exporting PDFs", "Security",
				"Printing", "Creating PDFs", "Editing PDFs"), Launch.rows(home));

		// Tap "3" is 1-based: it clicks position 2, and SoftwareListActivity sends position + 1,
		// which is "3".
		Intent next = Launch.tap(home, "3");
		assertEquals(SoftwareAreasListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("software_id"));
	}

	@Test
	public void theAreasScreenListsTheChosenCategoryOnly() {
		Activity areas = areas("3");
		assertEquals("Saving and exporting PDFs", areas.getTitle());
		assertEquals(Arrays.asList("1. Saving PDFs", "2. File format options for PDF export",
				"3. Exporting PDFs to other file formats", "4. Reusing PDF content"), Launch.rows(areas));

		// The id "01" yields no rows, not category 1's rows.
		assertEquals(Collections.emptyList(), Launch.rows(areas("01")));
	}

	@Test
	public void tappingAnAreaOpensItsShortcutScreen() {
		Intent next = Launch.tap(areas("3"), "3");
		assertEquals(ShortCutListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("software_id"));
		// The third row of category 3 carries area id "9", not its row number.
		assertEquals("9", next.getStringExtra("software_area_id"));
		assertEquals("Exporting PDFs to other file formats", next.getStringExtra("category_name"));

		// The title comes from the "category_name" extra.
		assertEquals("Exporting PDFs to other file formats", Launch.open(next).getTitle());
	}

	@Test
	public void theHomeMenuItemOpensTheHomeScreen() {
		Intent next = Launch.tap(areas("3"), "home");
		assertEquals(SoftwareListActivity.class.getName(), next.getComponent().getClassName());
	}
}
