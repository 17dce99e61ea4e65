// Stand-in for part of the anywheresoftware.b4a runtime, written for this app from its calls; not the runtime itself.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** A list of two-line rows, each with a value; a tap raises eventName_itemclick(position, value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private TwoLinesLayout twoLines;
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return rows.size();
		}

		public Object getItem(int position) {
			return rows.get(position)[2];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			row.addView(styled(twoLines.Label, rows.get(position)[0]));
			row.addView(styled(twoLines.SecondLabel, rows.get(position)[1]));
			return row;
		}
	};

	/** The two labels whose style every row's lines take. */
	public static class TwoLinesLayout {
		public TextView Label;
		public TextView SecondLabel;
	}

	private static TextView styled(TextView style, Object text) {
		TextView line = new TextView(style.getContext());
		line.setTextColor(style.getTextColors());
		line.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
		line.setText((CharSequence) text);
		return line;
	}

	@Override
	protected void bind(final BA ba, final String eventName, ListView view) {
		super.bind(ba, eventName, view);
		twoLines = new TwoLinesLayout();
		twoLines.Label = new TextView(view.getContext());
		twoLines.SecondLabel = new TextView(view.getContext());
		view.setAdapter(adapter);
		// Only item clicks are wired in this stub; B4A's ListView also raises
		// eventName_itemlongclick(position, value) on a long press.
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ba.raiseEvent(parent, eventName + "_itemclick", position, adapter.getItem(position));
			}
		});
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public void AddTwoLines2(CharSequence line1, CharSequence line2, Object value) {
		rows.add(new Object[] {line1, line2, value});
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}
}
