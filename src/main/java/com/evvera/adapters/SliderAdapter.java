/*
 * Backs the drawer ListViews: getView builds each row from the shared list, showing or hiding the
 * icon, setting the text, then applying the stored font and a per-position animation through
 * Common. The list is held by reference, so edits to it appear after notifyDataSetChanged.
 */
package com.evvera.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvera.commons.Common;
import com.evvera.objects.HomeObject;
import com.evvera.quotes.R;

import java.util.ArrayList;

/**
 * Drawer rows: the entry's icon, when showIcons is set and it has one, and its text in the user's
 * font. Rows are rebuilt on every notifyDataSetChanged, so a new font or animation setting shows at
 * once.
 */
public class SliderAdapter extends BaseAdapter {
	Context context;
	ArrayList<HomeObject> list;
	boolean showIcons;
	Common c;

	public SliderAdapter(Context context, ArrayList<HomeObject> list, boolean showIcons) {
		this.context = context;
		this.list = list;
		this.showIcons = showIcons;
		c = new Common(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HomeObject getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an entry's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated every time, so no old font or
		// animation carries over.
		View row = LayoutInflater.from(context).inflate(R.layout.slider_row, parent, false);
		HomeObject h = list.get(position);

		ImageView icon = (ImageView) row.findViewById(R.id.row_icon);
		// A null image hides the icon even when showIcons is true.
		if (showIcons && h.getImage() != null) {
			icon.setImageResource(h.getImage());
		} else {
			icon.setVisibility(View.GONE);
		}

		TextView text = (TextView) row.findViewById(R.id.row_text);
		text.setText(h.getText());
		c.setUserFont(context, text, 18);
		c.animateView3(position, row);
		return row;
	}
}
