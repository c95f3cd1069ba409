/*
 * Robolectric tests that drive the calculator only through its buttons. Each test gets a fresh
 * activity from Start.launch(), presses buttons by label and reads the editText1 display. The
 * display carries over between press calls within one test, so "CL" is pressed to start a new
 * expression. The tests cover button styling, appending, clearing, evaluation and number format,
 * the error toast and touch feedback.
 */
package com.zendenix.firecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FireCalcActivityTest {
	private static final String ERROR = "Error with Calculation, Make Sure Entered Correctly";
	private Activity activity;

	@Before
	public void launch() throws Exception {
		// A new activity per test, so no display text or toast from an earlier test leaks in.
		activity = Start.launch();
	}

	/**
	 * Keys are split on single spaces, so each token must be an exact button label; the display
	 * text is read once, after the last press.
	 */
	private String press(String keys) {
		for (String label : keys.split(" ")) {
			Start.press(activity, label);
		}
		return ((TextView) activity.findViewById(R.id.editText1)).getText().toString();
	}

	@Test
	public void startShowsTwentyLabelledButtonsSizedToTheScreen() {
		// getWidth() returns an int, so this divides as integers before widening: a width of 320
		// gives 21.0, not 21.33.
		float size = activity.getWindowManager().getDefaultDisplay().getWidth() / 15;
		for (String label : "0 1 2 3 4 5 6 7 8 9 + - * / ( ) . = CL BS".split(" ")) {
			Button button = Start.button(activity, label);
			assertEquals(size, button.getTextSize(), 0);
			// Checks that the background was inflated from the btn_black resource, not just that
			// it looks black.
			assertEquals(R.drawable.btn_black, shadowOf(button.getBackground()).getCreatedFromResId());
			assertEquals(Color.WHITE, button.getCurrentTextColor());
		}
		// Launching installs the app's handler as the JVM-wide default.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler);
	}

	@Test
	public void digitsAndOperatorsAppendTheirLabels() {
		// Labels other than =, CL and BS are appended as typed, with no check on order.
		assertEquals("0123456789+-*/().", press("0 1 2 3 4 5 6 7 8 9 + - * / ( ) ."));
	}

	@Test
	public void clearEmptiesAndBackspaceDropsTheLastCharacter() {
		assertEquals("12", press("1 2 3 BS"));
		assertEquals("", press("CL"));
		assertEquals("", press("5 BS"));
	}

	@Test
	public void equalsShowsTheResult() {
		assertEquals("35.0", press("7 * ( 2 + 3 ) ="));
		// 99999999 * 99999999 = 9999999800000001, past 2^53, so the double drops the last digit;
		// the expected text is in Java's Double.toString form, which switches to E notation at
		// 10^7.
		assertEquals("9.9999998E15", press("CL 9 9 9 9 9 9 9 9 * 9 9 9 9 9 9 9 9 ="));
	}

	@Test
	public void precedenceParenthesesAndUnaryMinus() {
		assertEquals("14.0", press("2 + 3 * 4 ="));
		// Giving 5 rather than 7 shows that subtraction groups from the left.
		assertEquals("5.0", press("CL 8 - 2 - 1 ="));
		assertEquals("-6.0", press("CL - ( 1 + 2 ) * ( ( 3 - 1 ) ) ="));
	}

	@Test
	public void aRoundedResultGoesOnAtFullPrecision() {
		assertEquals("0.3333", press("1 / 3 ="));
		// 0.3333 * 3 would show 0.9999, so 1.0 shows that the next expression used the unrounded
		// 1/3.
		assertEquals("1.0", press("* 3 ="));
	}

	@Test
	public void anExponentOrNegativeResultGoesOn() {
		assertEquals("1.0E-4", press("1 / 1 0 0 0 0 ="));
		// The E-notation text 1.0E-4 is itself taken up as an operand.
		assertEquals("2.0E-4", press("* 2 ="));
		assertEquals("-3.0", press("CL 2 - 5 ="));
		// The display "-3.0" followed by "-2" evaluates to -5.0.
		assertEquals("-5.0", press("- 2 ="));
	}

	@Test
	public void aMalformedExpressionShowsTheToastAndKeepsTheDisplay() {
		for (String keys : new String[] {"5 +", "( 2", "2 )"}) {
			// Reset so the toast read below must come from this iteration.
			ShadowToast.reset();
			// Removing the spaces gives back exactly what was typed, so a failed "=" leaves the
			// display unchanged.
			assertEquals(keys.replace(" ", ""), press("CL " + keys + " ="));
			assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aTouchedButtonTurnsWhiteUntilReleased() {
		Button seven = Start.button(activity, "7");
		// Arguments are down time, event time, action, x, y and meta state; only the action
		// matters here.
		seven.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The cast fails unless pressing swapped in a plain ColorDrawable.
		assertEquals(Color.WHITE, ((ColorDrawable) seven.getBackground()).getColor());
		assertEquals(Color.BLACK, seven.getCurrentTextColor());
		seven.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(R.drawable.btn_black, shadowOf(seven.getBackground()).getCreatedFromResId());
		assertEquals(Color.WHITE, seven.getCurrentTextColor());
	}
}
