/*
 * Tests the timetable grid, which has 42 cells in rows of six. Tapping a subject cell starts
 * StundenplanEditPage for a result. enter hands that result back to the timetable by hand, as the
 * system would, and saved reads the Stundenplan preferences, where subjects are stored under their
 * cell position.
 */
package de.ixrotia.mkgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class StundenplanPageTest {

	private static TextView cell(StundenplanPage page, int position) {
		GridView grid = (GridView) page.findViewById(R.id.gridView1);
		// getChildAt counts from the first child on screen, so the first visible position is
		// subtracted; only cells that are laid out can be reached.
		return (TextView) grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	/** Taps the cell, types the subject into the edit page and hands its result back. */
	private static void enter(StundenplanPage page, int position, String fach) {
		cell(page, position).performClick();
		IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		// Request code 1 and the Position extra are what GridAdapter's click listener sets.
		assertEquals(1, started.requestCode);
		assertEquals(position, started.intent.getIntExtra("Position", -1));
		StundenplanEditPage edit = PagesTest.open(StundenplanEditPage.class, started.intent);
		((EditText) edit.findViewById(R.id.editText1)).setText(fach);
		edit.findViewById(R.id.addHomework).performClick();
		// Passes the edit page's result code and intent back to the timetable page, where it would
		// set the cell and save it.
		shadowOf(page).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
	}

	private static String saved(String key) {
		// null means nothing is saved under that position.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Stundenplan", Context.MODE_PRIVATE)
				.getString(key, null);
	}

	@Test
	public void typedSubjectShowsInItsCellAndStaysSaved() {
		StundenplanPage page = Robolectric.setupActivity(StundenplanPage.class);
		// Seven rows of six cells: the header row plus six time rows.
		assertEquals(42, ((GridView) page.findViewById(R.id.gridView1)).getCount());
		// Cell 0 is the empty corner, 1 the first weekday, 12 the time label at the start of the
		// third row, and 14 an empty subject shown as -.
		assertEquals("", cell(page, 0).getText().toString());
		assertEquals("Montag", cell(page, 1).getText().toString());
		assertEquals("8:55 - 10:25", cell(page, 12).getText().toString());
		assertEquals("-", cell(page, 14).getText().toString());

		enter(page, 14, "Mathe");
		assertEquals("Mathe", cell(page, 14).getText().toString());
		assertEquals("Mathe", saved("14"));
		// A newly opened page reads the saved subject back into cell 14.
		StundenplanPage again = Robolectric.setupActivity(StundenplanPage.class);
		assertEquals("Mathe", cell(again, 14).getText().toString());

		// Saving an empty subject leaves both the cell and the stored value unchanged.
		enter(again, 14, "");
		assertEquals("Mathe", cell(again, 14).getText().toString());
		assertEquals("Mathe", saved("14"));
	}

	@Test
	public void opensAndSavesWhenTheAppTargetsAndroid7() {
		// From Android 7 on, an app that targets it may not ask for world-readable preferences.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		// The test only needs opening the page and saving a subject to succeed under this target.
		enter(Robolectric.setupActivity(StundenplanPage.class), 14, "Mathe");
		assertEquals("Mathe", saved("14"));
	}

	@Test
	public void headerAndTimeCellsOpenNothing() {
		StundenplanPage page = Robolectric.setupActivity(StundenplanPage.class);
		// Cell 3 is in the header row and 18 is a time label (18 % 6 == 0), so neither tap starts
		// an activity.
		cell(page, 3).performClick();
		cell(page, 18).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
	}
}
