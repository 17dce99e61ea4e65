// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options-menu item that an activity adds; its click raises eventName + "_click". */
public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
