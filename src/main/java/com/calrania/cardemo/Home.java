/*
 * Shows the app's main menu of four buttons, each starting its own screen through a listener made
 * by opener. Started with "Exit me" set, it finishes at once instead, so an intent that reaches it
 * can close it.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main screen with a button for each part of the app. CartSend.CloseOrder reopens it with
 * "Exit me" to close the app.
 */
public class Home extends Activity {

	Button btn_booktaxi, btn_profile, btn_about, btn_feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before setContentView: the layout is never built, and the return keeps the
		// findViewById calls below from running against no layout.
		if (getIntent().getBooleanExtra("Exit me", false)) {
			finish();
			return;
		}
		setContentView(R.layout.activity_home);
		btn_booktaxi = (Button) findViewById(R.id.btn_booktaxi);
		btn_profile = (Button) findViewById(R.id.btn_profile);
		btn_about = (Button) findViewById(R.id.btn_about);
		btn_feedback = (Button) findViewById(R.id.btn_feedback);

		btn_booktaxi.setOnClickListener(opener(MainMenu.class));
		btn_profile.setOnClickListener(opener(Profile.class));
		btn_about.setOnClickListener(opener(About.class));
		btn_feedback.setOnClickListener(opener(Feedback.class));
	}

	private View.OnClickListener opener(final Class<? extends Activity> screen) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home.this, screen));
			}
		};
	}
}
