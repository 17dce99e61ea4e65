// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/** The message box on screen; a modal one runs the main looper's messages until a button is pressed. */
public class Msgbox {
	public static boolean isDismissing;
	static AlertDialog visible;
	static boolean modalOpen;

	public static void show(AlertDialog dialog) {
		dismiss(false);
		visible = dialog;
		dialog.show();
	}

	/** Dismisses the message box on screen; a modal one waiting for its answer only when includeModal. */
	public static void dismiss(boolean includeModal) {
		if (visible == null || (modalOpen && !includeModal))
			return;
		isDismissing = true;
		visible.dismiss();
		visible = null;
	}

	/** Takes and handles the main looper's messages until done says the dialog is answered. */
	public static void waitFor(AlertDialog dialog, Object[] done) {
		modalOpen = true;
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (done[0] == null && visible == dialog) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			modalOpen = false;
		}
	}
}
