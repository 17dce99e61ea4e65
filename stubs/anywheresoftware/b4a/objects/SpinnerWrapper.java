// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

/** A drop-down list of strings; a pick raises eventName_itemclick(position, value). */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;

	@Override
	protected void bind(final BA ba, final String eventName, Spinner view) {
		super.bind(ba, eventName, view);
		items = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item);
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		view.setAdapter(items);
		view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				ba.raiseEvent(parent, eventName + "_itemclick", position, items.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		items.add(item);
	}

	public String getSelectedItem() {
		return items.getItem(getSelectedIndex());
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}
}
