// Stand-in for the ad SDK's banner size: the ad network is not rebuilt here.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Carries no dimensions, unlike the SDK's.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
