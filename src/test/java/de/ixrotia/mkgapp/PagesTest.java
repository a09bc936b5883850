/*
 * Covers the home screen and the simple pages, which work by starting other activities or loading
 * a URL. The helpers chain together: tap clicks a view and returns the intent it started, open
 * checks that the intent names the expected class and builds that activity from it, and loadedUrl
 * reads what the page's WebView last loaded. The other page tests reuse open.
 */
package de.ixrotia.mkgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Home, the school's phone numbers, the teacher lookup, the documents and the cafeteria. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Each call takes one started intent off the page's queue, and returns null if the click
	 * started nothing.
	 */
	static Intent tap(Activity page, int id) {
		page.findViewById(id).performClick();
		return shadowOf(page).getNextStartedActivity();
	}

	/**
	 * The class-name check catches a button that leads to the wrong page. Building the activity
	 * with the intent lets it read the intent's extras, and setup runs create, start and resume.
	 */
	static <T extends Activity> T open(Class<T> page, Intent intent) {
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/**
	 * The teacher profile, document and cafeteria pages all keep their WebView under the same
	 * _webview id, so one helper reads all three.
	 */
	static String loadedUrl(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id._webview)).getLastLoadedUrl();
	}

	@Test
	public void homeButtonsOpenTheirPagesWithTheirMenus() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		// The two arrays are paired by index, so each must stay in the same order and be the same
		// length as the other.
		int[] buttons = { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
				R.id.imageButton5, R.id.imageButton6 };
		Class<?>[] pages = { InfoPage.class, LehrerPage.class, StundenplanPage.class, MensaPage.class,
				HausaufgabenPage.class, SonstigesPage.class };
		for (int i = 0; i < buttons.length; i++) {
			Activity page = open(pages[i].asSubclass(Activity.class), tap(home, buttons[i]));
			// The menu only shows if onCreateOptionsMenu returns true; RoboMenu stands in for the
			// action bar's menu.
			assertTrue(page.onCreateOptionsMenu(new RoboMenu(page)));
		}
	}

	@Test
	public void phoneNumbersOpenTheDialer() {
		InfoPage info = Robolectric.setupActivity(InfoPage.class);
		// The number shown on screen must be the one that is dialled. Tapping opens the dialer
		// with a tel: URI and does not place the call.
		assertTrue(((TextView) info.findViewById(R.id.textView3)).getText().toString().contains("0000000001"));
		Intent dial = tap(info, R.id.textView3);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0000000001", dial.getDataString());
		assertEquals("tel:0000000000", tap(info, R.id.TextView01).getDataString());
	}

	/**
	 * Types the abbreviation on LehrerPage, taps its addHomework button and returns the URL that
	 * the profile page loads.
	 */
	private static String lookUp(String kuerzel) {
		LehrerPage page = Robolectric.setupActivity(LehrerPage.class);
		((EditText) page.findViewById(R.id.editText1)).setText(kuerzel);
		return loadedUrl(open(LehrerShowPage.class, tap(page, R.id.addHomework)));
	}

	@Test
	public void teacherLookupLoadsTheProfileOfTheEncodedAbbreviation() {
		String steckbrief = "http://school.example/informationen/kollegium/steckbrief.php?wahl=";
		// The text is URL-encoded as UTF-8: ü becomes %C3%BC and the space becomes %20, not +.
		// Empty input gives the bare URL with an empty wahl value.
		assertEquals(steckbrief + "M%C3%BC%20r", lookUp("M\u00fc r"));
		assertEquals(steckbrief, lookUp(""));
	}

	private static String openDocument(SonstigesPage page, int position) {
		shadowOf((ListView) page.findViewById(R.id.listView1)).performItemClick(position);
		return loadedUrl(open(OpenSonstigesPage.class, shadowOf(page).getNextStartedActivity()));
	}

	@Test
	public void documentsLoadThroughTheViewer() {
		SonstigesPage page = Robolectric.setupActivity(SonstigesPage.class);
		// Eight documents are listed; the first and last positions are opened, and each is wrapped
		// in the embedding viewer's URL.
		assertEquals(8, ((ListView) page.findViewById(R.id.listView1)).getAdapter().getCount());
		String viewer = "http://docs.google.com/gview?embedded=true&url=http://www.school.example/service/download/";
		assertEquals(viewer + "terminkalender.php", openDocument(page, 0));
		assertEquals(viewer + "2015-2016-hj1-mittagspause.pdf", openDocument(page, 7));
	}

	@Test
	public void mensaButtonShowsThePlan() {
		// The fourth home button leads to the cafeteria page.
		MensaPage mensa = open(MensaPage.class, tap(Robolectric.setupActivity(MainActivity.class), R.id.imageButton4));
		assertEquals("http://www.school.example/service/mensa/speiseplan.php", loadedUrl(mensa));
	}
}
