/*
 * Shows a cancelable dialog whose web view renders the HTML that Common reads from "Updates.html".
 * Its button stores a "yes" flag in the private "myPref" preferences under "update_read" plus the
 * installed version name, then dismisses. Because the key includes the version name, a flag saved
 * for one release does not carry over to the next.
 */
package com.evvera.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.evvera.commons.Common;
import com.evvera.quotes.R;

public class Updates extends Dialog {
	Context context;
	String versionName;
	SharedPreferences customSharedPreference;

	public Updates(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updates);
		setCancelable(true);
		setTitle("Updates");
		Common c = new Common(context);

		String updateText = c.readFile("Updates.html");

		WebView updates = (WebView) findViewById(R.id.updates);
		updates.loadData(updateText, "text/html", "utf-8");

		Button button = (Button) findViewById(R.id.Button01);
		button.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					versionName = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				customSharedPreference = context.getSharedPreferences("myPref",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = customSharedPreference.edit();
				editor.putString("update_read" + versionName, "yes");
				// commit() writes the flag synchronously, so it is stored before the dialog is
				// dismissed on the next line.
				editor.commit();
				
				dismiss();

			}
		});
		
		Common.setFont(context, button, 15);

	}
}
