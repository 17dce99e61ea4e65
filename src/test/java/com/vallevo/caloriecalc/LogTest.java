/*
 * Covers the saved log. Save writes a row to CBLog in CaloriesBurned.db, the log list shows rows
 * newest first, search narrows them by activity, a tap opens a detail view, and Delete asks before
 * removing. Each test first runs the same calculation through calculated, then checks both the
 * screen and the table, which logDatabase opens read-only as a second connection.
 */
package com.vallevo.caloriecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogTest extends AppDriver {
	/**
	 * Because the calculation is fixed, every saved row carries 381.57 calories and 347.22 net.
	 */
	private void calculated() {
		start();
		calculate("Male", "175", "cm", "30", "Sports/Exercise 1 Day/wk", "70", "kg", "150", "45", "30");
	}

	/**
	 * Counts rows through its own connection and closes it, so no handle stays open between
	 * checks.
	 */
	private int rowsInDatabase() {
		SQLiteDatabase db = logDatabase();
		try (Cursor c = db.rawQuery("select * from CBLog", null)) {
			return c.getCount();
		} finally {
			db.close();
		}
	}

	private ListView list() {
		return (ListView) view("calclog");
	}

	/**
	 * Builds a fresh row view from the adapter; child 0 is the date-and-time line and child 1 the
	 * activity-and-calories line.
	 */
	private String line(int row, int line) {
		ViewGroup rowView = (ViewGroup) list().getAdapter().getView(row, null, list());
		return ((TextView) rowView.getChildAt(line)).getText().toString();
	}

	@Test
	public void saveInsertsTheRowAndShowsItFirstInTheLog() {
		calculated();
		click("savelog");
		assertTrue(shown("savename") && shown("savebutton") && shown("savecancel"));
		// While the name is being entered, the tab buttons and Calculate are hidden.
		assertFalse(shown("calcview") || shown("logview") || shown("getcalories"));
		type("savename", "Bike");
		click("savebutton");
		SQLiteDatabase db = logDatabase();
		try (Cursor c = db.rawQuery("select * from CBLog", null)) {
			assertTrue(c.moveToFirst());
			// The first column, the row ID, must be thirteen digits.
			assertTrue(c.getString(0).matches("\\d{13}"));
			// Columns 1 to 6 are activity, calories, net calories, duration, heart rate, and
			// weight with its unit.
			String[] expected = {"Bike", "381.57", "347.22", "30", "150", "70 kg"};
			for (int i = 0; i < expected.length; i++)
				assertEquals(expected[i], c.getString(i + 1));
			// The date is MM/dd/yyyy and the time uses a 12-hour clock with AM or PM; column 8 is
			// also the failure message, so a mismatch prints the stored time.
			assertTrue(c.getString(7).matches("\\d\\d/\\d\\d/\\d{4}"));
			assertTrue(c.getString(8), c.getString(8).matches("\\d{1,2}:\\d\\d (AM|PM)"));
		} finally {
			db.close();
		}
		assertTrue(shown("calclog") && shown("calcview"));
		assertFalse(shown("savename"));
		click("calcview");
		saveEntry("Swim");
		// A second save is made from the calculator tab; Swim at row 0 shows that the newest entry
		// comes first.
		assertEquals(2, list().getCount());
		assertEquals("Swim - 381.57 calories", line(0, 1));
	}

	@Test
	public void saveWithoutANameAsksForOne() {
		calculated();
		click("savelog");
		// Save is pressed with the name left empty.
		click("savebutton");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		assertEquals("You must enter an activity", shadowOf(dialog).getMessage().toString());
		// Nothing is written and the name screen stays up.
		assertEquals(0, rowsInDatabase());
		assertTrue(shown("savename"));
	}

	@Test
	public void cancelGoesBackToTheCalculatorWithItsResults() {
		calculated();
		click("savelog");
		click("savecancel");
		// Cancel returns to the calculator with its results still shown and writes no row.
		assertTrue(shown("getcalories") && shown("caloriesburned") && shown("netcalories") && shown("savelog"));
		assertFalse(shown("savename") || shown("calclog"));
		assertEquals(0, rowsInDatabase());
	}

	@Test
	public void logTabShowsTwoLineRowsAndCalculatorTabReturns() {
		calculated();
		saveEntry("Run");
		click("calcview");
		assertTrue(shown("getcalories"));
		click("logview");
		assertTrue(shown("logsearchtext") && shown("logsearch") && shown("logreset") && shown("calclog"));
		assertFalse(shown("getcalories") || shown("age"));
		ViewGroup row = (ViewGroup) list().getAdapter().getView(0, null, list());
		assertTrue(line(0, 0).matches("\\d\\d/\\d\\d/\\d{4} \\d{1,2}:\\d\\d (AM|PM)"));
		assertEquals("Run - 381.57 calories", line(0, 1));
		assertEquals(Color.BLACK, ((TextView) row.getChildAt(0)).getCurrentTextColor());
		assertEquals(Color.DKGRAY, ((TextView) row.getChildAt(1)).getCurrentTextColor());
		click("calcview");
		assertTrue(shown("getcalories") && shown("caloriesburned"));
		assertFalse(shown("calclog") || shown("logsearch"));
	}

	@Test
	public void searchFiltersByActivityAndResetShowsAll() {
		calculated();
		saveEntry("Morning Run");
		click("calcview");
		saveEntry("Swim");
		// "Run" matches "Morning Run" but not "Swim", so the search matches part of the activity
		// name.
		type("logsearchtext", "Run");
		click("logsearch");
		assertEquals(1, list().getCount());
		assertEquals("Morning Run - 381.57 calories", line(0, 1));
		// Reset clears the box and brings back every row.
		click("logreset");
		assertEquals("", text("logsearchtext"));
		assertEquals(2, list().getCount());
	}

	@Test
	public void tappingARowShowsItsDetailAndCloseReturns() {
		calculated();
		saveEntry("Row");
		tapRow(0);
		assertEquals("Row", text("dispactivity"));
		assertEquals("30 minutes", text("dispduration"));
		assertEquals("150", text("dispheartrate"));
		assertEquals("70 kg", text("dispweight"));
		assertEquals("381.57", text("dispcalories"));
		assertEquals("347.22", text("dispnetcalories"));
		// The detail's date and time, joined by a space, must equal the list's first line.
		assertEquals(line(0, 0), text("dispdate") + " " + text("disptime"));
		assertTrue(shown("closeview") && shown("deleteview"));
		assertFalse(shown("calclog") || shown("calcview") || shown("logview"));
		click("closeview");
		assertTrue(shown("calclog") && shown("calcview"));
		assertFalse(shown("dispactivity") || shown("closeview"));
	}

	/**
	 * The delete confirmation waits for its answer inside the click. Posting the answer to the
	 * main looper first lets the dialog's own message loop run it once the box is up, so the click
	 * can return.
	 */
	private void deleteAnswering(final int button) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Confirm Delete", shadowOf(dialog).getTitle().toString());
			dialog.getButton(button).performClick();
		});
		click("deleteview");
	}

	@Test
	public void deleteAsksAndYesRemovesTheRowNoKeepsIt() {
		calculated();
		saveEntry("Walk");
		click("calcview");
		saveEntry("Hike");
		tapRow(0);
		assertEquals("Hike", text("dispactivity"));
		// No keeps the entry: the detail stays open and both rows remain.
		deleteAnswering(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shown("dispactivity"));
		assertEquals(2, rowsInDatabase());
		// Yes removes Hike, the newer row, leaves Walk, and returns to the log.
		deleteAnswering(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, rowsInDatabase());
		assertEquals(1, list().getCount());
		assertEquals("Walk - 381.57 calories", line(0, 1));
		assertTrue(shown("calclog"));
		assertFalse(shown("dispactivity"));
	}
}
