/*
 * Turns each HomeObject into a grid cell that renders its text as HTML, and passes taps on that
 * page back to the grid as item clicks, so the grid's click listener handles them.
 */
package com.evvera.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evvera.commons.Common;
import com.evvera.objects.HomeObject;
import com.evvera.quotes.R;

import java.util.ArrayList;

/**
 * Grid rows: each entry's text is an HTML page, shown in a WebView whose base URL lets its head
 * load fonts from the assets.
 */
public class CenterListAdapter extends ArrayAdapter<HomeObject> {
	Common c;

	public CenterListAdapter(Context context, ArrayList<HomeObject> list) {
		super(context, R.layout.grid_row, list);
		// One Common per adapter, shared by every row it builds.
		c = new Common(context);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// convertView is never reused: each call inflates and loads a fresh WebView, so scrolling
		// back reloads the page.
		final WebView row = (WebView) LayoutInflater.from(getContext()).inflate(R.layout.grid_row, parent, false);
		row.loadDataWithBaseURL("file:///android_asset/", getItem(position).getText(), "text/html", "utf-8", null);
		// The WebView takes every touch, so a tap is handed on to the grid as an item click.
		row.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					((AdapterView<?>) parent).performItemClick(row, position, getItemId(position));
				}
				// Returning true consumes the whole gesture, so the WebView itself never scrolls
				// or follows links on touch.
				return true;
			}
		});
		c.animateView(position, row);
		return row;
	}
}
