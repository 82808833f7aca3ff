package com.calrania.cardemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for sign-in: the app has no account service, so the login button just opens Home.
 * No credentials are asked for or checked.
 */
public class ActivityLogin extends Activity {

	Button btn_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		btn_login = (Button) findViewById(R.id.btn_login);
		// Any tap counts as sign-in. There is nothing to fail, so Home always opens.
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityLogin.this, Home.class));
				// Back from Home leaves the app instead of returning to login.
				finish();
			}
		});
	}
}
