/*
 * Shows a title-less splash screen with an animated image and texts for two seconds, then replaces
 * itself with HomePage.
 */
package com.evvera.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvera.commons.Common;

public class Splash extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Common com = new Common(this);
		setContentView(R.layout.splash);
		
		TextView subtv 			= (TextView)findViewById(R.id.splash_subtitle);
		TextView createdBy		= (TextView)findViewById(R.id.created_by);
		TextView companyName  	= (TextView)findViewById(R.id.comp_name);
		ImageView splashImage	= (ImageView)findViewById(R.id.splash_image);
		
		com.splashAnimation(0, splashImage);
		com.splashAnimation(0, subtv);
		com.shakeView(createdBy);
		com.shakeView(companyName);
		
		Common.setFont(Splash.this, subtv, 15);
		Common.setFont(Splash.this, createdBy, 14);
		
		creatingSplashScreen();
		
	}
	
	private void creatingSplashScreen(){
    	// Runs 2000 ms in total with ticks every 1000 ms. onTick does nothing, so only onFinish
    	// acts.
    	new CountDownTimer(2000, 1000) {
    		@Override
    		public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
            	// Back during the splash already finished it: the user left, so open nothing.
            	if (isFinishing()) return;
            	// Finishing the splash before starting HomePage keeps it out of the back stack, so
            	// Back from HomePage does not return here.
            	finish();
            	startActivity(new Intent(Splash.this, HomePage.class));	
            }
        }.start();
	}
	
}
