// Stand-in for the ad SDK's banner: the ad network is not rebuilt here. It is a plain text view
// that "loads" at once, reporting onAdLoaded through the main thread's queue.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
	AdListener listener;
	boolean paused;

	public AdView(Context context) {
		super(context);
		setText("Ad banner");
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads without a size or unit id, where the SDK's AdView throws; onAdLoaded always follows.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public boolean isPaused() {
		return paused;
	}

	public void resume() {
		paused = false;
	}

	public void pause() {
		paused = true;
	}

	public void destroy() {
		listener = null;
	}
}
