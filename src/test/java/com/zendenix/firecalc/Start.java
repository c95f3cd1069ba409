/*
 * Holds the helpers the other tests share and a run() test that works as a command line. launch()
 * opens whichever activity the manifest marks as launcher. button() finds a button by its exact
 * label. press() clicks it and then drains the main looper, so any work the click posted is done
 * before the display is read.
 */
package com.zendenix.firecalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The start command: Robolectric, the app's host here, launches the manifest's launcher
// activity; the buttons whose labels -Dkeys gives are pressed, and the display is printed
// after each press, with the toast when one shows.
// mvn test -Dtest=Start -Dkeys="7 * ( 2 + 3 ) ="
@RunWith(RobolectricTestRunner.class)
public class Start {

	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class comes from the manifest, not from code here; asSubclass throws if it
		// is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// and are laid out.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	static Button button(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		// Matching here is case-insensitive and by containment, so a label like "S" would also
		// find "BS"; the exact equals check below filters those out.
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
				return (Button) view;
			}
		}
		throw new IllegalArgumentException("No button labelled " + label);
	}

	static void press(Activity activity, String label) {
		button(activity, label).performClick();
		// Runs the tasks the click posted to the main thread, such as toasts or display updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		Activity activity = launch();
		TextView display = (TextView) activity.findViewById(R.id.editText1);
		Toast shown = null;
		// With no keys given, splitting the empty string yields one empty label, which is skipped
		// below.
		for (String label : System.getProperty("keys", "").trim().split("\\s+")) {
			if (label.isEmpty()) {
				continue;
			}
			press(activity, label);
			System.out.println(label + "\t" + display.getText());
			// Toasts are compared by identity with the last one printed, so each new toast is
			// printed once.
			if (ShadowToast.getLatestToast() != shown) {
				shown = ShadowToast.getLatestToast();
				System.out.println("toast\t" + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
