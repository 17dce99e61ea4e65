/*
 * Checks that pressing Calculate saves the form to CBData.set in the app's files folder and that
 * the next start fills the form from it, with defaults for any key the file lacks.
 */
package com.vallevo.caloriecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormTest extends AppDriver {
	private int selected(String id) {
		return ((Spinner) view(id)).getSelectedItemPosition();
	}

	@Test
	public void calculateRemembersTheFormForTheNextStart() throws Exception {
		start();
		calculate("Female", "65", "in", "40", "Winded Climbing Stairs", "150", "lbs", "140", "33", "45");
		assertTrue(new File(activity.getFilesDir(), "CBData.set").exists());
		// Destroying the activity and resetting main's statics imitates a new process, so the
		// values must come from the file and not from memory.
		controller.pause().stop().destroy();
		freshProcess();
		start();
		// Female is gender 1, in is height unit 0, lbs is weight unit 0, and the stairs item is
		// fitness 2.
		assertEquals(1, selected("gender"));
		assertEquals("65", text("height"));
		assertEquals(0, selected("heightunit"));
		assertEquals("40", text("age"));
		assertEquals(2, selected("fitness"));
		assertEquals("150", text("weight"));
		assertEquals(0, selected("weightunit"));
		// Heart rate and duration come back empty, so they are not restored with the rest.
		assertEquals("", text("heartrate"));
		assertEquals("33", text("vo2max"));
		assertEquals("", text("duration"));
	}

	@Test
	public void missingKeysGetTheirDefaults() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Written before start so the first screen reads it; only four keys are given.
		try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "CBData.set"))) {
			w.write("Gender=1\nAge=52\nWeight=61\nWeightUnit=1\n");
		}
		start();
		assertEquals(1, selected("gender"));
		assertEquals("52", text("age"));
		assertEquals("61", text("weight"));
		assertEquals(1, selected("weightunit"));
		// Defaults for the missing keys: VO2 "0", empty height, height unit 0 and fitness position
		// 3.
		assertEquals("0", text("vo2max"));
		assertEquals("", text("height"));
		assertEquals(0, selected("heightunit"));
		assertEquals(3, selected("fitness"));
	}
}
