/*
 * Builds the fixed side-menu entries, each pairing a drawable icon with a text label and a null
 * third argument.
 */
package com.evvera.silderMenu;

import com.evvera.objects.HomeObject;
import com.evvera.quotes.R;

import java.util.ArrayList;

public class SliderMenu
{
	/**
	 * Builds a new list of nine entries on every call, so changes a caller makes to one returned
	 * list do not carry into later calls.
	 */
	public ArrayList<HomeObject> getDataSource()
	{
		// The entries keep the order in which they are added.
		ArrayList<HomeObject> obj = new ArrayList<HomeObject>();

		obj.add(new HomeObject(R.drawable.side_icon_settings,
				"App Settings", null));

		obj.add(new HomeObject(R.drawable.side_icon_update,
				"App Updates", null));

		obj.add(new HomeObject(R.drawable.side_icon_feedback,
				"Feedback", null));

		obj.add(new HomeObject(R.drawable.side_icon_rate, "Rate App",
				null));

		obj.add(new HomeObject(R.drawable.side_icon_share,
				"Share App", null));

		obj.add(new HomeObject(R.drawable.side_icon_like,
				"Like App", null));

		obj.add(new HomeObject(R.drawable.side_icon_gplus,
				"Google Plus", null));

		obj.add(new HomeObject(R.drawable.side_icon_facebook,
				"Like Us", null));
		
		obj.add(new HomeObject(R.drawable.side_icon_free,
				"Free Apps", null));

		return obj;
	}
}
