/*
 * Runs a calorie calculator screen on Android. The user enters gender, height, age, fitness level,
 * weight, heart rate, an optional VO2 max and a duration, and gets calories burned and net
 * calories. Results can be saved to a SQLite log, which can then be searched, opened as one entry
 * and deleted. The Activity overrides forward lifecycle, key, menu and permission callbacks to the
 * BA runtime, which dispatches named events to the static underscore-prefixed handlers, and those
 * handlers reach the views only through mostCurrent. Four screens (calculator, log, save prompt
 * and entry detail) share one layout and are switched purely by the show and hide methods toggling
 * visibility. The database in _cbdata is opened once per process, while the view wrappers and the
 * form settings in CBData.set are handled on each create.
 */
package com.vallevo.caloriecalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers below reach their
	 * views through it, so they expect a current instance.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false on each onCreate and set by WaitForLayout once the layout has a width, so a
	 * runnable that runs a second time returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it decides whether
	 * onCreate builds processBA and is passed to _activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so _process_globals runs once per process, however many
     * times the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context built on the first onCreate; every override uses it to raise
	 * events and run hooks, and it outlives single activity instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to this activity's layout; it stays null until afterFirstLayout,
	 * which onResume relies on to tell that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle on an instance that paused without finishing; the next onCreate finishes it if
     * it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Process-wide database handle: constructed in _process_globals, opened in _activity_create
     * only when _firsttime is true, then shared by every later instance of the screen.
     */
    public static SQL _cbdata = null;
    /**
     * CBLogID of the entry in the detail view, set by _calclog_itemclick and read by
     * _deleteview_click to choose the rows to delete.
     */
    public static String _curdetailid = "";
    /**
     * Row height in pixels; this value and the column values below are computed in
     * _activity_create and reset to zero in _globals.
     */
    public static int _elementheight = 0;
    public static int _rowtop = 0;
    public static int _detailtop = 0;
    public static int _col1left = 0;
    public static int _col1width = 0;
    public static int _col2left = 0;
    public static int _col2width = 0;
    public static int _col3left = 0;
    public static int _col3width = 0;
    public static int _viewwidth = 0;
    /**
     * Used here only to hide the soft keyboard after button presses.
     */
    public Phone _pkb = null;
    /**
     * Builds the browser intent started by _privacypolicy_click.
     */
    public Phone.PhoneIntents _phoneintents = null;
    public EditTextWrapper _age = null;
    public LabelWrapper _agelabel = null;
    public LabelWrapper _calctitle = null;
    public LabelWrapper _caloriesburned = null;
    public LabelWrapper _caloriesburnedlabel = null;
    public LabelWrapper _netcalories = null;
    public LabelWrapper _netcalorieslabel = null;
    public LabelWrapper _durationlabel = null;
    public LabelWrapper _durationunit = null;
    public LabelWrapper _heightlabel = null;
    public LabelWrapper _genderlabel = null;
    public LabelWrapper _fitnesslabel = null;
    public LabelWrapper _heartratelabel = null;
    public LabelWrapper _vo2maxlabel = null;
    public LabelWrapper _vo2maxdesc = null;
    public LabelWrapper _weightlabel = null;
    public LabelWrapper _calcview = null;
    public LabelWrapper _logview = null;
    public LabelWrapper _savelabel = null;
    public LabelWrapper _privacypolicy = null;
    public LabelWrapper _viewdate = null;
    public LabelWrapper _viewtime = null;
    public LabelWrapper _viewactivity = null;
    public LabelWrapper _viewduration = null;
    public LabelWrapper _viewheartrate = null;
    public LabelWrapper _viewweight = null;
    public LabelWrapper _viewcalories = null;
    public LabelWrapper _viewnetcalories = null;
    public LabelWrapper _dispdate = null;
    public LabelWrapper _disptime = null;
    public LabelWrapper _dispactivity = null;
    public LabelWrapper _dispduration = null;
    public LabelWrapper _dispheartrate = null;
    public LabelWrapper _dispweight = null;
    public LabelWrapper _dispcalories = null;
    public LabelWrapper _dispnetcalories = null;
    public ListViewWrapper _calclog = null;
    public EditTextWrapper _duration = null;
    public EditTextWrapper _height = null;
    public EditTextWrapper _heartrate = null;
    public EditTextWrapper _vo2max = null;
    public EditTextWrapper _weight = null;
    public EditTextWrapper _logsearchtext = null;
    public EditTextWrapper _savename = null;
    public SpinnerWrapper _heightunit = null;
    public SpinnerWrapper _gender = null;
    public SpinnerWrapper _fitness = null;
    public SpinnerWrapper _weightunit = null;
    public ButtonWrapper _getcalories = null;
    public ButtonWrapper _savelog = null;
    public ButtonWrapper _logsearch = null;
    public ButtonWrapper _logreset = null;
    public ButtonWrapper _savebutton = null;
    public ButtonWrapper _savecancel = null;
    public ButtonWrapper _closeview = null;
    public ButtonWrapper _deleteview = null;
    /**
     * Form settings map, filled by _savefields before it writes CBData.set and replaced by the map
     * that _loadfields reads back.
     */
    public Map _sets = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first create of the process builds processBA and records the device scale;
		// later creates reuse that context and instead finish any older instance still held in
		// previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.vallevo.caloriecalc", "com.vallevo.caloriecalc.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android accepts requestFeature only before content is added, so this must stay ahead of
		// setContentView.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // Drops the previous instance's context; afterFirstLayout installs the new one once the
        // layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // View sizes are unknown until Android measures the layout, so creation continues in
        // WaitForLayout; wl is also passed to startFromActivity and is posted here only when that
        // call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to
	 * the measured size and finishes creation. It returns without rescheduling when creation
	 * already ran or no instance is current, as when the activity paused before it was measured.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation, and the order matters: activityBA and the activity wrapper exist
	 * before any event is raised, and process globals, then per-instance globals, are set up
	 * before activity_create, so that handler finds _cbdata and the view wrappers already
	 * constructed.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; in that
        // case this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.vallevo.caloriecalc", "com.vallevo.caloriecalc.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the extra SHELL and CREATE events raised; SHELL is raised only on
        // the first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.vallevo.caloriecalc.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has been raised, so the first handler call of the
		// process sees true and later instances see false.
		isFirst = false;
		// The create handler may have let another instance become current or paused this one; then
		// no resume event is raised here.
		if (this != mostCurrent)
			return;
        // onResume did not post a ResumeMessage while activityBA was null, so the first resume
        // event of this instance is raised here instead.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Reached by reflection so the class still loads below API 11; it makes Android
				// rebuild the options menu, so items added during activity_create appear.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    
public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Three states: null until the first key event asks the runtime whether a handler exists, then
     * the cached answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later a Back press is posted rather than handled inline and is
			// reported as consumed at once; the posted run later finishes the activity itself if
			// the handler declines. Other keys are dispatched synchronously.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. With false, Back finishes
		 * the activity here and is still consumed, while any other key returns false so that
		 * super.onKeyDown runs; for example, false for volume-up reaches the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Uses the same cached lookup and the same null-or-true rule as onKeyDown, but without the
		// special case for Back.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one rather than the
		// launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout finished has no wrapper, so it raises no
        // pause event.
        if (_activity == null)
            return;
		// Open message boxes are closed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
		// UserClosed is isFinishing: true when the activity is going away, false when it is only
		// being hidden.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, any handler that reads mostCurrent finds null.
        mostCurrent = null;
        
        // An instance that is not finishing is remembered, so a recreation in the same process can
        // finish it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The event is posted rather than raised inline; ResumeMessage drops it if this
        	// instance paused or was replaced before the handler got to it.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	 @Override
     protected void onActivityResult(int requestCode, int resultCode,
        android.content.Intent data) {
        // Forwarded to the runtime first; the hook then receives only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Holds the activity weakly, so a message still in the queue does not keep a finished instance
     * in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * Items are collected before the menu is built. The list is created on the first add and stays
     * null when nothing is added, which onCreateOptionsMenu reports as having no menu.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection keeps this loadable on platforms that lack the ActionBar class.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building entirely, and the items collected by
        // addMenuItem are then not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
    	if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
					    // setShowAsAction is reached by reflection because it exists only from API 11.
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with the runtime culture, so an item whose event name is
            // Settings raises settings_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its own event; other items go to the listeners set in
    // onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // The hook may change the menu; true is returned in every case so that the menu is shown.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Raises the globals event for this instance, which rebuilds the view wrappers and resets the
     * layout values; it runs on every create, unlike initializeProcessGlobals.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission is reported. An empty result, as on a
        // cancelled request, reports "" and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }

/**
 * True from onCreate or onResume until the next onPause, because those are the places that set and
 * clear mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    return mostCurrent != null;
}
public static String _activity_create(boolean _firsttime) throws Exception{
// _sets belongs to this activity (_globals made it), so it is initialized on every create. The SQL
// object is process-wide, so it is opened and the table created only on the first create of the
// process. Later recreations of the activity reuse the open database.
mostCurrent._sets.Initialize();
if (_firsttime) { 
// Opens CaloriesBurned.db in internal storage, with True asking for the file to be created when it
// is missing.
_cbdata.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"CaloriesBurned.db",anywheresoftware.b4a.keywords.Common.True);
// CREATE TABLE IF NOT EXISTS keeps the rows of earlier launches. Every column is TEXT, including
// the ID and the numbers, so the ordering in _loadlog compares text.
_cbdata.ExecNonQuery("CREATE TABLE IF NOT EXISTS CBLog (CBLogID TEXT, Activity TEXT, Calories TEXT, NetCalories TEXT, Duration TEXT, HeartRate TEXT, Weight TEXT, Date TEXT, Time TEXT)");
 };
mostCurrent._activity.LoadLayout("CalcLayout",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background.png").getObject());
// Spinner items must match the exact strings that _getcalories_click compares against ("Male",
// "lbs", "in" and the seven fitness labels); a renamed item no longer matches its branch.
mostCurrent._gender.Add("Male");
mostCurrent._gender.Add("Female");
mostCurrent._weightunit.Add("lbs");
mostCurrent._weightunit.Add("kg");
mostCurrent._heightunit.Add("in");
mostCurrent._heightunit.Add("cm");
// The order here fixes the indexes saved in CBData.set, so reordering changes what a saved Fitness
// index restores and which item index 3 selects below.
mostCurrent._fitness.Add("Always Out of Breath");
mostCurrent._fitness.Add("Winded While Walking");
mostCurrent._fitness.Add("Winded Climbing Stairs");
mostCurrent._fitness.Add("Sports/Exercise 1 Day/wk");
mostCurrent._fitness.Add("Sports/Exercise 2-4 Days/wk");
mostCurrent._fitness.Add("Sports/Exercise 5+ Days/wk");
mostCurrent._fitness.Add("Serious Athlete (triathlete, swimmer)");
// Thirteen rows fill the screen height less 50 dip, truncated to whole pixels. Example: a height
// of 1300 px with 50 dip equal to 100 px gives (1300 − 100) / 13 = 92.3, so 92.
_elementheight = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50))/(double)13);
_rowtop = 0;
mostCurrent._calctitle.SetLayout(0,_rowtop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),_elementheight);
_rowtop = _rowtop+_elementheight;
// The content is 90% of the width and centred. Example at 720 px: viewwidth 648, col1left (720 −
// 648) / 2 = 36, col1width 259 (40%), col2left 295, col2width 388 (60%).
_viewwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent(90,mostCurrent.activityBA);
_col1left = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-_viewwidth)/(double)2);
_col1width = (int) (_viewwidth*.4);
_col2left = _col1left+_col1width;
_col2width = (int) (_viewwidth*.6);
// Column 3 overlaps column 2, so rows with a unit split column 2 into two 30% halves. Example:
// col3width 194, col3left 295 + 194 = 489, and 489 + 194 ends near 36 + 648.
_col3width = (int) (_viewwidth*.3);
_col3left = _col2left+_col3width;
// Detail rows start under the title and stack in pairs of caption and value, with Close and Delete
// as the last row; they share their space with the other screens, which are hidden while the
// detail shows.
_detailtop = _rowtop;
mostCurrent._viewdate.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._dispdate.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._viewtime.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._disptime.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._viewactivity.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._dispactivity.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._viewduration.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._dispduration.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._viewheartrate.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._dispheartrate.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._viewweight.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._dispweight.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._viewcalories.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._dispcalories.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._viewnetcalories.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._dispnetcalories.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
mostCurrent._closeview.SetLayout(_col1left,_detailtop,_col1width,_elementheight);
mostCurrent._deleteview.SetLayout(_col2left,_detailtop,_col2width,_elementheight);
_detailtop = _detailtop+_elementheight;
// Both tabs sit at the same place; the show and hide methods keep one of them visible at a time,
// each pointing to the screen that is not shown.
mostCurrent._calcview.SetLayout(_col1left,_rowtop,(int) (_viewwidth/(double)2),_elementheight);
mostCurrent._logview.SetLayout(_col1left,_rowtop,(int) (_viewwidth/(double)2),_elementheight);
// The privacy label fills the right half of the tab row, starting at half of viewwidth.
mostCurrent._privacypolicy.SetLayout((int) (_col1left+_viewwidth/(double)2),_rowtop,(int) (_viewwidth/(double)2),_elementheight);
_rowtop = _rowtop+_elementheight;
// The third row is shared by three screens: the log search controls, the save prompt and the
// gender row of the calculator; only one group is visible at a time.
mostCurrent._logsearchtext.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._logsearch.SetLayout(_col2left,_rowtop,_col3width,_elementheight);
mostCurrent._logreset.SetLayout(_col3left,_rowtop,_col3width,_elementheight);
mostCurrent._savelabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._savename.SetLayout(_col2left,_rowtop,_col2width,_elementheight);
mostCurrent._savebutton.SetLayout(_col2left,_rowtop+_elementheight,_col2width,_elementheight);
mostCurrent._savecancel.SetLayout(_col2left,_rowtop+_elementheight+_elementheight,_col2width,_elementheight);
// The list begins below the search row, at three rows down, and its height of full height less 50
// dip less three rows ends it 50 dip above the bottom. Example: top 276, height 1300 − 100 − 276 =
// 924.
mostCurrent._calclog.SetLayout(_col1left,_rowtop+_elementheight,_viewwidth,anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50)-_elementheight*3);
mostCurrent._calclog.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._calclog.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The log is filled during create; with the search box empty, the pattern matches every entry.
_loadlog();
mostCurrent._genderlabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._gender.SetLayout(_col2left,_rowtop,_col2width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._heightlabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._height.SetLayout(_col2left,_rowtop,_col3width,_elementheight);
mostCurrent._heightunit.SetLayout(_col3left,_rowtop,_col3width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._agelabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._age.SetLayout(_col2left,_rowtop,_col2width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._fitnesslabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._fitness.SetLayout(_col2left,_rowtop,_col2width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._weightlabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._weight.SetLayout(_col2left,_rowtop,_col3width,_elementheight);
mostCurrent._weightunit.SetLayout(_col3left,_rowtop,_col3width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._heartratelabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._heartrate.SetLayout(_col2left,_rowtop,_col2width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._vo2maxlabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._vo2max.SetLayout(_col2left,_rowtop,_col3width,_elementheight);
mostCurrent._vo2maxdesc.SetLayout(_col3left,_rowtop,_col3width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._durationlabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._duration.SetLayout(_col2left,_rowtop,_col3width,_elementheight);
mostCurrent._durationunit.SetLayout(_col3left,_rowtop,_col3width,_elementheight);
_rowtop = _rowtop+_elementheight;
// The button is 90% of viewwidth and centred on the screen. Example: 648 × 0.9 = 583.2, so the
// left edge is (720 − 583.2) / 2 = 68 and the width is 583.
mostCurrent._getcalories.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-_viewwidth*.9)/(double)2),_rowtop,(int) (_viewwidth*.9),_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._caloriesburnedlabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._caloriesburned.SetLayout(_col2left,_rowtop,_col3width,_elementheight);
// The save button is two rows tall, beside both the calories-burned and net-calories rows.
mostCurrent._savelog.SetLayout(_col3left,_rowtop,_col3width,_elementheight+_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._netcalorieslabel.SetLayout(_col1left,_rowtop,_col1width,_elementheight);
mostCurrent._netcalories.SetLayout(_col2left,_rowtop,_col3width,_elementheight);
_rowtop = _rowtop+_elementheight;
mostCurrent._fitness.setSelectedIndex(3);
// Saved form values are restored only when the settings file exists; the first launch keeps the
// blank fields and the defaults set above.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"CBData.set")) { 
_loadfields();
 };
return "";
}
/**
 * Nothing is saved here; form values reach CBData.set only through _savefields, when calories are
 * calculated.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * _value is the CBLogID that _loadlog passed as the return value of AddTwoLines2. Both tabs are
 * hidden after the hide calls, because those calls make them visible again.
 */
public static String  _calclog_itemclick(int _position,Object _value) throws Exception{
int _lastrow = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dtls = null;
_hidecalc();
_hidelog();
mostCurrent._calcview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._logview.setVisible(anywheresoftware.b4a.keywords.Common.False);
_showdetail();
_dtls = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curdetailid = BA.ObjectToString(_value);
// The ID is bound as a parameter, so the text of the ID needs no quoting.
_dtls.setObject(_cbdata.ExecQuery2("select * from CBLog where CBLogid = ?",new String[]{BA.ObjectToString(_value)}));
anywheresoftware.b4a.keywords.Common.Log("Detail Rows: "+BA.NumberToString(_dtls.getRowCount()));
// Should several rows share an ID, each is written over the last and the final row stays shown;
// with no row at all, the labels keep the text of the entry viewed before.
if (_dtls.getRowCount()>0) { 
_lastrow = _dtls.getRowCount()-1;
for (_i = 0; _i <= _lastrow; _i++) {
_dtls.setPosition(_i);
mostCurrent._dispdate.setText(_dtls.GetString("Date"));
mostCurrent._disptime.setText(_dtls.GetString("Time"));
mostCurrent._dispactivity.setText(_dtls.GetString("Activity"));
mostCurrent._dispduration.setText(_dtls.GetString("Duration")+" minutes");
mostCurrent._dispheartrate.setText(_dtls.GetString("HeartRate"));
mostCurrent._dispweight.setText(_dtls.GetString("Weight"));
mostCurrent._dispcalories.setText(_dtls.GetString("Calories"));
mostCurrent._dispnetcalories.setText(_dtls.GetString("NetCalories"));
 }
 };
_dtls.Close();
return "";
}
/**
 * Switches from the log to the calculator; the detail and save screens hide both tabs, so this is
 * reached only from the log.
 */
public static String  _calcview_click() throws Exception{
_showcalc();
_hidelog();
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Returns to the log without reloading it, since viewing an entry changes no rows.
 */
public static String  _closeview_click() throws Exception{
_hidecalc();
_hidedetail();
_showlog();
return "";
}
/**
 * Msgbox2 waits for a button, and only Yes, reported as POSITIVE, deletes. The log is then
 * reloaded with the current search text, so the deleted row disappears from the list.
 */
public static String  _deleteview_click() throws Exception{
int _mybutton = 0;
_mybutton = anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure you want to delete this activity?","Confirm Delete","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_mybutton==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Deletes every row whose CBLogID equals _curdetailid, not just the row that was shown.
_cbdata.ExecNonQuery2("delete from CBLog where CBLogID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_curdetailid}));
_hidecalc();
_hidedetail();
_loadlog();
_showlog();
 };
return "";
}
/**
 * The selection is read only when calories are calculated, so a change here needs no action.
 */
public static String  _gender_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Validates the form, converts units, works out resting calories for the duration, picks or takes
 * a VO2 max, then computes calories burned and net calories and shows them together with the Save
 * button. Every intermediate value is kept as a string and parsed again where it is used.
 */
public static String  _getcalories_click() throws Exception{
String _missingfields = "";
String _invalidnumber = "";
String _errortxt = "";
String _heightincm = "";
String _weightinkg = "";
String _restingcalories = "";
String _vo2max = "";
String _caloriesburned = "";
String _netcalories = "";
_missingfields = "n";
_invalidnumber = "n";
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
// The form is written to CBData.set before validation, so the text that was typed, valid or not,
// is what the next launch restores.
_savefields();
// Earlier results and the Save button are hidden first. A failed validation then leaves no stale
// numbers on screen; they become visible again only after a successful calculation.
mostCurrent._caloriesburnedlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._caloriesburned.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._netcalorieslabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._netcalories.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._savelog.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Each required field sets _missingfields when empty or _invalidnumber when IsNumber rejects it;
// both flags are the strings "y" and "n".
if (mostCurrent._age.getText().length()<1) { 
_missingfields = "y";
 }else 
{ if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._age.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_invalidnumber = "y";
 };
 };
if (mostCurrent._weight.getText().length()<1) { 
_missingfields = "y";
 }else 
{ if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._weight.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_invalidnumber = "y";
 };
 };
if (mostCurrent._height.getText().length()<1) { 
_missingfields = "y";
 }else 
{ if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._height.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_invalidnumber = "y";
 };
 };
if (mostCurrent._heartrate.getText().length()<1) { 
_missingfields = "y";
 }else 
{ if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._heartrate.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_invalidnumber = "y";
 };
 };
if (mostCurrent._duration.getText().length()<1) { 
_missingfields = "y";
 }else 
{ if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._duration.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_invalidnumber = "y";
 };
 };
// VO2 max may be blank, but typed text must be a number as well.
if (mostCurrent._vo2max.getText().length()>0 && anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._vo2max.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_invalidnumber = "y";
 };
// All five fields and a typed VO2 max are checked before any of them is parsed, so
// Double.parseDouble below only sees text that IsNumber accepted. When both flags are set, both
// messages are shown.
if (_missingfields.equals("y") || _invalidnumber.equals("y")) { 
if (_missingfields.equals("y")) { 
_errortxt = _errortxt+"You must fill in every field"+"\n";
 };
if (_invalidnumber.equals("y")) { 
_errortxt = _errortxt+"You must only enter numbers";
 };
anywheresoftware.b4a.keywords.Common.Msgbox(_errortxt,"Form Error",mostCurrent.activityBA);
 }else {
// Height becomes centimetres and weight kilograms, while cm and kg input is used as typed.
// Example: 70 in gives 177.8 cm, and 176 lbs gives 79.83 kg.
if (mostCurrent._heightunit.getSelectedItem().equals("in")) { 
_heightincm = BA.NumberToString(Double.parseDouble(mostCurrent._height.getText())*2.54);
 }else {
_heightincm = mostCurrent._height.getText();
 };
if (mostCurrent._weightunit.getSelectedItem().equals("lbs")) { 
_weightinkg = BA.NumberToString(Double.parseDouble(mostCurrent._weight.getText())/2.20462262);
 }else {
_weightinkg = mostCurrent._weight.getText();
 };
// The daily sum is divided by 1440 and multiplied by the minutes entered. Example, male, 80 kg,
// 180 cm, age 30, 60 minutes: (800 + 1125 − 150 + 5) / 1440 × 60 = 74.17. The female form
// subtracts 161 instead of adding 5.
if (mostCurrent._gender.getSelectedItem().equals("Male")) { 
_restingcalories = BA.NumberToString(((10*Double.parseDouble(_weightinkg))+6.25*Double.parseDouble(_heightincm)-5*Double.parseDouble(mostCurrent._age.getText())+5)/(double)1440*Double.parseDouble(mostCurrent._duration.getText()));
 }else {
_restingcalories = BA.NumberToString(((10*Double.parseDouble(_weightinkg))+6.25*Double.parseDouble(_heightincm)-5*Double.parseDouble(mostCurrent._age.getText())-161)/(double)1440*Double.parseDouble(mostCurrent._duration.getText()));
 };
// Only the exact texts "0" and "" take the value from the table by gender, age bracket and fitness
// label; any other number, "0.0" included, is used as typed.
if ((mostCurrent._vo2max.getText()).equals("0") || (mostCurrent._vo2max.getText()).equals("")) { 
// Male table. In both tables each value rises with the fitness level and never rises with the age
// bracket, and every female value is below its male counterpart; a 30-year-old man with
// Sports/Exercise 1 Day/wk gets 41.
if (mostCurrent._gender.getSelectedItem().equals("Male")) { 
// Age brackets: up to 25 (ages under 18 included), then above 25 to 35, 35 to 45, 45 to 55, 55 to
// 65 and above 65, so a fractional age such as 25.5 has a bracket too. Inside a bracket only one
// fitness label can match, so exactly one assignment runs.
if (Double.parseDouble(mostCurrent._age.getText())<=25) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(30);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(33);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(39);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(44);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(49);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(56);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(60);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>25 && Double.parseDouble(mostCurrent._age.getText())<=35) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(30);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(32);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(37);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(41);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(45);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(53);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(56);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>35 && Double.parseDouble(mostCurrent._age.getText())<=45) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(26);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(28);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(32);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(36);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(41);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(46);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(51);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>45 && Double.parseDouble(mostCurrent._age.getText())<=55) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(25);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(26);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(30);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(33);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(37);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(41);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(45);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>55 && Double.parseDouble(mostCurrent._age.getText())<=65) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(22);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(23);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(27);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(30);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(33);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(38);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(41);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>65) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(20);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(21);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(23);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(27);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(30);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(35);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(37);
 };
 };
 }else {
// Female table with the same brackets; a 30-year-old woman with Sports/Exercise 1 Day/wk gets 36.
if (Double.parseDouble(mostCurrent._age.getText())<=25) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(28);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(30);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(35);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(39);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(44);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(52);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(56);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>25 && Double.parseDouble(mostCurrent._age.getText())<=35) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(26);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(28);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(32);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(36);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(41);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(48);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(52);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>35 && Double.parseDouble(mostCurrent._age.getText())<=45) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(22);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(24);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(28);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(32);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(35);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(42);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(45);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>45 && Double.parseDouble(mostCurrent._age.getText())<=55) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(20);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(22);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(26);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(29);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(32);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(37);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(40);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>55 && Double.parseDouble(mostCurrent._age.getText())<=65) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(18);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(19);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(23);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(26);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(29);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(34);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(37);
 };
 };
if (Double.parseDouble(mostCurrent._age.getText())>65) { 
if (mostCurrent._fitness.getSelectedItem().equals("Always Out of Breath")) { 
_vo2max = BA.NumberToString(17);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded While Walking")) { 
_vo2max = BA.NumberToString(18);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Winded Climbing Stairs")) { 
_vo2max = BA.NumberToString(20);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 1 Day/wk")) { 
_vo2max = BA.NumberToString(23);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 2-4 Days/wk")) { 
_vo2max = BA.NumberToString(26);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Sports/Exercise 5+ Days/wk")) { 
_vo2max = BA.NumberToString(30);
 };
if (mostCurrent._fitness.getSelectedItem().equals("Serious Athlete (triathlete, swimmer)")) { 
_vo2max = BA.NumberToString(32);
 };
 };
 };
 }else {
// A typed VO2 max passed IsNumber during validation, so it parses here.
_vo2max = mostCurrent._vo2max.getText();
 };
// The ×60 and ÷60 cancel, leaving the bracketed sum ÷ 4.184 × minutes. Example with the male
// inputs above, heart rate 140 and VO2 max 41: −95.7735 + 88.76 + 16.564 + 31.52 + 8.13 = 49.2005,
// then ÷ 4.184 = 11.759, then × 60 = 705.55.
if (mostCurrent._gender.getSelectedItem().equals("Male")) { 
_caloriesburned = BA.NumberToString((-95.7735+0.634*Double.parseDouble(mostCurrent._heartrate.getText())+0.404*Double.parseDouble(_vo2max)+0.394*Double.parseDouble(_weightinkg)+0.271*Double.parseDouble(mostCurrent._age.getText()))/(double)4.184*60*(Double.parseDouble(mostCurrent._duration.getText())/(double)60));
 }else {
_caloriesburned = BA.NumberToString((-59.3954+0.45*Double.parseDouble(mostCurrent._heartrate.getText())+0.38*Double.parseDouble(_vo2max)+0.103*Double.parseDouble(_weightinkg)+0.274*Double.parseDouble(mostCurrent._age.getText()))/(double)4.184*60*(Double.parseDouble(mostCurrent._duration.getText())/(double)60));
 };
// Shown rounded to two decimals; _savebutton_click later stores this label text, not the unrounded
// value.
mostCurrent._caloriesburned.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_caloriesburned),2)));
mostCurrent._caloriesburnedlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._caloriesburned.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Rounded burned minus rounded resting, rounded again because the subtraction of two doubles can
// leave extra digits: 705.55 − 74.17 = 631.38. Neither value is clamped, so a low heart rate can
// make the figures negative.
_netcalories = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_caloriesburned),2)-anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_restingcalories),2));
mostCurrent._netcalories.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_netcalories),2)));
mostCurrent._netcalorieslabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._netcalories.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The Save button appears only after a calculation succeeds.
mostCurrent._savelog.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Runs on every create through initializeGlobals. It replaces all view wrappers with new ones,
 * which LoadLayout in _activity_create then binds to the views of CalcLayout, and zeroes the
 * layout values; _cbdata is left alone because it belongs to the process.
 */
public static String  _globals() throws Exception{
mostCurrent._pkb = new anywheresoftware.b4a.phone.Phone();
mostCurrent._phoneintents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
mostCurrent._age = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._agelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._calctitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._caloriesburned = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._caloriesburnedlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._netcalories = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._netcalorieslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._durationlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._durationunit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._heightlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._genderlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fitnesslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._heartratelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vo2maxlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vo2maxdesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._weightlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._calcview = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logview = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._savelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._privacypolicy = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewtime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewactivity = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewduration = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewheartrate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewweight = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewcalories = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._viewnetcalories = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dispdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._disptime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dispactivity = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dispduration = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dispheartrate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dispweight = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dispcalories = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dispnetcalories = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._calclog = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._duration = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._height = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._heartrate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._vo2max = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._weight = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._logsearchtext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._savename = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._heightunit = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._gender = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._fitness = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._weightunit = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._getcalories = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savelog = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._logsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._logreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._savecancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._closeview = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._deleteview = new anywheresoftware.b4a.objects.ButtonWrapper();
// No entry is selected on a fresh instance until an item of the log is clicked.
_curdetailid = "";
_elementheight = 0;
_rowtop = 0;
_detailtop = 0;
_col1left = 0;
_col1width = 0;
_col2left = 0;
_col2width = 0;
_col3left = 0;
_col3width = 0;
_viewwidth = 0;
mostCurrent._sets = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Hides the calculator, results included, and shows the calcview tab as the way back. The result
 * labels keep their text, which lets _showcalc bring them back later.
 */
public static String  _hidecalc() throws Exception{
mostCurrent._calcview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._genderlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._gender.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._heightlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._height.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._heightunit.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._agelabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._age.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fitnesslabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fitness.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._weightlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._weight.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._weightunit.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._heartratelabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._heartrate.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vo2maxlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vo2max.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vo2maxdesc.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._durationlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._duration.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._durationunit.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._getcalories.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._caloriesburnedlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._caloriesburned.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._savelog.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._netcalorieslabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._netcalories.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Hides every caption, value and button of the entry detail; the values keep their text until the
 * next item click.
 */
public static String  _hidedetail() throws Exception{
mostCurrent._viewdate.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._viewtime.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._viewactivity.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._viewduration.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._viewheartrate.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._viewweight.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._viewcalories.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._viewnetcalories.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dispdate.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._disptime.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dispactivity.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dispduration.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dispheartrate.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dispweight.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dispcalories.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dispnetcalories.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._closeview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._deleteview.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Hides the search controls and the list, and shows the logview tab; the rows stay in the list.
 */
public static String  _hidelog() throws Exception{
mostCurrent._logview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._logsearchtext.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._logsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._logreset.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._calclog.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Hides the save prompt and the soft keyboard that typing the activity name opened.
 */
public static String  _hidesave() throws Exception{
mostCurrent._savelabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._savename.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._savebutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._savecancel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Restores the form from CBData.set. Spinner indexes go through ObjectToNumber before they are
 * used as positions.
 */
public static String  _loadfields() throws Exception{
mostCurrent._sets = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"CBData.set");
// Gender, Age, Weight and WeightUnit are read without a key check, while the four below have
// defaults for a file that lacks them; _savefields writes all eight keys each time.
mostCurrent._gender.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._sets.Get("Gender"))));
mostCurrent._age.setText(BA.ObjectToCharSequence(mostCurrent._sets.Get("Age")));
mostCurrent._weight.setText(BA.ObjectToCharSequence(mostCurrent._sets.Get("Weight")));
mostCurrent._weightunit.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._sets.Get("WeightUnit"))));
if (mostCurrent._sets.ContainsKey("VO2Max")) { 
mostCurrent._vo2max.setText(BA.ObjectToCharSequence(mostCurrent._sets.Get("VO2Max")));
 }else {
// A missing VO2Max becomes "0", which makes _getcalories_click take the value from the table.
mostCurrent._vo2max.setText(BA.ObjectToCharSequence("0"));
 };
if (mostCurrent._sets.ContainsKey("Height")) { 
mostCurrent._height.setText(BA.ObjectToCharSequence(mostCurrent._sets.Get("Height")));
 }else {
mostCurrent._height.setText(BA.ObjectToCharSequence(""));
 };
if (mostCurrent._sets.ContainsKey("HeightUnit")) { 
mostCurrent._heightunit.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._sets.Get("HeightUnit"))));
 }else {
mostCurrent._heightunit.setSelectedIndex(0);
 };
if (mostCurrent._sets.ContainsKey("Fitness")) { 
mostCurrent._fitness.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._sets.Get("Fitness"))));
 }else {
// The fallback index 3 matches the default chosen in _activity_create.
mostCurrent._fitness.setSelectedIndex(3);
 };
return "";
}
/**
 * Rebuilds the list from the database, filtered by the search box. The IDs are millisecond
 * timestamps stored as text, so the descending text order puts the newest first as long as the IDs
 * have the same number of digits.
 */
public static String  _loadlog() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _savedlogs = null;
int _lastrow = 0;
int _i = 0;
String _sactivity = "";
String _scalories = "";
String _sdate = "";
String _stime = "";
String _slogid = "";
_savedlogs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The typed text is wrapped in % and bound as a parameter, so it matches anywhere in Activity; %
// or _ typed by the user still act as LIKE wildcards, and an empty box gives "%%", which matches
// every non-null Activity.
_savedlogs.setObject(_cbdata.ExecQuery2("select * from CBLog where Activity like ? order by CBLogID desc",new String[]{"%"+mostCurrent._logsearchtext.getText()+"%"}));
anywheresoftware.b4a.keywords.Common.Log("Rows: "+BA.NumberToString(_savedlogs.getRowCount()));
// Cleared before filling, so a reload replaces the rows instead of appending to them.
mostCurrent._calclog.Clear();
if (_savedlogs.getRowCount()>0) { 
_lastrow = _savedlogs.getRowCount()-1;
for (_i = 0; _i <= _lastrow; _i++) {
_savedlogs.setPosition(_i);
_sactivity = _savedlogs.GetString("Activity");
_scalories = _savedlogs.GetString("Calories");
_sdate = _savedlogs.GetString("Date");
_stime = _savedlogs.GetString("Time");
_slogid = _savedlogs.GetString("CBLogID");
// The first line shows the date and time, the second the activity and calories; the ID is the
// value that _calclog_itemclick receives.
mostCurrent._calclog.AddTwoLines2(BA.ObjectToCharSequence(_sdate+" "+_stime),BA.ObjectToCharSequence(_sactivity+" - "+_scalories+" calories"),_slogid);
 }
 };
_savedlogs.Close();
return "";
}
/**
 * Empties the search box before reloading, so the whole log is listed again.
 */
public static String  _logreset_click() throws Exception{
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
mostCurrent._logsearchtext.setText(BA.ObjectToCharSequence(""));
_loadlog();
return "";
}
/**
 * Reloads with whatever is in the search box; no separate filtering happens in memory.
 */
public static String  _logsearch_click() throws Exception{
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
_loadlog();
return "";
}
/**
 * Shows the log without reloading it; the list keeps the rows of the last load, search, save or
 * delete.
 */
public static String  _logview_click() throws Exception{
_showlog();
_hidecalc();
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Opens the privacy policy page in a browser through an intent.
 */
public static String  _privacypolicy_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._phoneintents.OpenBrowser("http://www.caloriecalc.example/wp-content/uploads/2019/01/privacy_policy.html"));
return "";
}
    /**
     * Runs _process_globals once per process and wraps any failure in a RuntimeException, so it
     * escapes the create path unchecked.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
	    	processGlobalsRun = true;
		    try {
		        _process_globals();
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }
/**
 * Only constructs the handle; _activity_create opens the database on the first create.
 */
public static String  _process_globals() throws Exception{
_cbdata = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Saves the last result under the typed activity name, then switches to the log with the new row
 * loaded.
 */
public static String  _savebutton_click() throws Exception{
String _lunixtime = "";
String _adate = "";
String _atime = "";
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
// An empty name is refused with a message and the prompt stays open.
if (mostCurrent._savename.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You must enter an activity","Error",mostCurrent.activityBA);
 }else {
// Sets the time format used by DateTime.Time below, so a time is stored as, for example, "3:07
// PM".
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("h:mm a");
// The ID is the current time in milliseconds as text; two saves in the same millisecond would
// share an ID.
_lunixtime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_adate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_atime = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The values follow the column order of CREATE TABLE. Calories come from the rounded label texts,
// and weight is stored with its unit, for example "176 lbs".
_cbdata.ExecNonQuery2("insert into CBLog Values (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_lunixtime,mostCurrent._savename.getText(),mostCurrent._caloriesburned.getText(),mostCurrent._netcalories.getText(),mostCurrent._duration.getText(),mostCurrent._heartrate.getText(),mostCurrent._weight.getText()+" "+mostCurrent._weightunit.getSelectedItem(),_adate,_atime}));
mostCurrent._savename.setText(BA.ObjectToCharSequence(""));
_hidecalc();
_hidesave();
_loadlog();
_showlog();
 };
return "";
}
/**
 * Discards the name and goes back to the calculator with its results, and the logview tab becomes
 * visible through _hidelog.
 */
public static String  _savecancel_click() throws Exception{
mostCurrent._savename.setText(BA.ObjectToCharSequence(""));
_hidesave();
_hidelog();
_showcalc();
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Clears the map first, so no key from an earlier read survives, then writes all eight form values
 * to CBData.set; spinners are stored as indexes and fields as raw text.
 */
public static String  _savefields() throws Exception{
mostCurrent._sets.Clear();
mostCurrent._sets.Put("Gender",mostCurrent._gender.getSelectedIndex());
mostCurrent._sets.Put("Age",mostCurrent._age.getText());
mostCurrent._sets.Put("Weight",mostCurrent._weight.getText());
mostCurrent._sets.Put("WeightUnit",mostCurrent._weightunit.getSelectedIndex());
mostCurrent._sets.Put("Height",mostCurrent._height.getText());
mostCurrent._sets.Put("HeightUnit",mostCurrent._heightunit.getSelectedIndex());
mostCurrent._sets.Put("VO2Max",mostCurrent._vo2max.getText());
mostCurrent._sets.Put("Fitness",mostCurrent._fitness.getSelectedIndex());
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"CBData.set",mostCurrent._sets);
return "";
}
/**
 * Opens the save prompt over an empty screen; both tabs are hidden after the hide calls, which had
 * made them visible.
 */
public static String  _savelog_click() throws Exception{
_hidecalc();
_hidelog();
mostCurrent._calcview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._logview.setVisible(anywheresoftware.b4a.keywords.Common.False);
_showsave();
mostCurrent._pkb.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Shows the calculator and hides its own tab. Results come back only when a calculation has filled
 * calories burned, so before the first successful calculation no empty results or Save button
 * appear.
 */
public static String  _showcalc() throws Exception{
mostCurrent._calcview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._genderlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gender.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._heightlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._height.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._heightunit.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._agelabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._age.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fitnesslabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fitness.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._weightlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._weight.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._weightunit.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._heartratelabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._heartrate.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vo2maxlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vo2max.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vo2maxdesc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._durationlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._duration.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._durationunit.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._getcalories.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._caloriesburned.getText()).equals("")) { 
 }else {
mostCurrent._caloriesburnedlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._caloriesburned.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._savelog.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._netcalorieslabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._netcalories.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows every caption, value and button of the entry detail; the values are filled by
 * _calclog_itemclick.
 */
public static String  _showdetail() throws Exception{
mostCurrent._viewdate.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewtime.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewactivity.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewduration.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewheartrate.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewweight.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewcalories.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewnetcalories.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dispdate.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._disptime.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dispactivity.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dispduration.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dispheartrate.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dispweight.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dispcalories.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dispnetcalories.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._closeview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._deleteview.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows the search controls and the list, and hides the logview tab while the log is on screen.
 */
public static String  _showlog() throws Exception{
mostCurrent._logview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._logsearchtext.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._logsearch.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._logreset.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._calclog.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows the name field and its buttons; the keyboard is left alone here and is hidden by _hidesave
 * or the button handlers.
 */
public static String  _showsave() throws Exception{
mostCurrent._savelabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._savename.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._savebutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._savecancel.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
