/*
 * Runs the main screen: a drawer layout with a left list of content sections, a right list of
 * options, a content frame for the chosen section, action-bar search and ads. Choosing a left item
 * only records its path; populateMainList swaps the page when the left drawer closes, and once at
 * start-up. A path ending in the file extension is shown by ShowData, any other by SubList. The
 * two open flags mirror the drawer listener, so at most one drawer stays open, and back presses
 * close drawers before popping fragments or leaving.
 */
package com.evvera.quotes;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.valnera.ad.GoogleAd;
import com.evvera.adapters.ListAdapter;
import com.evvera.adapters.SliderAdapter;
import com.evvera.commons.Common;
import com.evvera.objects.HomeObject;
import com.evvera.silderMenu.SliderMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomePage extends Activity {
	Common c;

	private DrawerLayout mDrawerLayout;
	private ListView mLeftDrawerList;
	private ListView mRightDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Set only by the drawer listener once a drawer has finished opening or closing; the open and
	 * close helpers read these flags to decide whether to act.
	 */
	private Boolean rightDrawerOpened = false;
	private Boolean leftDrawerOpened = false;
	/**
	 * -1 differs from every list position, so the first populateMainList call always loads a page.
	 */
	int lastSelectedPosition = -1;
	ListAdapter leftSliderAdapter = null;
	SliderAdapter rightSliderAdapter = null;
	SearchView searchView;
	int currentLeftPosition = 0;
	String curLeftPath = "";
	ArrayList<HomeObject> leftSliderOptions;
	private MenuItem searchMenuItem;
	private final String TAG = "EG";
	GoogleAd gAd;

	/**
	 * An existing banner is removed through removeAdmobBannerAd before a new GoogleAd is made; the
	 * lifecycle methods below use the gAd created here.
	 */
	public void initGoogleBanner() {

		if (gAd == null) {
			Log.d(TAG, "Showing Admob Banner");
		} else {
			Log.d(TAG, "Removing & Showing Admob Banner");
			gAd.removeAdmobBannerAd();
		}

		gAd = new GoogleAd(this);

		gAd.initBannerAd(R.id.ad_linear, getString(R.string.admob_banner_key));
	}

	/**
	 * Does nothing until initGoogleBanner has created gAd, which is why onCreate calls this
	 * afterwards.
	 */
	public void showAdMobInterstitials(int freq) {
		if (gAd != null) {
			Log.d(TAG, "Showing Admob Interstitials");
			gAd.initInterstitialsAd(getString(R.string.admob_key_interstitial),
					freq);
		}

	}

	public MenuItem getSearchMenuItem() {

		return searchMenuItem;
	}

	@Override
	public void onBackPressed() {
		// In both branches an open drawer is closed first, so a back press never exits or pops a
		// fragment while a drawer is showing.
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			if (leftDrawerOpened || rightDrawerOpened) {
				closeLeftDrawer();
				closeRightDrawer();
			} else {
				// A stored closing count that is divisible by 10 shows the exit alert; any other
				// count shows an AppBrain interstitial and finishes. For example, 9 finishes and
				// saves 10, and the next back press sees 10 and shows the alert.
				int closingNum = Integer.parseInt(c
						.getFromPref(getString(R.string.app_closing_key)));
				if ((closingNum % 10) == 0) {
					c.showExitAlert();
				} else {
					AppBrain.getAds().showInterstitial(HomePage.this);
					finish();
				}
				closingNum++;
				c.saveToPreferences(getString(R.string.app_closing_key),
						String.valueOf(closingNum));

			}

		} else {
			if (leftDrawerOpened || rightDrawerOpened) {
				closeLeftDrawer();
				closeRightDrawer();
			} else {
				getFragmentManager().popBackStack();
			}

		}
	}

	void marqueeActionBarTitle(TextView actionBarTitleView) {

		// Marquee effect on title

		actionBarTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without end; the text scrolls only while the view is selected and
		// focused, which is what the calls that follow set up.
		actionBarTitleView.setMarqueeRepeatLimit(-1);
		actionBarTitleView.setFocusable(true);
		actionBarTitleView.setSingleLine(true);
		actionBarTitleView.setSelected(true);
		actionBarTitleView.setFocusableInTouchMode(true);
		actionBarTitleView.requestFocus();
	}

	void setFontForActionBarTitle() {

		// change the font for action bar title

		try {
			getActionBar().setTitle(getString(R.string.app_title));
			getActionBar().setDisplayHomeAsUpEnabled(true);
			// Looks up the platform's own action bar title view by its id name in the "android"
			// package; if the id is not found, the view lookup gives null and no font is applied.
			int actionBarTitle = Resources.getSystem().getIdentifier(
					"action_bar_title", "id", "android");

			TextView actionBarTitleView = (TextView) getWindow()
					.findViewById(actionBarTitle);

			if (actionBarTitleView != null)
				c.setUserFont(this, actionBarTitleView,
						getResources().getInteger(
								R.integer.action_bar_title_font_size));

			// Runs only above Gingerbread MR1 (API 10). Any exception in this block, including one
			// from a missing title view, is caught and only printed.
			if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
				marqueeActionBarTitle(actionBarTitleView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// progressBar
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().show();
		// c must exist before setFontForActionBarTitle and the drawer setup, because both use it.
		c = new Common(this);

		setContentView(R.layout.activity_main);
		AppBrain.init(this);

		setFontForActionBarTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mRightDrawerList = (ListView) findViewById(R.id.right_drawer);
		mLeftDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		mRightDrawerList
				.setOnItemClickListener(new RightDrawerItemClickListener());
		mLeftDrawerList
				.setOnItemClickListener(new LeftDrawerItemClickListener());

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			public void onDrawerClosed(View view) {

				if (view.getId() == R.id.left_drawer) {
					leftDrawerOpened = false;
					populateMainList();
				} else {
					rightDrawerOpened = false;

				}
			}

			@Override
			public void onDrawerOpened(View view) {

				// Opening either drawer closes the other one.
				if (view.getId() == R.id.left_drawer) {
					closeRightDrawer();
					leftDrawerOpened = true;
				} else {
					closeLeftDrawer();
					rightDrawerOpened = true;

				}
			}

		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The left options must be loaded before selectLeftListItem(0) reads its first entry, and
		// the left adapter must exist before populateMainList notifies it.
		setLeftSliderOptions();
		setRightSliderOptions();
		selectLeftListItem(0);
		// A stored "0" means the slide demo has not run yet, so it is scheduled for 2000 ms later;
		// the first page loads in both branches.
		if (c.getFromPref(getString(R.string.slider_demo_key)).equalsIgnoreCase(
				"0")) {
			showSliderDemo(2000);
			populateMainList();
		} else {
			populateMainList();
		}

		c.showUpdates();
		initGoogleBanner();
		showAdMobInterstitials(30);

	}

	void populateMainList() {
		// Reloads only when the chosen left position has changed since the last load, so closing
		// the left drawer without a new choice keeps the current page and its back stack.
		if (lastSelectedPosition != currentLeftPosition) {
			c.setPageTitle(curLeftPath);
			setPage(curLeftPath);
			lastSelectedPosition = currentLeftPosition;
			leftSliderAdapter.notifyDataSetChanged();
		}

		setProgressBarIndeterminateVisibility(false);

	}

	// Show demo to slide from left

	void showSliderDemo(int ms) {
		// The Timer runs its task once on a background thread after ms milliseconds and cancels
		// itself; the drawer, toast and preference work is posted back to the UI thread, and
		// saving "1" stops onCreate from scheduling the demo again.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						openLeftDrawer();
						c.showToast(getString(R.string.left_slide_demo_text));
						c.saveToPreferences(getString(R.string.slider_demo_key),
								"1");
					}
				});

			}
		}, ms);
	}

	public void leftDrawerListChanged() {
		leftSliderAdapter.notifyDataSetChanged();
	}

	public void rightDrawerListChanged() {
		rightSliderAdapter.notifyDataSetChanged();
	}

	public void setLeftSliderOptions() {

		// Adapter for left sliding drawer

		leftSliderOptions = (new Common(this)).parentContentsList();

		leftSliderAdapter = new ListAdapter(this, leftSliderOptions);
		mLeftDrawerList.setAdapter(leftSliderAdapter);

		// Update the page title
		c.setPageTitle(leftSliderOptions.get(0).getText());

	}

	public void setRightSliderOptions() {

		// Adapter for right sliding drawer
		ArrayList<HomeObject> sliderOptions = (new SliderMenu()).getDataSource();

		rightSliderAdapter = new SliderAdapter(this, sliderOptions, true);
		mRightDrawerList.setAdapter(rightSliderAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		searchMenuItem = menu.findItem(R.id.search);
		searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				ArrayList<HomeObject> results = new ArrayList<HomeObject>();
				// Both the query and each file's text are lowercased, so "Love" matches a file
				// containing "LOVE".
				addMatches(getString(R.string.parent_folder), query.toLowerCase(), results);
				Bundle args = new Bundle();
				args.putParcelableArrayList(getString(R.string.searchresults), results);
				args.putString(getString(R.string.search_value), query);
				Common.addFragment(HomePage.this, new SubList(), args, null, true);
				// Collapsing the item closes the search field after the results fragment is added;
				// returning true marks the submit as handled.
				searchMenuItem.collapseActionView();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		return true;
	}

	/**
	 * Adds the file at path, or each file below the folder at path, whose text holds query.
	 */
	void addMatches(String path, String query, ArrayList<HomeObject> results) {
		// A path ending in the file extension is read as a file; any other path is treated as a
		// folder and searched depth-first through c.getFiles.
		if (path.endsWith(getString(R.string.file_extension))) {
			String text = c.readFile(path);
			if (text.toLowerCase().contains(query)) {
				results.add(new HomeObject(null, text, path));
			}
		} else {
			for (String name : c.getFiles(path)) {
				addMatches(path + File.separator + name, query, results);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		gAd.onAdResume();
	}

	@Override
	protected void onPause() {
		gAd.onAdPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		gAd.onAdDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The drawer toggle sees the item first and handles the home button; only items it does
		// not consume reach the switch. switchSuper stays true unless the default case takes
		// super's result.
		boolean switchSuper = true;
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {

			case R.id.options:

				// openRightDrawer closes the drawer instead if it is already open, so this item
				// toggles it.
				openRightDrawer();
				closeLeftDrawer();
				break;

			default:
				openLeftDrawer();
				closeRightDrawer();
				switchSuper = super.onOptionsItemSelected(item);
				break;
			}
		}

		return switchSuper;
	}

	public void closeRightDrawer() {
		if (rightDrawerOpened) {
			mDrawerLayout.closeDrawer(GravityCompat.END);
		}
	}

	public void openRightDrawer() {

		if (!rightDrawerOpened) {

			mDrawerLayout.openDrawer(GravityCompat.END);

		} else {
			closeRightDrawer();
		}
	}

	public void closeLeftDrawer() {
		if (leftDrawerOpened) {
			mDrawerLayout.closeDrawer(GravityCompat.START);
		}
	}

	public void openLeftDrawer() {
		if (!leftDrawerOpened) {
			mDrawerLayout.openDrawer(GravityCompat.START);
		}
	}

	void setPage(String path) {

		setProgressBarIndeterminateVisibility(true);
		// Clearing the back stack makes the new page the root; the replace below is not added to
		// the back stack.
		clearBackStack();

		Fragment fragment = null; // create new fragment object

		if (path.endsWith(getString(R.string.file_extension))) {
			fragment = new ShowData();
		} else {
			fragment = new SubList();
		}

		Bundle args = new Bundle();
		args.putString(getString(R.string.param_folder_name), path);
		fragment.setArguments(args);
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();

	}

	private void clearBackStack() {
		FragmentManager manager = getFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			FragmentManager.BackStackEntry first = manager
					.getBackStackEntryAt(0);
			// Popping inclusively to the first entry's id removes every entry; an empty stack is
			// left alone.
			manager.popBackStack(first.getId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);

		}

	}

	private void selectLeftListItem(int position) {

		// Remember the selected left list item; the main list loads when the drawer closes
		closeLeftDrawer();
		curLeftPath = leftSliderOptions.get(position).getDirectory();
		currentLeftPosition = position;

	}

	private class LeftDrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectLeftListItem(position);
		}
	}

	private void selectRightListItem(int position) {
		rightSliderAdapter.notifyDataSetChanged();
		mDrawerLayout.closeDrawer(mRightDrawerList);

		Common common = new Common(this);

		// Positions 0 to 8 each run one action; any other position only closes the drawer.
		switch (position) {

		case 0:
			// Select Fonts
			Common.addFragment(this, new SelectFont(), null, null, true);

			break;

		case 1:

			common.showUpdateDialog();

			break;

		case 2:

			common.sendMail(
					Integer.parseInt(getString(R.string.FEEDBACK_INDICATOR)),
					"Feedback - " + getString(R.string.app_name), "");

			break;

		case 3:

			common.openUrl(getString(R.string.share_app_path) + getPackageName());

			break;

		case 4:

			common.sendMail(
					Integer.parseInt(getString(R.string.SHARE_INDICATOR)),
					"Download " + getString(R.string.app_name),
					"Get this awesome app from the store..\n"
							+ getString(R.string.share_app_path)
							+ getPackageName());
			break;

		case 5:

			common.openUrl(getString(R.string.facebook_page));

			break;

		case 6:

			common.openUrl(getString(R.string.google_plus_page));

			break;
		case 7:

			common.openUrl(getString(R.string.company_facebook_page));

			break;

		case 8:

			AppBrain.getAds().showOfferWall(this);

			break;
		}

	}

	private class RightDrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectRightListItem(position);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle's icon with the drawer state after the activity's saved state is
		// restored.
		mDrawerToggle.syncState();
	}

}
