/*
 * Fills a grid of HomeObject entries in one of two modes chosen from the fragment arguments. With
 * a folder path, it lists that folder through Common, reads each file and wraps its text in an
 * HTML page styled with the saved font name and size. Without a folder path, it shows a non-empty
 * search result list passed in the arguments. Tapping an entry opens ShowData for a path with the
 * file extension and another SubList for anything else. Both are opened with the path under the
 * same argument key, so folders can be browsed one level at a time.
 */
package com.evvera.quotes;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.evvera.adapters.CenterListAdapter;
import com.evvera.commons.Common;
import com.evvera.objects.HomeObject;

import java.io.File;
import java.util.ArrayList;

public class SubList extends Fragment {
	String selected_folder = null;
	View rootView;
	/**
	 * Used only in search mode, to build the page title.
	 */
	String searchValue = null;
	/**
	 * Holds the grid's entries. In folder mode, any list passed in the arguments is replaced by
	 * one built from the folder.
	 */
	ArrayList<HomeObject> searchResults = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.section1, container, false);
		final Common c = new Common(getActivity());

		/*---------------------------------------------------------------------------------
		 * --- Retrieve folder name that was passed by another activity or fragment ---
		 * ---------------------------------------------------------------------------------*/
		String folder_name	= getString(R.string.param_folder_name);
		String s_results 	= getString(R.string.searchresults);
		String search_text	= getString(R.string.search_value);
		selected_folder 	= getArguments().getString(folder_name);
		searchResults		= getArguments().getParcelableArrayList(s_results);
		searchValue			= getArguments().getString(search_text);
		
		// The folder path takes precedence: when it is present, any search results in the
		// arguments are ignored. With neither a folder nor a non-empty result list, no adapter is
		// set and the grid stays empty.
		if (selected_folder != null){
			
			c.setPageTitle(selected_folder);
			
			String[] folder_array	= c.getFiles(selected_folder);
			
			/*--------------- Get content of all the files ----------------*/
			
			searchResults = new ArrayList<HomeObject>();
			/*---------------- Check saved settings -------------*/
			int curFontSize = Integer.parseInt(c.getFromPref(getActivity().getString(R.string.fontsize)));
			// Uses the same defaults as ShowData: a size of 0 or less becomes 3 and is saved, and
			// the font name "0" becomes the default font resource.
			if (curFontSize <= 0){
				curFontSize = 3;
				c.saveToPreferences(getActivity().getString(R.string.fontsize), curFontSize + "");
			}
			/*----------- Font name ---------------*/
			String selectedFontName = c.getFromPref(getActivity().getString(R.string.fontname));
			
			if (selectedFontName.equalsIgnoreCase("0")){
				selectedFontName = getActivity().getString(R.string.default_font_name);
				c.saveToPreferences(getActivity().getString(R.string.fontname), selectedFontName);
			}
			//---- Adding font to WebView -----		
			String head = "<head><style type='text/css'>@font-face {font-family: MyFont;"
					+ "src: url('file:///android_asset/fonts/" + selectedFontName + ".ttf')}"
					+ "body {font-family: MyFont;font-size: medium;text-align: justify;}</style></head>";
			for (String string : folder_array) {
				// Builds the child path; for example, folder "poems" and entry "a" give "poems/a"
				// with Android's "/" separator. A tap later passes this path on.
				String fileToRead = selected_folder + File.separator + string;
				String text = c.readFile(fileToRead);
				String data = "<html>" + head + "<body bgcolor='#FFF'><font size='"+ curFontSize +"px' >" + text + "</font></body></html>";	

				// The first constructor argument is null here; the other two are the HTML page and
				// the path.
				HomeObject obj = new HomeObject(null, data, fileToRead);
				searchResults.add(obj);
			}
			setTheList(false);

			/*------ This is from search activity --------*/
		} else if (searchResults != null && searchResults.size() > 0) {
			// searchValue must be non-null in this branch, or trim throws.
			c.setPageTitle(getActivity().getString(R.string.search_results) + " '" + searchValue.trim() + "'");
			setTheList(true);
		}
		return rootView;
	}

	/*---------------------------------------------------------------------------------
 * ------ Shows the entries in the grid and opens the tapped one
 * ----------------------------------------------------------------------------------*/

	void setTheList(final Boolean comingFromSearch){

		GridView grid = (GridView)rootView.findViewById(R.id.grid);

		// The adapter and the click handler share searchResults, so a grid position indexes the
		// same list.
		ArrayAdapter<HomeObject> adapter = new CenterListAdapter(getActivity(), searchResults);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String file_new = searchResults.get(position).getDirectory();
				Bundle args = new Bundle();
				Fragment fragment;
				// Only the suffix decides: a path ending with the file extension string opens as a
				// page, and any other path is treated as a folder.
				if (file_new.endsWith(getString(R.string.file_extension))){
					fragment = new ShowData();
				} else {
					fragment =  new SubList();
				}
				/*---- Adding path to load next file ----*/
				args.putString(getString(R.string.param_folder_name),
						file_new);
				Common.addFragment(getActivity(), 
						fragment, args, null, true);
			}
		});
	}
}
