// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/**
		 * Would start the app's starter service and run afterStart once it is up, returning false.
		 * This app has no starter service, so there is nothing to wait for: true, the caller runs it.
		 */
		public static boolean startFromActivity(BA processBA, Runnable afterStart, boolean fromActivity) {
			return true;
		}
	}
}
