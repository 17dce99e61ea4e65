// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

/** A view of the activity's layout, bound by ActivityWrapper.LoadLayout. */
public class ViewWrapper<T extends View> extends ObjectWrapper<T> {
	/** How many views LoadLayout has bound since the current activity was laid out. */
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Takes the view and has a click on it raise eventName_click, where the activity has that sub. */
	protected void bind(final BA ba, final String eventName, T view) {
		setObject(view);
		this.ba = ba;
		this.eventName = eventName;
		lastId++;
		if (ba.subExists(eventName + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Places the view at left, top with the given width and height, in pixels. */
	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}
}
