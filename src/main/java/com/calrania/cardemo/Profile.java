/*
 * Lets the user edit and save a contact profile of name, email, mobile number and address, kept in
 * the app's default shared preferences. onCreate fills the four fields from stored values and
 * attaches a click handler to the save button. The handler validates the fields and, only if all
 * pass, writes them under the same keys that were read, then closes the screen.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Profile extends Activity {
	Context ctx;
	EditText etx_email, etx_mobno, etx_name, etx_address;
	Button btn_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		ctx = this;

		etx_name = ((EditText) findViewById(R.id.etxt_name));
		etx_email = ((EditText) findViewById(R.id.etxt_email));
		etx_mobno = ((EditText) findViewById(R.id.etxt_mobno));
		etx_address = ((EditText) findViewById(R.id.etxt_address));
		btn_save = ((Button) findViewById(R.id.btn_save));

		// Missing keys come back as an empty string, so a first visit shows blank fields.
		etx_name.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("username", ""));
		etx_email.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("email", ""));
		etx_mobno.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mobno", ""));
		etx_address.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("address", ""));
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order, and the first failure shows its toast and skips
				// saving; for example, the name "Al" has length 2, which is below 3, so only the
				// name message appears.
				if (etx_name.getText().toString().length() < 3) {
					Toast.makeText(getApplicationContext(), "Please Enter your name !", Toast.LENGTH_LONG).show();
				} else if (etx_mobno.getText().toString().length() < 10) {
					Toast.makeText(getApplicationContext(), "Enter a valid Number !", Toast.LENGTH_LONG).show();

				} else if (!Patterns.EMAIL_ADDRESS.matcher(etx_email.getText().toString()).matches()) {
					Toast.makeText(getApplicationContext(), "Enter a valid Email Address !", Toast.LENGTH_LONG).show();
				} else if (etx_address.getText().toString().length() < 10) {
					Toast.makeText(getApplicationContext(), "Enter your Address !", Toast.LENGTH_LONG).show();
				}
				else{
					// Using ctx reaches the same default preferences file that onCreate read.
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
					editor.putString("username", etx_name.getText().toString());
					editor.putString("mobno", etx_mobno.getText().toString());
					editor.putString("email", etx_email.getText().toString());
					editor.putString("address", etx_address.getText().toString());
					// commit writes synchronously, so the values are stored before finish closes
					// the activity.
					editor.commit();
					Toast.makeText(ctx, "save successfully", Toast.LENGTH_LONG).show();
					finish();
				}
				
			}
		});
	}
}
