/*
 * Shows the app's version name, then after four seconds closes itself and opens the login screen.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class Splash extends Activity {
	TextView txt_splash, txt_appversion;
	String fontPath = "fonts/Svampens_Handwriting.ttf";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		txt_appversion = (TextView) findViewById(R.id.txt_appversion);
		// If the package lookup throws, the stack trace is printed and the version text keeps its
		// layout value.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			txt_appversion.setText("VERSION: " + pInfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The Handler is created on the main thread, so kill runs on the UI thread 4000 ms later.
		Handler handler = new Handler();
		handler.postDelayed(kill, 4000);
	}

	final Runnable kill = new Runnable() {
		public void run() {
			// Finishing first keeps Back on the login screen from returning here.
			Splash.this.finish();
			Intent i = new Intent(Splash.this, ActivityLogin.class);
			startActivity(i);
		}
	};
}
