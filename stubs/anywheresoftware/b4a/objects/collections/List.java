// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;

/** A list of values, as Common.ArrayToList makes it. */
public class List extends ObjectWrapper<java.util.List<Object>> {
}
