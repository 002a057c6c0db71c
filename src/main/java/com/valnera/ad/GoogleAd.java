/*
 * Manages AdMob ads for one Context: a smart banner placed in a LinearLayout of the Activity, and
 * a randomly triggered interstitial. initBannerAd keeps the container hidden until the banner
 * loads and stores the banner in adView. removeAdmobBannerAd and the resume, pause and destroy
 * hooks act on adView and do nothing until initBannerAd has run. The interstitial is shown as soon
 * as it finishes loading.
 */
package com.valnera.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class GoogleAd {
	private InterstitialAd interstitial;
	Context context;
	AdView adView;
	LinearLayout layout;
	String appFloodAppKey,appFloodSecretKey;
	
	public GoogleAd(Context ct) {
		context=ct;
		appFloodAppKey=null;
		appFloodSecretKey=null;
	}

	public void initAppFloodKeys(String appKey,String secretKey){
		appFloodAppKey=appKey;
		appFloodSecretKey=secretKey;
	}
	/**
	 * The context must be an Activity, and adLayout_id must name a LinearLayout. The container is
	 * set to GONE right after the load request, and the onAdLoaded listener makes it visible.
	 */
	public AdView initBannerAd(int adLayout_id,String admobBannerKey) {

  		adView = new AdView(context);
  		adView.setAdSize(AdSize.SMART_BANNER);
  		adView.setAdUnitId(admobBannerKey);
  		layout = (LinearLayout)((Activity) context).findViewById(adLayout_id);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("DC6A9D56CE595F52C1E9E93386C8A92D")
        .addTestDevice("36670563F49518E33D38D8DE708EEF8D")
        .build();

			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    		layout.setVisibility(View.VISIBLE);
			    		super.onAdLoaded();
			    }
			});
		// Hidden until the banner has loaded
		layout.setVisibility(View.GONE);	
        return adView;
	}
	
	/**
	 * layout is set in the same call that sets adView, so checking adView covers both.
	 */
	public void removeAdmobBannerAd(){
		if(adView!=null){
			System.out.println("Removing Admob Banner");
			adView.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
			adView.destroy();
		}
	}
	
	/**
	 * nextInt(50) yields 0–49, so frequency is a chance out of 50. For example, 10 gives a 20%
	 * chance, 0 or less never loads an ad, and 50 or more always does.
	 */
	public void initInterstitialsAd(String admobId,int frequency) {
		Random generator = new Random();
		int randomNumber = generator.nextInt(50);
				// Show the interstitial with a chance of frequency out of 50
				if(randomNumber<frequency){
						interstitial = new InterstitialAd(context);
						interstitial.setAdUnitId(admobId);
						AdRequest adRequest = new AdRequest.Builder()
	        			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        			.addTestDevice("A214C71383CC7F13927AB1C569F3FB60")
	        			.addTestDevice("DC6A9D56CE595F52C1E9E93386C8A92D")
	        			.addTestDevice("36670563F49518E33D38D8DE708EEF8D")
	        			.build();
	        			interstitial.loadAd(adRequest);
			
						interstitial.setAdListener(new AdListener() {
		
							public void onAdLoaded() {
								displayInterstitial();
							}				
							public void onAdClosed() {
							}
						});
				}else{
					System.out.println("Not Showing Ad...");
				}	    	 	
	}
	
	
	/**
	 * Shows the ad only once it has loaded; onAdLoaded calls this method.
	 */
	public void displayInterstitial() {
		if(interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	


	/**
	 * These three hooks forward the activity lifecycle to the banner and are no-ops if no banner
	 * was created.
	 */
	public void onAdResume() {
		
		if(adView!=null)
			adView.resume();
	}
	public void onAdPause() {
		if(adView!=null)
			adView.pause();
	}
	public void onAdDestroy() {
		if(adView!=null)
			adView.destroy();
	}
}
