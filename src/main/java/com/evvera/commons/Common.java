/*
 * Bundles UI helpers around one Context: preference-gated view animations, action bar titles,
 * fonts, email and store intents, asset listing and reading, fragment swapping, and the exit and
 * update dialogs. User settings are stored as strings in the "customer_pref" SharedPreferences by
 * saveToPreferences and read back by getFromPref. getFromPref returns "0" for a missing key, and
 * the animation and font helpers treat "0" as the default. Several methods cast the context to
 * Activity, so they need an instance built from an Activity. The asset helpers catch the
 * IOException from listing and return an empty result instead.
 */
package com.evvera.commons;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.evvera.dialogs.ConfirmationDialog;
import com.evvera.dialogs.MyConfirmationOnClickListener;
import com.evvera.dialogs.Updates;
import com.evvera.objects.HomeObject;
import com.evvera.quotes.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Common {
	
	/**
	 * Kept in a field because the listener below is created before the dialog exists and must
	 * still be able to dismiss it.
	 */
	ConfirmationDialog confirm;
	Context context;
	SharedPreferences customSharedPreference;

	/**
	 * Both buttons dismiss the dialog and finish the activity. "Rate" first opens the app's store
	 * page, whose URL is the share_app_path string with the package name appended.
	 */
	public void showExitAlert() {
		MyConfirmationOnClickListener mConfirm = new MyConfirmationOnClickListener() {
			public void onOKButtonClick() {
				openUrl(context.getString(R.string.share_app_path)+ context.getPackageName()); 
				confirm.dismiss();
				((Activity) context).finish();
			}
			public void onCancelButtonClick() {
				confirm.dismiss();
				((Activity) context).finish();
			}
		};
		
		confirm = new ConfirmationDialog(context, "Exit",
				context.getString(R.string.exit_thanks_text), "Rate", "Not Now", mConfirm);
		confirm.show();
	}

	public Common(Context context) {
		this.context = context;
	}

	/**
	 * Plays only while the disable-animation setting reads "0". A key that was never saved also
	 * reads "0", so animations are on by default.
	 */
	public void animateView(int position, View view) {

		if (getFromPref(context.getString(R.string.disable_animation_key)).equalsIgnoreCase("0")) {
			Animation animation = AnimationUtils.loadAnimation(context,R.anim.push_up_in);
			view.startAnimation(animation);
		}
	}

	/**
	 * Uses the same gate as animateView, with a slide-in-from-top animation.
	 */
	public void animateView2(int position, View view) {

		if (getFromPref(context.getString(R.string.disable_animation_key)).equalsIgnoreCase("0")) {
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.abc_slide_in_top);
		view.startAnimation(animation);
		}
	}

	/**
	 * Uses the same gate as animateView, with a push-left animation.
	 */
	public void animateView3(int position, View view) {

		if (getFromPref(context.getString(R.string.disable_animation_key)).equalsIgnoreCase("0")) {
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.push_left_in);
		view.startAnimation(animation);
		}
	}

	/**
	 * Unlike the animateView methods, this does not check the disable-animation setting.
	 */
	public void splashAnimation(int position, View view) {

		Animation animation = AnimationUtils.loadAnimation(context,R.anim.abc_slide_in_top);
		view.startAnimation(animation);
	}

	public void splashAnimation2(int position, View view) {

		Animation animation = AnimationUtils.loadAnimation(context,R.anim.push_up_in);
		view.startAnimation(animation);
	}

	public void shakeView(View view) {

		Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
		view.startAnimation(animation);
	}

	/**
	 * The context must be an Activity that has an action bar.
	 */
	public static void setTitle(Context context, String text) {
		ActionBar mActionBar = ((Activity) context).getActionBar();
		mActionBar.setTitle(text);
		
	}

	/**
	 * Returns the same english_grammar string as getParentFolderName.
	 */
	public String getFolderName() {
			return context.getString(R.string.english_grammar);
        }

	public String getParentFolderName() {
		return context.getString(R.string.english_grammar);
	 }

	/**
	 * Opens a chooser for an email to the to_email address, with a fixed subject and the given
	 * body.
	 */
	public void shareQuestion(String body) {

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { context.getString(R.string.to_email)});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"This question has wrong answer");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(emailIntent, "Send error question..."));
	}

	/**
	 * Reads update flags for the installed version name. If the version lookup fails, versionName
	 * stays null and the key becomes "update_readnull".
	 */
	public void showUpdates() {
		// Update flags live in "myPref", separate from the user settings in "customer_pref".
		customSharedPreference = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The dialog shows when the key is absent or when it holds no string value.
		if (customSharedPreference.contains("update_read"+versionName)) {
			if (customSharedPreference.getString("update_read"+versionName, null) == null) {
				showUpdateDialog();
			}
		} else {
			showUpdateDialog();
		}
	}

	public void showToast(String txt) {
		Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
	}

	public void showUpdateDialog() {
		Updates updates = new Updates(context);
		updates.show();
	}
	
	/**
	 * commit() writes synchronously, so a following getFromPref sees the value. Despite the
	 * parameter name, any string setting is stored.
	 */
	public void saveToPreferences(String key, String font_size) {
		SharedPreferences myPrefs = context.getSharedPreferences("customer_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString(key, font_size);
		prefsEditor.commit();
	}

	  /**
	   * "0" doubles as the "not set" marker for every key read here.
	   */
	  public String getFromPref(String key){
		  SharedPreferences myPrefs = context.getSharedPreferences("customer_pref", Context.MODE_PRIVATE);
		  return myPrefs.getString(key,"0");
	  }
	  
	  /**
	   * Returns true only when there is an active network and it is both available and connected.
	   */
	  boolean checkInternetConnection()	{
			ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {
				return true;
			} else {
				System.out.println("Internet Connection Not Present");

				return false;
			}
		}
 
	  /**
	   * A title of "" falls back to app_name from the ad library's resources. After that, only the
	   * last "/" segment is kept, with the file extension removed and trimmed. For example,
	   * "folder/Name" plus the extension becomes "Name".
	   */
	  public void setPageTitle(String title){
		  ActionBar mActionBar = ((Activity) context).getActionBar();
		  if(title.length()<=0 && title!=null){
			  title=context.getString(com.playad.ad.R.string.app_name);
		  }
      	// Use the last path segment without the file extension
      	String[] arr = title.split("/");
        title=arr[arr.length-1].replace(context.getString(R.string.file_extension), "").trim();
		mActionBar.setTitle(title);
		  
	  }
	  
	  /**
	   * An unset font preference ("0") falls back to default_font_name. The font file is loaded
	   * from assets at fonts/<name>.ttf, and the view must be a TextView.
	   */
	  public void setUserFont(Context context,View tv,int size){
		      String userFont=getFromPref(context.getString(R.string.fontname)); 
		      if(userFont.equalsIgnoreCase("0")){
		    	  userFont=context.getString(R.string.default_font_name);
		      }
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/"+userFont+".ttf");
			((TextView) tv).setTextSize(size);
			((TextView) tv).setTypeface(typeFace);
		}
	  /**
	   * The font asset path comes from a string resource (font, font2 or font3), and the view must
	   * be a TextView.
	   */
	  public static void setFont(Context context,View tv,int size){
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font));
			((TextView) tv).setTextSize(size);
			((TextView) tv).setTypeface(typeFace);
		}
		public static void setFont2(Context context,View tv,int size){
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font2));
			((TextView) tv).setTextSize(size);
			((TextView) tv).setTypeface(typeFace);
		}
		public static void setFont3(Context context,View tv,int size){
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font3));
			((TextView) tv).setTextSize(size);
			((TextView) tv).setTypeface(typeFace);
		}
	  

 /**
  * mailType 0 shares with an empty recipient and the title "Share this App...". mailType 1 sends
  * feedback to to_email. Any other value keeps to_email and passes a null chooser title.
  */
 public void sendMail(int mailType,String subject,String bodyOfMail){
	String chooserTitle=null;
	String toEmail=context.getString(R.string.to_email);

	if(mailType==0){
		toEmail="";
		chooserTitle="Share this App...";
	}else if(mailType==1){
		chooserTitle="My Feedback...";
	}
	Intent emailIntent = new Intent(Intent.ACTION_SEND);
	emailIntent.setType("plain/text");
	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { toEmail });
	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, bodyOfMail);
	context.startActivity(Intent.createChooser(emailIntent, chooserTitle));

 }
   
 /**
  * Tries the store app's developer URI first. If no activity handles it, it falls back to the web
  * URL with the same comp_name id.
  */
 public void showApps() {
		String appName = context.getString(R.string.comp_name);
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + appName)));
		}
}

/**
 * startActivity throws ActivityNotFoundException if nothing can open the URL.
 */
public void openUrl(String url) {
	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
}
 
  
 /**
  * AssetManager.list returns bare names, so each path is rebuilt as folder + separator + name. The
  * display name is the file name with the extension removed.
  */
 public ArrayList<HomeObject> parentContentsList(){
	 final String[] AllfileNames;
	 ArrayList<HomeObject> parentList=new ArrayList<HomeObject>();
	try {
			final String parentFolder=context.getString(R.string.parent_folder);
			AllfileNames =context.getAssets().list(parentFolder);
		 		for (String string : AllfileNames) {
	 				HomeObject hObj=new HomeObject(null, string.replace(context.getString(R.string.file_extension), ""),parentFolder+File.separator+string);
		 			parentList.add(hObj);
				}

	 } catch (IOException e) {
			e.printStackTrace();
		}
			return parentList;
		}
	  
public String[] getFiles(String folderName) {

 		// Starts empty so a failed listing returns a zero-length array, not null.
 		String[] AllfileNames=new String[0];
 	    try {
 			AllfileNames=context.getAssets().list(folderName);
 		} catch (IOException e) {
 			e.printStackTrace();
 		}
		return AllfileNames;
	}
  	

 /**
  * The buffer is sized from available() and filled by a single read, then decoded with the
  * platform default charset. Any exception yields "".
  */
 public String readFile(String filename) {
			System.out.println("Reading file : "+filename);
			String content ="";
			try {
				InputStream inputStream = context.getAssets().open(filename);
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				content = new String(buffer);
				inputStream.close();
			} catch (Exception e) {
			}
			return content;
		}	  
	  
	  
/**
 * Swaps the fragment into content_frame. The transaction is pushed onto the back stack under the
 * same tag only when addToStack is true.
 */
public static void addFragment(Activity act,Fragment frg,Bundle args,String tag,Boolean addToStack){
			    frg.setArguments(args);
				FragmentTransaction ft = act.getFragmentManager().beginTransaction();
				ft.replace(R.id.content_frame, frg, tag);
				if (addToStack)
					ft.addToBackStack(tag);
				ft.commit();
			}
public void rateUs() {
}
	  
}
