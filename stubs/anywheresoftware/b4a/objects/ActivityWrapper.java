// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The activity's root layout. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		this.ba = ba;
		this.eventName = eventName;
	}

	public Activity getActivity() {
		return ba.activity;
	}

	/**
	 * Inflates res/layout/(name in lower case) into the activity's layout. Each new view whose id
	 * name matches an activity field _(id) goes into that field's wrapper, with its events.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void LoadLayout(String name, BA ba) throws Exception {
		Resources res = ba.activity.getResources();
		int first = getObject().getChildCount();
		LayoutInflater.from(ba.activity).inflate(
				res.getIdentifier(name.toLowerCase(BA.cul), "layout", ba.activity.getPackageName()), getObject(), true);
		for (int i = first; i < getObject().getChildCount(); i++) {
			View view = getObject().getChildAt(i);
			if (view.getId() == View.NO_ID)
				continue;
			String id = res.getResourceEntryName(view.getId());
			ViewWrapper wrapper = (ViewWrapper) ba.activity.getClass().getField("_" + id).get(ba.activity);
			wrapper.bind(ba, id, view);
		}
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(ba.activity.getResources(), bitmap));
	}
}
