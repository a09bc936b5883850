/*
 * Drives the homework pages through Robolectric the way a user would, and checks both the database
 * and the screen. add fills in NewHausaufgabenPage's form and taps save, table reads the
 * hausaufgaben rows back through DB, and shown, entry and done walk HausaufgabenPage's view tree
 * to find what it displays. Each test adds entries first, then opens the list, often more than
 * once, because several behaviours happen while the list is being built: sorting, grouping under
 * date headers, and clearing old finished homework. Long presses and checkbox taps then change the
 * rows, and the test reads them back.
 */
package de.ixrotia.mkgapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HausaufgabenPageTest {

	/**
	 * Every entry is dated in the current year, so header uses this value to build the expected
	 * date text, and the 21-day cleanup test depends on the day the tests run.
	 */
	static final int JAHR = Calendar.getInstance().get(Calendar.YEAR);

	/** Enters homework in NewHausaufgabenPage as a user does; returns the intent that it starts. */
	private static Intent add(int tag, int monat, String fach, String aufgabe) {
		// setupActivity takes the page through create, start and resume, so its views exist before
		// the date and fields are filled in.
		NewHausaufgabenPage page = Robolectric.setupActivity(NewHausaufgabenPage.class);
		((DatePicker) page.findViewById(R.id.datePicker1)).updateDate(JAHR, monat - 1, tag);
		((EditText) page.findViewById(R.id.editText1)).setText(fach);
		((EditText) page.findViewById(R.id.editText2)).setText(aufgabe);
		// Tapping button1 saves the entry, and getNextStartedActivity takes the intent that the
		// save started, or null if it started none.
		page.findViewById(R.id.button1).performClick();
		return shadowOf(page).getNextStartedActivity();
	}

	/**
	 * No ORDER BY is given, so the expected lists follow the order in which rows were added. Each
	 * row is rendered as day.month subject: task done, e.g. 5.3 Mathe: S. 12 0, where the last
	 * figure is the Erledigt column.
	 */
	private static List<String> table() {
		SQLiteDatabase db = new DB(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT Tag, Monat, Fach, Aufgaben, Erledigt FROM hausaufgaben", null);
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			rows.add(c.getInt(0) + "." + c.getInt(1) + " " + c.getString(2) + ": " + c.getString(3) + " " + c.getInt(4));
		}
		// Both the cursor and the helper's database are closed, so every call and every page opens
		// the database anew.
		c.close();
		db.close();
		return rows;
	}

	/** The list's headers and entries, top to bottom (buttons and checkboxes left out). */
	private static List<TextView> texts(View view, List<TextView> found) {
		// Buttons are TextViews in Android, and CheckBox is a Button too, so this one check also
		// leaves out the checkboxes.
		if (view instanceof TextView && !(view instanceof Button)) {
			found.add((TextView) view);
		}
		// Depth-first, with each parent added before its children, so a date header comes before
		// the entries that sit below it.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	/**
	 * Only the plain text is kept; the spans that the list sets are checked separately through
	 * entry.
	 */
	private static List<String> shown(HausaufgabenPage page) {
		List<String> shown = new ArrayList<String>();
		for (TextView text : texts(page.findViewById(android.R.id.content), new ArrayList<TextView>())) {
			shown.add(text.getText().toString());
		}
		return shown;
	}

	/**
	 * Returns the first TextView whose text matches, so when two dates hold the same text, it is
	 * the one that appears higher in the list. A missing line fails the test with that line in the
	 * message.
	 */
	private static TextView entry(HausaufgabenPage page, String line) {
		for (TextView text : texts(page.findViewById(android.R.id.content), new ArrayList<TextView>())) {
			if (text.getText().toString().equals(line)) {
				return text;
			}
		}
		throw new AssertionError(line + " not shown");
	}

	/**
	 * Assumes each entry's text sits in a row whose second child is its checkbox; a change to that
	 * row layout breaks the cast.
	 */
	private static CheckBox done(HausaufgabenPage page, String line) {
		return (CheckBox) ((ViewGroup) entry(page, line).getParent()).getChildAt(1);
	}

	/**
	 * Builds the header as the list shows it: the German weekday, then day, month and year with no
	 * leading zeros. The month is reduced by one because GregorianCalendar counts months from 0.
	 */
	private static String header(int tag, int monat) {
		String wochentag = new SimpleDateFormat("EEEE", Locale.GERMAN)
				.format(new GregorianCalendar(JAHR, monat - 1, tag).getTime());
		return wochentag + " " + tag + "." + monat + "." + JAHR;
	}

	@Test
	public void newEntriesAreStoredAndTheListOpensWithThem() {
		// Only the first save's intent is kept; open asserts that it names HausaufgabenPage before
		// the list is built from it.
		Intent opened = add(5, 3, "Mathe", "S. 12");
		add(20, 11, "Deutsch", "Gedicht");
		// New rows start with Erledigt 0.
		assertEquals(asList("5.3 Mathe: S. 12 0", "20.11 Deutsch: Gedicht 0"), table());
		List<String> shown = shown(PagesTest.open(HausaufgabenPage.class, opened));
		assertTrue(shown.contains("Mathe: S. 12"));
		assertTrue(shown.contains("Deutsch: Gedicht"));
	}

	@Test
	public void listShowsEachDateOnceSortedByMonthAndDay() {
		// The entries are added out of order. The expected list puts 9.3 before 9.4 before 12.4,
		// gives the two 9.3 entries one shared header, and keeps them in the order they were
		// added.
		add(12, 4, "Deutsch", "Gedicht");
		add(9, 4, "Bio", "Zelle");
		add(9, 3, "Mathe", "S. 12");
		add(9, 3, "Englisch", "Vokabeln");
		HausaufgabenPage page = Robolectric.setupActivity(HausaufgabenPage.class);
		assertEquals(asList(header(9, 3), "Mathe: S. 12", "Englisch: Vokabeln", header(9, 4), "Bio: Zelle",
				header(12, 4), "Deutsch: Gedicht"), shown(page));

		// Each header carries exactly one underline span.
		Spanned headline = (Spanned) entry(page, header(9, 3)).getText();
		assertEquals(1, headline.getSpans(0, headline.length(), UnderlineSpan.class).length);
		Spanned line = (Spanned) entry(page, "Mathe: S. 12").getText();
		// The [0] fails if an entry has no StyleSpan at all; the bold span must cover just the
		// subject and its colon.
		StyleSpan bold = line.getSpans(0, line.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Mathe:", line.subSequence(line.getSpanStart(bold), line.getSpanEnd(bold)).toString());
	}

	@Test
	public void tickingStoresDoneAndTheListShowsIt() {
		add(31, 12, "Mathe", "S. 12");// the last days of the year are never 21 days old
		add(30, 12, "Mathe", "S. 12");// the same homework on another date keeps its own state
		// The list sorts 30.12 above 31.12, and entry returns the first match, so this tick lands
		// on the 30.12 row, as the table check below shows.
		done(Robolectric.setupActivity(HausaufgabenPage.class), "Mathe: S. 12").performClick();
		// The table is in insertion order, so 31.12 comes first here even though it is second on
		// screen.
		assertEquals(asList("31.12 Mathe: S. 12 0", "30.12 Mathe: S. 12 1"), table());
		// A freshly opened page shows the stored tick, and tapping the box again clears it in the
		// database.
		CheckBox box = done(Robolectric.setupActivity(HausaufgabenPage.class), "Mathe: S. 12");
		assertTrue(box.isChecked());
		box.performClick();
		assertEquals(asList("31.12 Mathe: S. 12 0", "30.12 Mathe: S. 12 0"), table());
	}

	/**
	 * A long press opens the delete confirmation, and the title check makes sure it is that
	 * dialog. Idling the main looper runs the work posted by the button before the assertions read
	 * the table.
	 */
	private static void answer(HausaufgabenPage page, String line, int button) {
		entry(page, line).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hausaufgabe l\u00f6schen", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void longPressDeletesOnJaAndKeepsOnNein() {
		add(5, 3, "Mathe", "S. 12");
		add(5, 3, "Physik", "S. 12");
		add(6, 3, "Deutsch", "Gedicht");
		HausaufgabenPage page = Robolectric.setupActivity(HausaufgabenPage.class);
		// Nein keeps all three rows.
		answer(page, "Mathe: S. 12", DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, table().size());
		// Ja removes only the 5.3 Mathe row, even though Physik has the same date and task. The
		// page is then expected to finish and start itself again, and the test opens that new
		// list.
		answer(page, "Mathe: S. 12", DialogInterface.BUTTON_POSITIVE);
		assertEquals(asList("5.3 Physik: S. 12 0", "6.3 Deutsch: Gedicht 0"), table());
		assertTrue(page.isFinishing());
		List<String> reloaded = shown(PagesTest.open(HausaufgabenPage.class, shadowOf(page).getNextStartedActivity()));
		assertFalse(reloaded.contains("Mathe: S. 12"));
		assertTrue(reloaded.contains("Deutsch: Gedicht"));
	}

	@Test
	public void openingTheListClearsDoneEntriesOlderThan21Days() {
		// Two entries on 1.1 and one on 2.1; only Mathe is ticked as done.
		add(1, 1, "Mathe", "S. 12");
		add(1, 1, "Englisch", "Vokabeln");
		add(2, 1, "Deutsch", "Gedicht");
		done(Robolectric.setupActivity(HausaufgabenPage.class), "Mathe: S. 12").performClick();
		// Day 1 of the year is more than 21 days old from the 23rd day of the year on.
		boolean old = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1 > 21;
		// Opening the list again is what triggers the cleanup. Only done entries that are old
		// enough go: undone Englisch keeps the 1.1 header in place. On day 23 of the year, 23 - 1
		// = 22 > 21, so Mathe is gone.
		List<String> shown = shown(Robolectric.setupActivity(HausaufgabenPage.class));
		assertEquals(old ? asList(header(1, 1), "Englisch: Vokabeln", header(2, 1), "Deutsch: Gedicht")
				: asList(header(1, 1), "Mathe: S. 12", "Englisch: Vokabeln", header(2, 1), "Deutsch: Gedicht"), shown);
		assertEquals(old ? asList("1.1 Englisch: Vokabeln 0", "2.1 Deutsch: Gedicht 0")
				: asList("1.1 Mathe: S. 12 1", "1.1 Englisch: Vokabeln 0", "2.1 Deutsch: Gedicht 0"), table());
	}
}
