/*
 * Robolectric tests that start the app the way a launcher would and drive it only by clicking its
 * own views: keypad keys found by their label, the up and down buttons of the tip and split
 * steppers, and the options menu. Each test gets a fresh activity from launch, then checks the
 * amount, tip and split fields and the three result fields against exact strings. The preferences
 * tests reach that screen by following the intent the menu item starts.
 */
package com.nornevel.simpletip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** Drives the app from its launcher entry, through the screens' own views. */
@RunWith(RobolectricTestRunner.class)
public class SimpleTipActivityTest {
	/**
	 * Rebuilt before every test, so no state carries over between tests.
	 */
	private SimpleTipActivity activity;

	/**
	 * Resolves whichever activity the package's launch intent names and drives it through setup;
	 * the cast fails at once if that activity is not a SimpleTipActivity.
	 */
	@Before
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		activity = (SimpleTipActivity) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/**
	 * Clicks each labelled key in the given order, failing with the missing label if no button
	 * carries it.
	 */
	private void press(String... labels) {
		for (String label : labels) {
			Button key = find(activity.getWindow().getDecorView(), label);
			assertTrue("no key " + label, key != null);
			key.performClick();
		}
	}

	/**
	 * Depth-first search of the view tree that returns the first Button whose text exactly equals
	 * the label, or null if none matches.
	 */
	private static Button find(View view, String label) {
		if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button found = find(group.getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Clicking past a limit is allowed, so callers may pass more presses than the range holds and
	 * rely on the widget to clamp.
	 */
	private static void click(View button, int times) {
		for (int i = 0; i < times; i++) {
			button.performClick();
		}
	}

	/**
	 * Tip and split fields sit directly inside their stepper widget, so the field's parent exposes
	 * its up and down buttons.
	 */
	private static SCSWidgets.IncCount stepper(EditText field) {
		return (SCSWidgets.IncCount) field.getParent();
	}

	private void assertScreen(String amount, String tip, String split, String pay, String totalTip, String each) {
		assertEquals(amount, activity.etTotalAmount.getText().toString());
		assertEquals(tip, activity.etTip.getText().toString());
		assertEquals(split, activity.etSplit.getText().toString());
		assertEquals(pay, activity.tvTotalPayAmountResult.getText().toString());
		assertEquals(totalTip, activity.tvTotalTipAmountResult.getText().toString());
		assertEquals(each, activity.tvTotalSplitResult.getText().toString());
	}

	@Test
	public void startsWithZeroAmountAndDefaultSteppers() {
		// Tip starts at 15 and split at 1, with every money field at $0.00.
		assertScreen("$0.00", "15", "1", "$0.00", "$0.00", "$0.00");
	}

	@Test
	public void keypadShiftsDigitsInAndRecalculates() {
		press("8", "2", "5", "0");
		// Digits fill in from the cents: 8250 shows as $82.50. Tip is 82.50 × 15% = 12.375, shown
		// as $12.38, and total 94.875 shows as $94.88; with split 1, each pays the total.
		assertScreen("$82.50", "15", "1", "$94.88", "$12.38", "$94.88");
	}

	@Test
	public void keypadKeepsWorkingUnderAnotherLocale() {
		Locale before = Locale.getDefault();
		// Under a German default locale the screen must still show a dollar sign and a decimal
		// point.
		Locale.setDefault(Locale.GERMANY);
		try {
			press("8", "2", "5", "0");
			assertScreen("$82.50", "15", "1", "$94.88", "$12.38", "$94.88");
			press("Del");
			assertEquals("$8.25", activity.etTotalAmount.getText().toString());
		} finally {
			// Restored in finally so other tests keep the original locale even if an assertion
			// fails.
			Locale.setDefault(before);
		}
	}

	@Test
	public void delRemovesLastDigitAndTenCharactersIsTheLimit() {
		press("Del");
		assertEquals("$0.00", activity.etTotalAmount.getText().toString());
		press("8", "2", "5", "0", "Del");
		assertEquals("$8.25", activity.etTotalAmount.getText().toString());
		// Only 1 to 4 fit, giving $82,512.34, which is ten characters; 5 and 6 are ignored.
		press("1", "2", "3", "4", "5", "6");
		assertEquals("$82,512.34", activity.etTotalAmount.getText().toString());
	}

	@Test
	public void resetRestoresStartValues() {
		press("8", "2", "5", "0");
		stepper(activity.etTip).getUpImageButton().performClick();
		stepper(activity.etSplit).getUpImageButton().performClick();
		press("Reset");
		assertScreen("$0.00", "15", "1", "$0.00", "$0.00", "$0.00");
	}

	@Test
	public void steppersRecalculateAndStopAtTheirLimits() {
		press("8", "2", "5", "0");
		stepper(activity.etTip).getUpImageButton().performClick();
		click(stepper(activity.etSplit).getUpImageButton(), 2);
		// Tip 16% of 82.50 is 13.20, so the total is 95.70; split into 3, that is 31.90 each.
		assertScreen("$82.50", "16", "3", "$95.70", "$13.20", "$31.90");

		// Three down presses from 3 stop at a split of 1, and seventeen from 16 stop at a tip of
		// 0.
		click(stepper(activity.etSplit).getDownImageButton(), 3);
		click(stepper(activity.etTip).getDownImageButton(), 17);
		assertScreen("$82.50", "0", "1", "$82.50", "$0.00", "$82.50");
	}

	private Preferences openPreferences() {
		RoboMenu menu = new RoboMenu(activity);
		// Builds the options menu by hand, then selects its first item and checks which activity
		// the resulting intent starts.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		MenuItem item = menu.getItem(0);
		assertEquals("Preferences", item.getTitle().toString());
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(Preferences.class, started).setup().get();
	}

	@Test
	public void menuOpensPreferencesAndDoneClosesIt() {
		Preferences preferences = openPreferences();
		Button done = find(preferences.getWindow().getDecorView(), "Done");
		done.performClick();
		assertTrue(preferences.isFinishing());
	}

	@Test
	public void preferencesTipStepsWithinZeroTo999() {
		Preferences preferences = openPreferences();
		ViewGroup row = (ViewGroup) preferences.etTip.getParent();
		ImageButton down = (ImageButton) row.getChildAt(0);
		// Indexes 0 and 2 of the row are taken as the down and up buttons.
		ImageButton up = (ImageButton) row.getChildAt(2);
		up.performClick();
		assertEquals("16", preferences.etTip.getText().toString());
		// Going up from 16, the tip caps at 999 instead of reaching 1006; a thousand presses down
		// then floor it at 0.
		click(up, 990);
		assertEquals("999", preferences.etTip.getText().toString());
		click(down, 1000);
		assertEquals("0", preferences.etTip.getText().toString());
	}
}
