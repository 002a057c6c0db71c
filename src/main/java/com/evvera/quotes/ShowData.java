/*
 * Shows one text file, whose path arrives in the fragment arguments, inside a WebView styled with
 * the saved font name and size. onCreateView fetches the path and, only when it is present, sets
 * the page title and calls setData. setData fills in defaults for missing settings, wraps the file
 * content in an HTML page and loads it. myWebClient shows the activity progress bar while the page
 * loads.
 */
package com.evvera.quotes;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvera.commons.Common;

public class ShowData extends Fragment{

	String selected_file = "";
	Common c;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.show_data, container, false);
		c = new Common(getActivity());
		
		/*---------------------------------------------------------------------------------
		 * ------ Retrieve the file name that was passed by another activity or fragment --
		 * ---------------------------------------------------------------------------------*/
		String folder_name = getString(R.string.param_folder_name);
		// getArguments must be non-null. SubList stores the path under this same key when it opens
		// this fragment.
		selected_file = getArguments().getString(folder_name);
		
		if (selected_file != null){
			c.setPageTitle(selected_file);
			setData(rootView);
		}
		return rootView;
	}
	
	void setData(View view){
		
		Common c = new Common(getActivity());
		
		/*---------------- Check saved settings -------------*/
		int curFontSize =Integer.parseInt(c.getFromPref(getActivity().getString(R.string.fontsize)));
		// A stored size of 0 or less counts as unset: it becomes 3 and is written back, so later
		// screens also read 3.
		if (curFontSize <= 0){
			curFontSize = 3;
			c.saveToPreferences(getActivity().getString(R.string.fontsize), curFontSize + "");
		}
		/*----------- Font name ---------------*/
		String selectedFontName = c.getFromPref(getActivity().getString(R.string.fontname));
		// The font name value "0" marks an unset preference; it is replaced by the default font
		// name resource and saved.
		if (selectedFontName.equalsIgnoreCase("0")){
			selectedFontName = getActivity().getString(R.string.default_font_name);
			c.saveToPreferences(getActivity().getString(R.string.fontname), selectedFontName);
		}

		WebView webview = (WebView)view.findViewById(R.id.txt_loading);
		
		String data = c.readFile(selected_file);
		
		//---- Adding font to WebView -----		
		String head = "<head><style type='text/css'>@font-face {font-family: MyFont;"
		+ "src: url('file:///android_asset/fonts/" + selectedFontName + ".ttf')}"
		+ "body {font-family: MyFont;font-size: medium;text-align: justify;}</style></head>";
		// The size goes into the font tag's size attribute, so a size of 3 gives size='3px'.
		data = "<html>" + head + "<body bgcolor='#FFF'><font size='"+ curFontSize +"px' >" + data + "</font></body></html>";	
		//--- Assets folder path is needed to read the images from assets.
		webview.loadDataWithBaseURL("file:///android_asset/" + selected_file, data, "text/html", "utf-8", null);
		System.out.println(data);
		//---- Enable WebView
		WebSettings webSettings = webview.getSettings();
		// Setting a client keeps link navigation inside this WebView and routes page start and
		// finish events to the progress bar code below.
		webview.setWebViewClient(new myWebClient());
		webSettings.setSupportZoom(true); // Allows WebView to use its built-in zoom mechanisms.
		webSettings.setBuiltInZoomControls(true); // Boolean Whether the WebView should use its built-in zoom mechanisms.
	}
	
	/*
	 * Custom class for WebViewClient to handle progress bar.
	 */
	 public class myWebClient extends WebViewClient{
		 @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The fragment may be detached when the page callback arrives, so a null activity is
			// skipped.
			if (getActivity() != null) getActivity().setProgressBarVisibility(true);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the requested URL itself.
			return false;
		}
	      @Override
	      public void onPageFinished(WebView view, String url) {
	              super.onPageFinished(view, url);
	              if (getActivity() != null) getActivity().setProgressBarVisibility(false);
	      }
	 }
}
