/*
 * Drives the calculator screen through AppDriver and checks the figures it prints and the form
 * errors it raises. Each test starts main after freshProcess has reset its statics, fills the form
 * with calculate, which also presses Calculate, and then reads the result views or the latest
 * alert dialog. Several tests run calculate more than once on the same activity, so each run
 * overwrites every field of the previous one.
 */
package com.vallevo.caloriecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculateTest extends AppDriver {
	/**
	 * Must match a spinner item exactly, since pick compares with equals and leaves the selection
	 * unchanged when nothing matches.
	 */
	private static final String ONE_DAY = "Sports/Exercise 1 Day/wk";

	@Test
	public void calculateShowsCaloriesBurnedAndNetWithSave() {
		start();
		calculate("Male", "175", "cm", "30", ONE_DAY, "70", "kg", "150", "45", "30");
		// Both results must print with exactly two decimals, as shown.
		assertEquals("381.57", text("caloriesburned"));
		assertEquals("347.22", text("netcalories"));
		// Save only appears once there is a result to save.
		assertTrue(shown("caloriesburned") && shown("netcalories") && shown("savelog"));
	}

	@Test
	public void inchesPoundsAndTheFemaleFormula() {
		start();
		// Covers the other unit choices; a VO2 of "0" makes the app take its table value, as the
		// next test shows.
		calculate("Female", "65", "in", "40", "Winded Climbing Stairs", "150", "lbs", "140", "0", "45");
		assertEquals("346.45", text("caloriesburned"));
		assertEquals("304.22", text("netcalories"));
	}

	/** A blank or "0" VO2 takes the table's value for gender, age bracket and fitness; any other is used as typed. */
	@Test
	public void vo2ComesFromTheTableByGenderAgeAndFitness() {
		start();
		// Each row is gender, age, fitness and the VO2 the table should give; the ages sit on
		// either side of bracket edges (25/26, 45/46), above the last (66), below the first (17),
		// and at a fraction (35.5).
		String[][] cases = {{"Male", "25", ONE_DAY, "44"}, {"Male", "26", ONE_DAY, "41"},
				{"Female", "45", "Always Out of Breath", "22"}, {"Female", "46", "Always Out of Breath", "20"},
				{"Male", "66", "Serious Athlete (triathlete, swimmer)", "37"}, {"Male", "17", ONE_DAY, "44"},
				{"Female", "35.5", "Always Out of Breath", "22"}};
		for (String[] c : cases) {
			// Typing the table value gives the reference result; the blank and "0" runs must match
			// it as text.
			String typed = caloriesWithVo2(c[0], c[1], c[2], c[3]);
			assertEquals(c[0] + " " + c[1], typed, caloriesWithVo2(c[0], c[1], c[2], ""));
			assertEquals(c[0] + " " + c[1], typed, caloriesWithVo2(c[0], c[1], c[2], "0"));
		}
		// A different typed VO2 must change the result, so the equal results above cannot pass
		// trivially.
		assertNotEquals(caloriesWithVo2("Male", "25", ONE_DAY, "50"), caloriesWithVo2("Male", "25", ONE_DAY, ""));
	}

	/**
	 * Height, weight, heart rate and duration stay fixed, so only the VO2 source can change the
	 * output.
	 */
	private String caloriesWithVo2(String gender, String age, String fitness, String vo2) {
		calculate(gender, "170", "cm", age, fitness, "80", "kg", "130", vo2, "20");
		return text("caloriesburned");
	}

	@Test
	public void eachCheckedFieldGivesItsFormError() {
		start();
		calculate("Male", "175", "cm", "30", ONE_DAY, "70", "kg", "150", "45", "30");
		// For each field, a blank gives the missing-field message and a non-number gives the
		// numbers message; restoring the good value keeps only one field wrong at a time.
		for (String id : new String[] {"age", "weight", "height", "heartrate", "duration"}) {
			String good = text(id);
			type(id, "");
			// The trailing newline belongs to the message; with two faults it joins both messages.
			assertFormError(id, "You must fill in every field\n");
			type(id, "1.5x");
			assertFormError(id, "You must only enter numbers");
			type(id, good);
		}
		// VO2 may be blank, so only the numbers check is tried on it.
		type("vo2max", "4x5");
		assertFormError("vo2max", "You must only enter numbers");
		type("vo2max", "45");
		type("age", "");
		type("duration", "abc");
		// With one blank field and one non-numeric field, the dialog lists both messages in this
		// order.
		assertFormError("both", "You must fill in every field\nYou must only enter numbers");
	}

	private void assertFormError(String what, String message) {
		click("getcalories");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(what, dialog.isShowing());
		assertEquals(what, "Form Error", shadowOf(dialog).getTitle().toString());
		assertEquals(what, message, shadowOf(dialog).getMessage().toString());
		// Closing it keeps the next check from seeing this dialog still shown.
		dialog.dismiss();
	}

	@Test
	public void aFailedCheckLeavesNoEarlierResult() {
		start();
		calculate("Male", "175", "cm", "30", ONE_DAY, "70", "kg", "150", "45", "30");
		// This run differs only by a blank heart rate; every result view from the first run must
		// be hidden, not left showing old figures.
		calculate("Male", "175", "cm", "30", ONE_DAY, "70", "kg", "", "45", "30");
		for (String id : new String[] {"caloriesburned", "caloriesburnedlabel", "netcalories", "netcalorieslabel", "savelog"})
			assertFalse(id, shown(id));
	}
}
