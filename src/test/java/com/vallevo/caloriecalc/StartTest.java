/*
 * Checks the first screen after a fresh start: which views are shown and which are hidden, the
 * spinners' default and item counts, that layout has sized the Calculate button and given its
 * parent a bitmap background, and that the log database exists with an empty CBLog table.
 */
package com.vallevo.caloriecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppDriver {
	@Test
	public void startShowsTheCalculatorWithAnEmptyLog() {
		start();
		for (String id : new String[] {"calctitle", "logview", "privacypolicy", "gender", "height", "heightunit", "age",
				"fitness", "weight", "weightunit", "heartrate", "vo2max", "duration", "getcalories"})
			assertTrue(id, shown(id));
		for (String id : new String[] {"calcview", "caloriesburned", "netcalories", "savelog", "logsearchtext", "calclog",
				"savename", "savebutton", "dispdate", "closeview", "deleteview"})
			assertFalse(id, shown(id));
		assertEquals("Sports/Exercise 1 Day/wk", ((Spinner) view("fitness")).getSelectedItem());
		assertEquals(2, ((Spinner) view("gender")).getCount());
		assertEquals(7, ((Spinner) view("fitness")).getCount());
		// A width above zero shows that layout has already run by the time start returns.
		assertTrue(view("getcalories").getWidth() > 0);
		assertTrue(((View) view("getcalories").getParent()).getBackground() instanceof BitmapDrawable);
		assertEquals(0, ((ListView) view("calclog")).getCount());
		SQLiteDatabase check = logDatabase();
		// Naming every column makes the query throw if the table or any of these columns is
		// missing; the cursor is closed at once because only the schema is checked.
		check.rawQuery("select CBLogID, Activity, Calories, NetCalories, Duration, HeartRate, Weight, Date, Time from CBLog", null).close();
		check.close();
	}
}
