package com.tordeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import reader.guide.chc.R;

/**
 * The start: Robolectric plays Android. Run as {@code mvn -q test -Dtest=Launch -Dtaps=3,3}. It opens
 * the app's launcher screen and prints it; each entry of -Dtaps (a 1-based row or "home") is tapped on
 * the current screen, and the screen that it starts is opened and printed with its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		Activity screen = open(launcher());
		print(screen);
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (!tap.isEmpty()) {
				Intent next = tap(screen, tap);
				if (next == null) {
					System.out.println("> " + tap + ": this screen started nothing");
					break;
				}
				screen = open(next);
				System.out.println("> " + tap + ": " + screen.getIntent().getExtras());
				print(screen);
			}
		}
	}

	/** The app's launch intent, as the package manager gives it. */
	static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("reader.guide.chc");
	}

	/** Starts the activity that the intent names, as Android would, and runs its loading task. */
	static Activity open(Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps a 1-based row, or the menu's home item, and returns the intent that the screen started. */
	static Intent tap(Activity screen, String tap) {
		if (tap.equals("home")) {
			shadowOf(screen).clickMenuItem(R.id.menu_item_homescreen);
		} else {
			int position = Integer.parseInt(tap) - 1;
			ListView list = ((ListActivity) screen).getListView();
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		}
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The text that each list row shows. */
	static List<String> rows(Activity screen) {
		List<String> rows = new ArrayList<String>();
		ListView list = ((ListActivity) screen).getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(text(adapter.getView(i, null, list)));
		}
		return rows;
	}

	private static String text(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String child = text(((ViewGroup) view).getChildAt(i));
			if (!child.isEmpty()) {
				text.append(text.length() > 0 ? " " : "").append(child);
			}
		}
		return text.toString();
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getTitle());
		for (String row : rows(screen)) {
			System.out.println("  " + row);
		}
	}
}
