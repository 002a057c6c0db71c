// Stand-in for the AppBrain ad network: it is not rebuilt here. Its ads are plain dialogs.
package com.appbrain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class AppBrain {
	static final Ads ADS = new Ads();

	/**
	 * Does nothing here, where the real AppBrain.init sets up the SDK.
	 */
	public static void init(Context context) {
	}

	public static Ads getAds() {
		return ADS;
	}

	public static class Ads {
		public void showInterstitial(Context context) {
			new AlertDialog.Builder(context).setMessage("AppBrain interstitial").show();
		}

		public void showOfferWall(Activity activity) {
			new AlertDialog.Builder(activity).setMessage("AppBrain offer wall").show();
		}
	}
}
