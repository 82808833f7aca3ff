/*
 * Shows the About screen, where a home button returns to Home and closes this screen, and three
 * buttons each fire an ACTION_VIEW intent for an outside page. The Facebook handler first checks
 * whether any installed app handles its custom scheme and, if none does, swaps in a web address.
 * The YouTube handler catches the case where nothing can open its scheme. The LinkedIn handler
 * uses an http address.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

public class About extends Activity {

	Button btn_facebook,btn_youtube,btn_linkedin;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_prev);
		btn_facebook=(Button) findViewById(R.id.btn_facebook);
		btn_youtube=(Button) findViewById(R.id.btn_youtube);
		btn_linkedin=(Button) findViewById(R.id.btn_linkedin);
		
		
		Button btn_home=(Button) findViewById(R.id.btn_home);
		btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// finish() removes About from the back stack, so Back from Home does not return
				// here.
				Intent intent =new Intent(About.this,Home.class);
				startActivity(intent);
				finish();
				
			}
		});
		
		btn_facebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Open the page in the Facebook app, or in the browser if the app is missing
				Intent intent= new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("fb://page/100000000000001"));
				// MATCH_DEFAULT_ONLY counts only activities that accept the default category,
				// which are the ones startActivity can pick. An empty list means nothing handles
				// the fb scheme.
				List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (list.size() == 0) {
					intent.setData(Uri.parse("https://www.facebook.com/examplecompany"));
				}
				startActivity(intent);
				
			}
		});
		
		
		btn_youtube.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// No fallback here as there is for the Facebook link; if nothing handles the
				// vnd.youtube scheme the user is told so.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://exampleVideo"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "No app can play the video !", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		btn_linkedin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/company/1000001"));
				startActivity(intent);
				
			}
		});
		
		
		
		
		
	}
}
