/*
 * Drives ActivityBookTaxi under Robolectric with the open and click helpers from NavigationTest.
 * The car type and price arrive as extras or come back from MainMenu started for a result, the
 * picked date and time are written into their fields, and the book button passes every field on to
 * CartSend.
 */
package com.calrania.cardemo;

import static com.calrania.cardemo.NavigationTest.click;
import static com.calrania.cardemo.NavigationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookTaxiTest {

	/**
	 * Reads a field's current text and is shared with the other test classes; the cast fails if
	 * the id is not an EditText.
	 */
	static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	ActivityBookTaxi openWithSedan() {
		return open(ActivityBookTaxi.class, new Intent().putExtra("KEY_cartype", "Sedan").putExtra("KEY_carprice", "500"));
	}

	@Test
	public void taxiTypeComesFromExtrasThenFromTheCarMenu() {
		ActivityBookTaxi book = openWithSedan();
		assertEquals("Sedan", text(book, R.id.etxt_taxitype));

		book.findViewById(R.id.etxt_taxitype).performClick();
		// Tapping the type field starts MainMenu for a result, and the test then plays the menu's
		// side itself with that same intent.
		Intent pick = shadowOf(book).getNextStartedActivityForResult().intent;
		MainMenu menu = open(MainMenu.class, pick);
		// Without a calling activity, MainMenu would start ActivityBookTaxi again instead of
		// returning the car through setResult.
		shadowOf(menu).setCallingActivity(pick.getComponent());
		((ListView) menu.findViewById(R.id.list_cars)).performItemClick(null, 2, 2);
		assertTrue(menu.isFinishing());
		shadowOf(book).receiveResult(pick, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		assertEquals("SUV", text(book, R.id.etxt_taxitype));

		// A cancelled pick with no data must leave the earlier choice and its price in place, 800
		// for the third car.
		shadowOf(book).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("SUV", text(book, R.id.etxt_taxitype));
		assertEquals("800", click(book, R.id.btn_booking).getStringExtra("KEY_taxiprice"));
	}

	@Test
	public void pickedDateAndTimeAreWrittenAsTheCodeSays() {
		// On a day such as 12 December both orders read alike: a zone a day away tells them apart.
		TimeZone zone = TimeZone.getDefault();
		// Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14, 26 hours apart. So when the day equals
		// the month number in the first zone, the second zone is already on a later day.
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT+12"));
		if (now.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.MONTH) + 1)
			now = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-14"));
		// The activity reads the default zone when it fills in the date, so the zone is set before
		// it opens; the field ends with a space.
		TimeZone.setDefault(now.getTimeZone());
		ActivityBookTaxi book = openWithSedan();
		assertEquals(now.get(Calendar.DAY_OF_MONTH) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR) + " ",
				text(book, R.id.etxt_pickupdate));

		book.showDialog(ActivityBookTaxi.DATE_PICKER_ID);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here, so 2 is March, and the field reads 5-3-2024 with no padding.
		date.updateDate(2024, 2, 5);
		date.onClick(date, DialogInterface.BUTTON_POSITIVE);
		assertEquals("5-3-2024 ", text(book, R.id.etxt_pickupdate));
		TimeZone.setDefault(zone);

		book.showDialog(ActivityBookTaxi.TIME_DIALOG_ID);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The pairs cover midnight as 12 AM, noon as 12 PM, and an afternoon hour less 12. They
		// also show that the minute is padded to two digits while the hour is not.
		int[][] times = { { 0, 5 }, { 12, 0 }, { 13, 7 }, { 9, 45 } };
		String[] labels = { "12:05 AM", "12:00 PM", "1:07 PM", "9:45 AM" };
		for (int i = 0; i < times.length; i++) {
			time.updateTime(times[i][0], times[i][1]);
			time.onClick(time, DialogInterface.BUTTON_POSITIVE);
			assertEquals(labels[i], text(book, R.id.etxt_pickuptime));
		}
	}

	@Test
	public void bookHandsEveryFieldAndThePriceToCartSend() {
		ActivityBookTaxi book = openWithSedan();
		((EditText) book.findViewById(R.id.etxt_pickupaddress)).setText("12 Park Street");
		((EditText) book.findViewById(R.id.etxt_dropaddress)).setText("Airport");
		((EditText) book.findViewById(R.id.etxt_mobile)).setText("9876543210");
		((EditText) book.findViewById(R.id.etxt_pass)).setText("3");
		Intent order = click(book, R.id.btn_booking);
		assertEquals(CartSend.class.getName(), order.getComponent().getClassName());
		assertEquals("12 Park Street", order.getStringExtra("KEY_pickupaddress"));
		assertEquals("Airport", order.getStringExtra("KEY_dropaddress"));
		assertEquals("9876543210", order.getStringExtra("KEY_mobile"));
		assertEquals("3", order.getStringExtra("KEY_passanger"));
		// The extra keys are pinned as written, because CartSend reads the same names.
		assertEquals("Sedan", order.getStringExtra("KEY_texitype"));
		assertEquals("500", order.getStringExtra("KEY_taxiprice"));
		assertEquals(text(book, R.id.etxt_pickupdate), order.getStringExtra("KEY_pickupdate"));
		assertEquals(text(book, R.id.etxt_pickuptime), order.getStringExtra("KEY_pickuptime"));
		assertTrue(book.isFinishing());
	}
}
