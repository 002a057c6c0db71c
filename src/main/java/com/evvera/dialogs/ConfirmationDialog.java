package com.evvera.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evvera.commons.Common;
import com.evvera.quotes.R;

/**
 * Shows a message with two buttons and passes each click to myListener. Neither click dismisses
 * the dialog, so the listener must call closeDialog when it wants the dialog gone.
 */
public class ConfirmationDialog extends Dialog {

	MyConfirmationOnClickListener myListener;
	String message, button1Text, button2Text, title;
	Context context;

	public ConfirmationDialog(Context context, String title,String message, String button1Text, String button2Text,
			MyConfirmationOnClickListener myListener) {
		super(context);
		this.myListener = myListener;
		this.title=title;
		this.message = message;
		this.button1Text = button1Text;
		this.button2Text = button2Text;
		this.context = context;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirmation_alert);
		
		TextView messageView = (TextView) findViewById(R.id.message); //initiate textview from layout
		messageView.setText(message); 
		
		Button ok = (Button) findViewById(R.id.OK); //initiate ok button from layout
		ok.setOnClickListener(new android.view.View.OnClickListener() { //set listener for ok button


					public void onClick(View v) {
						// myListener must be non-null, otherwise a click throws.
						myListener.onOKButtonClick(); //calling method of the interface to excecute the methods given where dialog is created

					}
				});

		Button cancel = (Button) findViewById(R.id.Cancel); //initiate cancel button from layout
		cancel.setOnClickListener(new android.view.View.OnClickListener() { //set listener for cancel button


					public void onClick(View v) {
						myListener.onCancelButtonClick(); //calling method of the interface to excecute the methods given where dialog is created

					}
				});

		
		ok.setText(button1Text); //change text of ok button
		cancel.setText(button2Text);//change text of cancel button

		// Fonts are applied after the texts are set, with the message at size 24 and the buttons
		// at 18.
		Common.setFont2(context, messageView, 24); //set the font 
		Common.setFont2(context, ok, 18);
		Common.setFont2(context, cancel, 18);

		
	}
	
	public void closeDialog(){
		this.dismiss();
	}
}
