/*
 * Passes false as showIcons, so every row hides its icon view.
 */
package com.evvera.adapters;

import android.content.Context;

import com.evvera.objects.HomeObject;

import java.util.ArrayList;

/**
 * Left drawer rows: the drawer rows without icons.
 */
public class ListAdapter extends SliderAdapter {

	public ListAdapter(Context context, ArrayList<HomeObject> list) {
		super(context, list, false);
	}
}
