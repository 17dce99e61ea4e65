package com.vallevo.caloriecalc;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app the way Android does and drives it through its views. */
public abstract class AppDriver {
	protected ActivityController<main> controller;
	protected main activity;

	/** Robolectric keeps main's statics between tests; a new process starts without them. */
	@Before
	public void freshProcess() throws Exception {
		setStatic("isFirst", true);
		setStatic("processGlobalsRun", false);
		setStatic("afterFirstLayout", false);
		setStatic("mostCurrent", null);
		setStatic("processBA", null);
		setStatic("previousOne", null);
		setStatic("_cbdata", null);
	}

	private static void setStatic(String name, Object value) throws Exception {
		Field f = main.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Launches main and idles the main looper until its first screen is up. */
	protected main start() {
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	/** The app's log database, opened read-only beside the app's own connection. */
	protected SQLiteDatabase logDatabase() {
		return SQLiteDatabase.openDatabase(new File(activity.getFilesDir(), "CaloriesBurned.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	protected View view(String id) {
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	protected String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected boolean shown(String id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	protected void click(String id) {
		view(id).performClick();
		idle();
	}

	protected void type(String id, String text) {
		((EditText) view(id)).setText(text);
	}

	protected void pick(String id, String item) {
		Spinner spinner = (Spinner) view(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(item))
				spinner.setSelection(i);
		}
		idle();
	}

	/** Fills the calculator form and presses Calculate. */
	protected void calculate(String gender, String height, String heightUnit, String age, String fitness,
			String weight, String weightUnit, String heartRate, String vo2, String duration) {
		pick("gender", gender);
		type("height", height);
		pick("heightunit", heightUnit);
		type("age", age);
		pick("fitness", fitness);
		type("weight", weight);
		pick("weightunit", weightUnit);
		type("heartrate", heartRate);
		type("vo2max", vo2);
		type("duration", duration);
		click("getcalories");
	}

	/** From the calculator's results: Save, a name, Save; ends on the log. */
	protected void saveEntry(String name) {
		click("savelog");
		type("savename", name);
		click("savebutton");
	}

	protected void tapRow(int position) {
		ListView list = (ListView) view("calclog");
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}
}
