// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** The keywords that the app's subs call. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;

	public static class Colors {
		public static final int Black = Color.BLACK;
		public static final int DarkGray = Color.DKGRAY;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	/**
	 * This stub shows the box and returns at once without waiting, whereas the B4A runtime's
	 * Msgbox is modal and returns only after a button is pressed.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba, false);
	}

	/** Shows the dialog and returns only when it is answered: a DialogResponse value. "" means no such button. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox2(message, title, positive, cancel, negative, icon, ba, true);
	}

	private static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba, boolean modal) {
		final Object[] answer = new Object[1];
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, onClick);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, onClick);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, onClick);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(ba.activity.getResources(), icon));
		AlertDialog dialog = builder.create();
		Msgbox.show(dialog);
		if (!modal)
			return DialogResponse.CANCEL;
		Msgbox.waitFor(dialog, answer);
		return answer[0] == null ? DialogResponse.CANCEL : (Integer) answer[0];
	}

	public static boolean IsNumber(String text) {
		return text.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
	}

	public static double Round2(double value, int places) {
		double shift = Math.pow(10, places);
		return Math.round(value * shift) / shift;
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.activity.startActivity((Intent) intent);
	}

	/** Pixels for the given percent of the activity's layout width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	/** Pixels for the given percent of the activity's layout height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	/** Loads a bitmap from a folder, or from the assets when dir is File.getDirAssets(). */
	public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
		InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(name)
				: new FileInputStream(new java.io.File(dir, name));
		try {
			ObjectWrapper<Bitmap> bitmap = new ObjectWrapper<Bitmap>();
			bitmap.setObject(BitmapFactory.decodeStream(in));
			return bitmap;
		} finally {
			in.close();
		}
	}

	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}

		public static String getDirAssets() {
			return ASSETS;
		}

		public static boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}

		/** Reads a map written by WriteMap: a properties text file, every value a string. */
		public static Map ReadMap(String dir, String name) throws IOException {
			Properties props = new Properties();
			InputStream in = new FileInputStream(new java.io.File(dir, name));
			try {
				props.load(in);
			} finally {
				in.close();
			}
			Map map = new Map();
			map.Initialize();
			for (String key : props.stringPropertyNames())
				map.Put(key, props.getProperty(key));
			return map;
		}

		public static void WriteMap(String dir, String name, Map map) throws IOException {
			Properties props = new Properties();
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				props.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			OutputStream out = new FileOutputStream(new java.io.File(dir, name));
			try {
				props.store(out, null);
			} finally {
				out.close();
			}
		}
	}

	public static class DateTime {
		private static String timeFormat = "HH:mm:ss";

		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static String Date(long ticks) {
			return new SimpleDateFormat("MM/dd/yyyy", BA.cul).format(new Date(ticks));
		}

		/** Sets the pattern of every later Time call. */
		public static void setTimeFormat(String pattern) {
			timeFormat = pattern;
		}

		public static String Time(long ticks) {
			return new SimpleDateFormat(timeFormat, BA.cul).format(new Date(ticks));
		}
	}
}
