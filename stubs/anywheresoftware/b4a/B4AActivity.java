// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a;

/** Marks an activity that the runtime drives through a BA. */
public interface B4AActivity {
}
