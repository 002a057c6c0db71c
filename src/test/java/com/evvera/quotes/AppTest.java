/*
 * Starts the app under Robolectric the way a user would, checks what each screen does, then checks
 * the smaller rules behind that behaviour. Tests set state through the customer_pref preferences
 * file (update flags live in myPref), start HomePage through start(), and reach drawers and pages
 * through the helpers. Nothing draws by itself, so every step that slides a drawer or swaps a page
 * is followed by frames().
 */
package com.evvera.quotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvera.commons.Common;
import com.evvera.dialogs.ConfirmationDialog;
import com.evvera.dialogs.Updates;
import com.evvera.objects.HomeObject;
import com.google.android.gms.ads.AdView;
import com.valnera.ad.GoogleAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** One test for each thing the app does, started as the app starts it, then the rules those rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * A test that wants the demo puts null for this key, which removes it, before starting
	 * HomePage.
	 */
	@Before
	public void demoAlreadySeen() {
		// The demo's timer runs on a real thread and would post into later tests.
		pref("slider_demo", "1");
	}

	@Test
	public void splashStartsHomePageAfterTwoSeconds() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Nothing is started before the looper moves, so the splash posts a delayed start rather
		// than starting at once.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Two seconds of looper time is enough to run that delayed start.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		assertEquals(HomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homePageListsBothDrawersAndOpensTheFirstEntry() {
		HomePage h = start();
		assertEquals("[Courage, Friendship, Hope]", texts(list(h, R.id.left_drawer)).toString());
		ListView right = list(h, R.id.right_drawer);
		// The right drawer holds nine entries; the last, position 8, is Free Apps and shows its
		// icon, since this drawer is built with icons.
		assertEquals(9, right.getAdapter().getCount());
		View row = right.getAdapter().getView(8, null, right);
		assertEquals("Free Apps", ((TextView) row.findViewById(R.id.row_text)).getText());
		assertEquals(View.VISIBLE, row.findViewById(R.id.row_icon).getVisibility());
		// Courage, the first left entry, is a file, so the opening page is ShowData.
		assertTrue(page(h) instanceof ShowData);
		assertEquals("Courage", h.getActionBar().getTitle());
	}

	@Test
	public void firstRunDemoOpensTheLeftDrawerOnce() throws Exception {
		pref("slider_demo", null);
		HomePage h = start();
		// The demo's timer is on a real thread, so only a wall-clock sleep lets it fire; frames
		// then slides the drawer open.
		Thread.sleep(2200);
		frames(h);
		assertTrue(drawer(h).isDrawerOpen(GravityCompat.START));
		assertEquals(h.getString(R.string.left_slide_demo_text), ShadowToast.getTextOfLatestToast());

		// A second start in the same test keeps the drawer shut, so the first run recorded the
		// demo as seen.
		HomePage again = start();
		Thread.sleep(2200);
		frames(again);
		assertFalse(drawer(again).isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void updatesShowOncePerVersionAndOnDemand() {
		HomePage h = start();
		// Searches every dialog shown so far for the Updates one, whatever else start opened.
		Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof Updates).findFirst().get();
		assertTrue(shadowOf((WebView) d.findViewById(R.id.updates)).getLastLoadData().data.contains("What is new"));
		d.findViewById(R.id.Button01).performClick();
		assertFalse(d.isShowing());
		// The flag lives in myPref, not customer_pref, and its key carries the version, so each
		// version has its own flag.
		assertEquals("yes", RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).getString("update_read1.0", null));

		start();
		// shown counts dialogs since the test began, dismissed ones included, so 1 means the
		// second start opened none.
		assertEquals(1, shown(Updates.class));
		tapRight(h, 1);
		assertEquals(2, shown(Updates.class));
	}

	@Test
	public void leftDrawerEntryOpensAFilePageOrAFolderPage() {
		HomePage h = start();
		// Friendship is a folder and opens SubList; Hope at position 2 is a file and opens
		// ShowData.
		tapLeft(h, 1);
		assertFalse(drawer(h).isDrawerOpen(GravityCompat.START));
		assertTrue(page(h) instanceof SubList);
		assertEquals("Friendship", h.getActionBar().getTitle());
		tapLeft(h, 2);
		assertTrue(page(h) instanceof ShowData);
		assertEquals("Hope", h.getActionBar().getTitle());
	}

	@Test
	public void readingAFileShowsItsTextInTheSavedFontAndSize() {
		pref("fontname", "Roboto-Bold");
		pref("fontsize", "5");
		String data = shownData(start());
		// The stored name and size appear in the HTML as fonts/<name>.ttf and size='<n>px'.
		assertTrue(data.contains("Courage is taking"));
		assertTrue(data.contains("fonts/Roboto-Bold.ttf"));
		assertTrue(data.contains("size='5px'"));

		// A page that finishes loading after the user left it.
		HomePage h = start();
		WebView web = (WebView) page(h).getView();
		// Switching pages leaves the old WebView behind; calling its onPageFinished afterwards
		// must not throw.
		tapLeft(h, 2);
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/quotes/Courage.txt");
	}

	@Test
	public void browsingAFolderOpensATappedEntryAboveItAndBackReturns() {
		HomePage h = start();
		tapLeft(h, 1);
		GridView grid = (GridView) page(h).getView();
		assertEquals(2, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(0, null, grid);
		String html = shadowOf((WebView) row).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("loyal friend") && html.contains("fonts/Roboto-Regular.ttf"));

		// A bare ACTION_UP reaches the row's touch listener, which turns it into the grid's item
		// click.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		frames(h);
		assertEquals("Loyalty", h.getActionBar().getTitle());
		assertTrue(shownData(h).contains("loyal friend"));
		// Back pops the opened file and returns to the folder page without finishing the activity.
		h.onBackPressed();
		frames(h);
		assertTrue(page(h) instanceof SubList);
		assertFalse(h.isFinishing());
	}

	@Test
	public void searchListsTheFilesThatHoldTheWordAndOpensOne() {
		HomePage h = start();
		h.searchView.setQuery("LIGHT", true);
		frames(h);
		assertEquals("Search results 'LIGHT'", h.getActionBar().getTitle());
		GridView grid = (GridView) page(h).getView();
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			paths.add(((HomeObject) grid.getAdapter().getItem(i)).getDirectory());
		}
		// Results are asset paths, sub-folders included, in listing order.
		assertEquals("[quotes/Friendship/Loyalty.txt, quotes/Hope.txt]", paths.toString());
		grid.performItemClick(null, 1, 1);
		frames(h);
		assertTrue(shownData(h).contains("morning light"));
	}

	@Test
	public void appSettingsSaveGoBackRestyleTheDrawersAndShowAgain() {
		HomePage h = start();
		tapRight(h, 0);
		View v = page(h).getView();
		((Spinner) v.findViewById(R.id.font_spinner)).setSelection(4);
		((Spinner) v.findViewById(R.id.font_name_spinner)).setSelection(2);
		((CheckBox) v.findViewById(R.id.toggle_animations)).setChecked(true);
		v.findViewById(R.id.button_done_font).performClick();
		frames(h);
		// Trace: spinner position 4 is saved as size "5", font position 2 as Roboto-Bold, and the
		// checked box as disable_animation "1".
		assertEquals("5", pref("fontsize"));
		assertEquals("Roboto-Bold", pref("fontname"));
		assertEquals("1", pref("disable_animation"));
		assertEquals("Settings applied successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(page(h) instanceof ShowData);
		TextView leftRow = (TextView) list(h, R.id.left_drawer).getChildAt(0).findViewById(R.id.row_text);
		// The left drawer rows already use the new typeface, read through Robolectric's typeface
		// shadow.
		assertEquals("fonts/Roboto-Bold.ttf", ((ShadowLegacyTypeface) Shadow.extract(leftRow.getTypeface())).getFontDescription().getFamilyName());

		tapRight(h, 0);
		v = page(h).getView();
		assertEquals(4, ((Spinner) v.findViewById(R.id.font_spinner)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) v.findViewById(R.id.font_name_spinner)).getSelectedItemPosition());
		assertTrue(((CheckBox) v.findViewById(R.id.toggle_animations)).isChecked());
	}

	@Test
	public void rowsAnimateUnlessAnimationsAreDisabled() {
		HomePage h = start();
		ListView left = list(h, R.id.left_drawer);
		assertNotNull(left.getAdapter().getView(0, null, left).getAnimation());
		pref("disable_animation", "1");
		// Same adapter, no restart: the setting is read on each getView call.
		assertNull(left.getAdapter().getView(0, null, left).getAnimation());
	}

	@Test
	public void feedbackMailsTheAppAddress() {
		// For feedback the started intent is a chooser with the mail intent in EXTRA_INTENT.
		Intent mail = tapRight(start(), 2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "feedback@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback - Quotes Reader", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareMailHasNoRecipientAndTheStoreLink() {
		Intent chooser = tapRight(start(), 4);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Download Quotes Reader", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
	}

	static final String STORE = "https://play.google.com/store/apps/details?id=com.evvera.quotes";

	@Test
	public void rateOpensTheStorePage() {
		HomePage h = start();
		assertEquals(STORE, tapRight(h, 3).getDataString());
		new Common(h).showApps();
		assertEquals("market://developer?id=Evvera", shadowOf(h).getNextStartedActivity().getDataString());
	}

	@Test
	public void pageLinksOpenTheirPages() {
		HomePage h = start();
		assertEquals("https://www.example.com/like-app", tapRight(h, 5).getDataString());
		assertEquals("https://www.example.com/plus", tapRight(h, 6).getDataString());
		assertEquals("https://www.example.com/company", tapRight(h, 7).getDataString());
	}

	@Test
	public void freeAppsShowsTheOfferWall() {
		tapRight(start(), 8);
		assertEquals("AppBrain offer wall", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void optionsToggleTheRightDrawerAndHomeOpensTheLeft() {
		HomePage h = start();
		shadowOf(h).clickMenuItem(R.id.options);
		frames(h);
		assertTrue(drawer(h).isDrawerOpen(GravityCompat.END));
		shadowOf(h).clickMenuItem(R.id.options);
		frames(h);
		assertFalse(drawer(h).isDrawerOpen(GravityCompat.END));
		shadowOf(h).clickMenuItem(android.R.id.home);
		frames(h);
		assertTrue(drawer(h).isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void backClosesADrawerThenPopsAPageThenAsksOnExit() {
		HomePage h = start();
		h.openLeftDrawer();
		frames(h);
		h.onBackPressed();
		frames(h);
		// Back first closes an open drawer without leaving the page.
		assertFalse(drawer(h).isDrawerOpen(GravityCompat.START));
		tapRight(h, 0);
		h.onBackPressed();
		frames(h);
		// With settings open, back pops to ShowData instead of exiting.
		assertTrue(page(h) instanceof ShowData);
		assertFalse(h.isFinishing());
		h.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof ConfirmationDialog);
		// Cancel on the exit confirmation is what finishes the activity here.
		exit.findViewById(R.id.Cancel).performClick();
		assertTrue(h.isFinishing());
	}

	@Test
	public void bannerShowsOnceLoadedAndFollowsTheLifecycle() {
		// Built here instead of through start() to keep the controller for pause and resume.
		ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
		// Runs the posted onAdLoaded, which makes the ad container visible.
		ShadowLooper.idleMainLooper();
		View container = controller.get().findViewById(R.id.ad_linear);
		assertEquals(View.VISIBLE, container.getVisibility());
		AdView banner = (AdView) ((android.view.ViewGroup) container).getChildAt(0);
		controller.pause();
		assertTrue(banner.isPaused());
		controller.resume();
		assertFalse(banner.isPaused());
	}

	// ---- The rules those rest on

	@Test
	public void everyTenthExitAsksAndTheOthersShowAnAdAndTheCountIsSaved() {
		// Trace: this exit reads 9, shows the AppBrain interstitial, finishes and saves 10; the
		// next reads 10, asks instead, and saves 11.
		pref("app_closing", "9");
		HomePage h = start();
		h.onBackPressed();
		assertTrue(h.isFinishing());
		assertEquals("AppBrain interstitial", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("10", pref("app_closing"));

		HomePage next = start();
		next.onBackPressed();
		assertFalse(next.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.OK).performClick();
		// OK on the confirmation opens the store page, then finishes.
		assertEquals(STORE, shadowOf(next).getNextStartedActivity().getDataString());
		assertTrue(next.isFinishing());
		assertEquals("11", pref("app_closing"));
	}

	@Test
	public void anUpdateReadForAnotherVersionStillShowsTheDialog() {
		// A read flag under the key for version 0.9 does not count for this version.
		RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit().putString("update_read0.9", "yes").commit();
		start();
		assertEquals(1, shown(Updates.class));
	}

	@Test
	public void selectedFontNameFindsAStoredNameAndFallsBackToTheFirst() {
		SelectFont f = new SelectFont();
		// A listed name gives its spinner position, 6 here; any other gives 0.
		assertEquals(6, f.selectedFontName("robotocondensed-bold"));
		assertEquals(0, f.selectedFontName("Comic"));
	}

	@Test
	public void pageTitleDropsPathAndExtensionAndEmptyGivesTheAppName() {
		HomePage h = start();
		Common c = new Common(h);
		c.setPageTitle("quotes/Friendship/Trust.txt");
		assertEquals("Trust", h.getActionBar().getTitle());
		c.setPageTitle("");
		assertEquals("Quotes Reader", h.getActionBar().getTitle());
	}

	@Test
	public void missingAssetsReadAsEmpty() {
		Common c = new Common(RuntimeEnvironment.getApplication());
		assertEquals("", c.readFile("quotes/Missing.txt"));
		assertEquals(0, c.getFiles("missing").length);
	}

	@Test
	public void aFirstReadSavesTheDefaultSizeAndFont() {
		// With no size or font stored, the first read uses size 3 and Roboto-Regular and writes
		// both back.
		assertTrue(shownData(start()).contains("size='3px'"));
		assertEquals("3", pref("fontsize"));
		assertEquals("Roboto-Regular", pref("fontname"));
	}

	@Test
	public void interstitialFrequencyIsAChanceOutOfFifty() {
		// A bare Activity keeps HomePage's own ads out of the count.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		new GoogleAd(a).initInterstitialsAd("unit", 0);
		// loadAd reports onAdLoaded through the looper, so the show decision happens only when it
		// idles.
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// 0 gave no dialog; 50, the top of the range, gives one on the first try.
		new GoogleAd(a).initInterstitialsAd("unit", 50);
		ShadowLooper.idleMainLooper();
		assertEquals("Interstitial ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	// ---- Helpers

	static HomePage start() {
		// setup runs create, start and resume; frames then lets opening slides and page changes
		// settle.
		HomePage h = Robolectric.buildActivity(HomePage.class).setup().get();
		frames(h);
		return h;
	}

	/** Robolectric draws no frames, so drawer slides only move while the test draws the window. */
	static void frames(Activity a) {
		// A 1x1 target is enough: drawing only drives animations, and the pixels are discarded.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// 40 steps of 16 ms, about one 60 Hz frame each, give 640 ms, enough for a drawer slide to
		// finish.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			a.getWindow().getDecorView().draw(canvas);
		}
	}

	static SharedPreferences prefs() {
		// Same file the app reads its settings from, so values set here steer the app.
		return RuntimeEnvironment.getApplication().getSharedPreferences("customer_pref", 0);
	}

	static void pref(String key, String value) {
		// commit writes synchronously, so the app sees the value on its next read; a null value
		// removes the key.
		prefs().edit().putString(key, value).commit();
	}

	static String pref(String key) {
		return prefs().getString(key, null);
	}

	static long shown(Class<?> type) {
		return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
	}

	static DrawerLayout drawer(Activity a) {
		return (DrawerLayout) a.findViewById(R.id.drawer_layout);
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	static Fragment page(HomePage h) {
		return h.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	static String shownData(HomePage h) {
		// Reads the HTML last given to the current page's WebView with loadDataWithBaseURL.
		return shadowOf((WebView) page(h).getView()).getLastLoadDataWithBaseURL().data;
	}

	static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((HomeObject) list.getAdapter().getItem(i)).getText());
		}
		return texts;
	}

	static void tapLeft(HomePage h, int position) {
		// Opens and slides the drawer first, so the click can be seen closing it.
		h.openLeftDrawer();
		frames(h);
		// With a null view the click carries only the position, used as the id too.
		list(h, R.id.left_drawer).performItemClick(null, position, position);
		frames(h);
	}

	static Intent tapRight(HomePage h, int position) {
		list(h, R.id.right_drawer).performItemClick(null, position, position);
		frames(h);
		// getNextStartedActivity removes the intent it returns and gives null when the entry
		// started nothing.
		return shadowOf(h).getNextStartedActivity();
	}
}
