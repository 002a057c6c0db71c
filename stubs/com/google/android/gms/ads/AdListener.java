// Stand-in for the ad SDK's listener: the ad network is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Only two callbacks, unlike the SDK's listener.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
