/*
 * Lets the user pick a text size from 1 to 5, a font from a fixed list of Roboto names, and
 * whether animations are off, and stores all three as string preferences through Common.
 * onCreateView reads the saved values to preselect the two spinners and the checkbox. The checkbox
 * listener keeps disableAnim in step with the box. The Done handler writes everything back, closes
 * the screen and asks the host HomePage to refresh its drawer and action bar fonts.
 */
package com.evvera.quotes;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evvera.commons.Common;

public class SelectFont extends Fragment{
	
	/**
	 * Order matters here: this array backs the font name spinner, and selectedFontName returns an
	 * index into it, so an index and a spinner position always agree.
	 */
	String fontNames[] = new String[]{
			"Roboto-Regular", "Roboto-Black","Roboto-Bold", "Roboto-Light",
			"Roboto-Medium", "Roboto-Thin",	"RobotoCondensed-Bold",
			"RobotoCondensed-Light", "RobotoCondensed-Regular"};
	
	/**
	 * Animation setting as "1" (off) or "0". This field, not the checkbox read at that moment, is
	 * what Done saves.
	 */
	String disableAnim = "0";
	CheckBox toggleAnimations;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Common.setTitle(getActivity(), getActivity().getString(R.string.select_font));
		View rootView = inflater.inflate(R.layout.select_font,
				container, false);
		
		TextView fontTitle		= (TextView)rootView.findViewById(R.id.select_font_title);
		TextView fontNameTitle	= (TextView)rootView.findViewById(R.id.select_font_name);
		TextView fontsizeDis	= (TextView)rootView.findViewById(R.id.font_size_disclaimer);
		Button done				= (Button)rootView.findViewById(R.id.button_done_font);
		toggleAnimations		= (CheckBox)rootView.findViewById(R.id.toggle_animations);
		
		Common.setFont(getActivity(), fontTitle, 16);
		Common.setFont(getActivity(), fontNameTitle, 16);
		Common.setFont(getActivity(), fontsizeDis, 16);
		final Common c = new Common(getActivity());
		
		String stringSize =c.getFromPref(getActivity().getString(R.string.fontsize));
		// The size preference must hold an integer string, or parseInt throws
		// NumberFormatException.
		final int selectedFont = Integer.parseInt(stringSize);
		
		//---- Font Size Spinner		
		final Spinner fontSpinner = (Spinner) rootView.findViewById(R.id.font_spinner);
		final Spinner fontNamesSpinner = (Spinner) rootView.findViewById(R.id.font_name_spinner);
		
		String[] fontSizes = new String[] { "1", "2", "3", "4", "5" };
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
        		getActivity(),android.R.layout.simple_spinner_item, fontSizes);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(spinnerArrayAdapter);
        
        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(
        		getActivity(),android.R.layout.simple_spinner_item, fontNames);
        spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontNamesSpinner.setAdapter(spinnerArrayAdapter1);
        
        // Sizes are the texts "1" to "5" at positions 0 to 4, so a stored 3 selects position 2. A
        // value of 0 or less leaves the spinner on its first entry, "1".
        if (selectedFont > 0){
        	fontSpinner.setSelection(selectedFont - 1);
        }
        
        fontNamesSpinner.setSelection(selectedFontName(c.getFromPref(getActivity().getString(R.string.fontname))));
		
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				c.saveToPreferences(getActivity().getString(R.string.fontname), 
						fontNamesSpinner.getSelectedItem().toString());
				
				c.saveToPreferences(getActivity().getString(R.string.fontsize), 
						fontSpinner.getSelectedItem().toString());
				
				getActivity().getFragmentManager().popBackStack();
				//-- Toggle animation
				c.saveToPreferences(getActivity().getString(R.string.disable_animation_key), disableAnim);
				
				Toast.makeText(getActivity(), "Settings applied successfully", Toast.LENGTH_SHORT).show();
				//---- Changing fonts of drawers
				((HomePage)getActivity()).leftDrawerListChanged();
				((HomePage)getActivity()).rightDrawerListChanged();
				((HomePage)getActivity()).setFontForActionBarTitle();
			}
		});
		
		//----- For disable animation
		if (c.getFromPref(getActivity().getString(R.string.disable_animation_key)).equalsIgnoreCase("1")){
			// setChecked runs before the listener below is attached, so no callback fires here and
			// disableAnim has to be set by hand on the next line.
			toggleAnimations.setChecked(true);
			disableAnim = "1";
		}

		toggleAnimations.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					disableAnim = "1";
				} else {
					disableAnim = "0";
				}
			}
		});
		return rootView;
	}
	
	/**
	 * Returns the index of the array entry equal to setFontName ignoring case; for example,
	 * "robotocondensed-light" gives 7. With no match, or a null argument, it returns 0, which is
	 * "Roboto-Regular". The loop does not stop early, so a later match would win.
	 */
	int selectedFontName(String setFontName){
		int selindex = 0;
		
		for (int y = 0; y < fontNames.length; y++){
			if (fontNames[y].equalsIgnoreCase(setFontName)){
				selindex = y;
			}
		}
		return selindex;
	}
}
