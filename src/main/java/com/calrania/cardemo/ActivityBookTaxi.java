/*
 * Runs the taxi booking form. It fills the pickup address, car type and price from the launching
 * intent, lets the user change the car type through MainMenu, picks the date and time through
 * dialogs, and hands every field to CartSend. The year, month, day, hour and minute fields start
 * at the current moment in onCreate. The text setters, the picker listeners and onCreateDialog all
 * share them, so a newly built dialog starts at what the fields show. Request code 1 ties the
 * MainMenu launch to onActivityResult.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TimePicker;

import java.util.Calendar;

@SuppressWarnings("deprecation")
public class ActivityBookTaxi extends Activity{

	EditText etxt_pickupaddress,etxt_dropaddress,etxt_mobile,etxt_pass,etxt_taxitype,etxt_pickuptime,etxt_pickupdate;
	ImageButton imgBack;
	Button btn_booking;
	private int hour;
	private int minute;
	private int year;
	private int month;
	private int day;
	Spinner spLocation;
	/**
	 * cartype and carprice are overwritten both from the start extras and from the MainMenu
	 * result. carprice is never shown; it is only forwarded to CartSend as KEY_taxiprice.
	 */
	String cartype,carprice,pickupAddress;
	
	static final int TIME_DIALOG_ID = 1112;
	static final int DATE_PICKER_ID = 1111;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booktexi);
		// Initialize the components
		etxt_pickupdate=(EditText) findViewById(R.id.etxt_pickupdate);
		etxt_pickuptime=(EditText) findViewById(R.id.etxt_pickuptime);
		
		etxt_pickupaddress=(EditText) findViewById(R.id.etxt_pickupaddress);
		etxt_dropaddress=(EditText) findViewById(R.id.etxt_dropaddress);
		etxt_mobile=(EditText) findViewById(R.id.etxt_mobile);
		etxt_pass=(EditText) findViewById(R.id.etxt_pass);
		etxt_taxitype=(EditText) findViewById(R.id.etxt_taxitype);
		imgBack=(ImageButton) findViewById(R.id.imgBack);
		
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The address is set only when present, but cartype and carprice below are assigned
			// even when their keys are missing, which leaves them null.
			if(extras.getString("PickupAddress")!=null)
				etxt_pickupaddress.setText(extras.getString("PickupAddress"));
			cartype=extras.getString("KEY_cartype");
			carprice=extras.getString("KEY_carprice");
			etxt_taxitype.setText(cartype);
		}
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		etxt_taxitype.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i= new Intent(ActivityBookTaxi.this,MainMenu.class);
				startActivityForResult(i, 1);
			}
		});
		
		
		
		btn_booking=(Button) findViewById(R.id.btn_booking);
		 btn_booking.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) {
				Intent intentcartsend =new Intent(ActivityBookTaxi.this,CartSend.class);
	  			intentcartsend.putExtra("KEY_pickupaddress", etxt_pickupaddress.getText().toString());
	  			intentcartsend.putExtra("KEY_dropaddress", etxt_dropaddress.getText().toString());
	  			intentcartsend.putExtra("KEY_mobile", etxt_mobile.getText().toString());
	  			intentcartsend.putExtra("KEY_passanger", etxt_pass.getText().toString());
	  			intentcartsend.putExtra("KEY_texitype", etxt_taxitype.getText().toString());
	  			// carprice is sent as its raw string, and CartSend parses it with
	  			// Integer.parseInt, so it must be a whole number such as 500.
	  			intentcartsend.putExtra("KEY_taxiprice", carprice);
	  			intentcartsend.putExtra("KEY_pickupdate", etxt_pickupdate.getText().toString());
	  			intentcartsend.putExtra("KEY_pickuptime", etxt_pickuptime.getText().toString());
	  			startActivity(intentcartsend);
	  			finish();
			}
		});
		 
		// Calendar and time picker
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			hour=c.get(Calendar.HOUR_OF_DAY);
			minute=c.get(Calendar.MINUTE);
			
			// Fills the time field at once with the current time; for example, 14:05 shows as 2:05
			// PM.
			updateTime(hour, minute);
			// Month is zero-based in Calendar, hence +1; day-month-year, as onDateSet writes it.
			etxt_pickupdate.setText(new StringBuilder().append(day)
					.append("-").append(month + 1).append("-").append(year)
					.append(" "));
			etxt_pickupdate.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					showDialog(DATE_PICKER_ID);
					
					// Returning false lets the EditText handle the event as well. onTouch runs for
					// each touch event, but showDialog keeps reusing one dialog per id.
					return false;
				}
			});
			// Time picker
			etxt_pickuptime.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					showDialog(TIME_DIALOG_ID);
					return false;
				}
			});
			
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 1) {
			// Only RESULT_OK updates the car; any other result keeps the earlier type and price.
			if (resultCode == Activity.RESULT_OK)
			{
				cartype=data.getStringExtra("KEY_cartype");
				carprice=data.getStringExtra("KEY_carprice");
				etxt_taxitype.setText(cartype);
			}
		}
	}

	// THIS FUNATION FOR GETTING DATE FROM THE CALENDARVIEW
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Storing the picked values keeps the fields in step with the dialog; a picked month
			// of 2 is kept as 2 and printed as 3.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			etxt_pickupdate.setText(new StringBuilder().append(day).append("-").append(month + 1)
					.append("-").append(year)
					.append(" "));

		}
	};
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
			hour = hourOfDay;
			minute = minutes;
			// hour stays in 24-hour form; only the displayed text is converted to 12-hour.
			updateTime(hour, minute);

		}
	};
	/**
	 * Converts 24-hour input to 12-hour text with an AM/PM suffix: 0:05 gives 12:05 AM, 12:30
	 * gives 12:30 PM and 13:07 gives 1:07 PM. Minutes under 10 get a leading zero.
	 */
	private void updateTime(int hours, int mins) {

		String timeSet = "";
		if (hours > 12) {
			hours -= 12;
			timeSet = "PM";
		} else if (hours == 0) {
			hours += 12;
			timeSet = "AM";
		} else if (hours == 12)
			timeSet = "PM";
		else
			timeSet = "AM";

		String minutes = "";
		if (mins < 10)
			minutes = "0" + mins;
		else
			minutes = String.valueOf(mins);

		// Append in a StringBuilder
		String aTime = new StringBuilder().append(hours).append(':')
				.append(minutes).append(" ").append(timeSet).toString();

		etxt_pickuptime.setText(aTime);
	}
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// The activity keeps the dialog built for each id and reuses it on later showDialog calls,
		// so these start values are read only on the first opening.
		switch (id) {
		case DATE_PICKER_ID:
			// open datepicker dialog. 
			// set date picker for current date 
			// add pickerListener listner to date picker
			return new DatePickerDialog(this, pickerListener, year, month,day);
			 
		case TIME_DIALOG_ID:

			// false selects the 12-hour clock, which matches the AM/PM text from updateTime.
			return new TimePickerDialog(this, timePickerListener, hour, minute,false);
		}
		return null;
	}
}
