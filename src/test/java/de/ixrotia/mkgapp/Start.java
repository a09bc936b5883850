/*
 * Runs the app as a plain Java program. main hands this class to JUnit so that Robolectric can
 * build the activities. The one test then steps from page to page, following the intent each tap
 * starts, and the two print methods write each page as an indented view tree.
 */
package de.ixrotia.mkgapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this host, where Robolectric stands for the phone: starts MainActivity,
 * prints its screen, then taps each id named in -Dclicks (comma-separated) in turn and prints the
 * page that the tap opens. Run: mvn -q test-compile exec:exec@start -Dclicks=imageButton3
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit code lets the calling build or shell see whether the walk failed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Activity page = Robolectric.setupActivity(MainActivity.class);
		print(page);
		// Without -Dclicks, the empty default splits into one empty name, which is skipped, so
		// only the home screen is printed. Empty names between commas are skipped the same way.
		for (String name : System.getProperty("clicks", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			// The id is looked up by name at run time, so any id in the app's resources can be
			// given on the command line.
			View view = page.findViewById(page.getResources().getIdentifier(name, "id", page.getPackageName()));
			// The walk stops at the first name that the current page lacks, and any later names
			// are ignored.
			if (view == null) {
				System.out.println("no view " + name + " on this page");
				return;
			}
			System.out.println("> tap " + name);
			view.performClick();
			// Idling runs the work posted by the click, so an activity it starts is recorded
			// before the queue is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(page).getNextStartedActivity();
			// A tap that starts nothing keeps the same page, and the next name is looked up there.
			if (intent == null) {
				continue;
			}
			if (intent.getComponent() == null) {// e.g. the dialer, which is the phone's
				System.out.println("opens " + intent.getAction() + " " + intent.getData());
				return;
			}
			// The activity is built from the intent, so extras such as Position reach it, and
			// later taps look on this new page.
			page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			print(page);
		}
	}

	private static void print(Activity page) {
		System.out.println("== " + page.getClass().getSimpleName() + ": " + page.getTitle());
		print(page.findViewById(android.R.id.content), "");
	}

	/**
	 * Each line holds the class name, then the #id, quoted text, a [x] or [ ] for checkable views,
	 * and the loaded URL for WebViews.
	 */
	private static void print(View view, String indent) {
		String line = view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof CompoundButton) {
			line += ((CompoundButton) view).isChecked() ? " [x]" : " [ ]";
		}
		if (view instanceof WebView) {
			line += " loads " + shadowOf((WebView) view).getLastLoadedUrl();
		}
		// Views with no id and nothing to show are left out, but their children are still printed,
		// one level deeper.
		if (view.getId() != View.NO_ID || !line.equals(view.getClass().getSimpleName())) {
			System.out.println(indent + line);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
