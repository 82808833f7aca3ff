/*
 * Shows the profile layout and binds its name, mobile and email fields; nothing here reads or
 * writes their values.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class ActivityProfile extends Activity {

	
	EditText etxt_name,etxt_mobno,etxt_email;
	Button btn_save,btn_exit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile2);
		etxt_name=(EditText) findViewById(R.id.etxt_name);
		etxt_mobno=(EditText) findViewById(R.id.etxt_mobno);
		etxt_email=(EditText) findViewById(R.id.etxt_email);
		
		
	}
}
