/*
 * Drives CartSend under Robolectric with the extras a booking sends. A saved profile prefills
 * name, email and address, and a bad field stops the order with its own message. Valid input
 * writes Restro/booking.pdf on external storage, which is read back here with iText's text
 * extractor, and starts an email chooser with the file attached. The exit button sends Home its
 * "Exit me" flag.
 */
package com.calrania.cardemo;

import static com.calrania.cardemo.BookTaxiTest.text;
import static com.calrania.cardemo.NavigationTest.click;
import static com.calrania.cardemo.NavigationTest.open;
import static com.calrania.cardemo.ProfileTest.saveProfile;
import static com.calrania.cardemo.ProfileTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartSendTest {

	CartSend openOrder() {
		return open(CartSend.class, new Intent().putExtra("KEY_mobile", "9876543210").putExtra("KEY_texitype", "Sedan")
				.putExtra("KEY_pickupaddress", "Connaught Place").putExtra("KEY_pickupdate", "5-3-2024 ")
				.putExtra("KEY_pickuptime", "9:05 AM").putExtra("KEY_taxiprice", "500"));
	}

	@Test
	public void savedProfileFillsTheFieldsAndBadInputBuildsNothing() {
		// The profile is saved through its own screen, so the prefill comes from whatever storage
		// Profile writes to.
		saveProfile();
		CartSend order = openOrder();
		assertEquals("Asha Rao", text(order, R.id.etxt_name));
		assertEquals("asha@example.com", text(order, R.id.etxt_email));
		assertEquals("12 Park Street, Delhi", text(order, R.id.etxt_address));

		// Each check is hit while the other fields are valid, so each message names its own field;
		// short values such as "Al" and "Delhi" are refused.
		assertEquals("Please Enter your name !", tap(order, R.id.etxt_name, "Al", R.id.btn_confirm1));
		((EditText) order.findViewById(R.id.etxt_name)).setText("Asha Rao");
		assertEquals("Enter a valid Email Address !", tap(order, R.id.etxt_email, "asha@", R.id.btn_confirm1));
		((EditText) order.findViewById(R.id.etxt_email)).setText("asha@example.com");
		assertEquals("Enter your Address !", tap(order, R.id.etxt_address, "Delhi", R.id.btn_confirm1));
		// A refused order leaves no PDF behind and starts nothing.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Restro/booking.pdf").exists());
		assertNull(shadowOf(order).getNextStartedActivityForResult());
	}

	@Test
	public void goodInputWritesThePdfAndMailsIt() throws Exception {
		CartSend order = openOrder();
		((EditText) order.findViewById(R.id.etxt_name)).setText("Asha Rao");
		((EditText) order.findViewById(R.id.etxt_email)).setText("asha@example.com");
		tap(order, R.id.etxt_address, "12 Park Street, Delhi", R.id.btn_confirm1);

		File pdf = new File(Environment.getExternalStorageDirectory(), "Restro/booking.pdf");
		String page = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
		// The price shows as 500.0 and 61.8 is added to it, so 500.0 + 61.8 gives the 561.8 total.
		// The date is matched without its trailing space.
		for (String expected : new String[] { "Asha Rao", "9876543210", "asha@example.com", "12 Park Street, Delhi",
				"Sedan", "Connaught Place", "5-3-2024", "9:05 AM", "500.0", "61.8", "Total Amount: 561.8" })
			assertTrue(expected + " in " + page, page.contains(expected));

		// The email goes out wrapped in ACTION_CHOOSER and is started for a result, so the real
		// intent is read from EXTRA_INTENT.
		IntentForResult chooser = shadowOf(order).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent email = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "asha@example.com" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("application/pdf", email.getType());
		assertTrue(email.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Restro/booking.pdf"));

		// Even a cancelled chooser gives the success message and closes the order screen.
		shadowOf(order).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Booking successfull,Please check you mail for confirmation", ShadowToast.getTextOfLatestToast());
		assertTrue(order.isFinishing());
	}

	@Test
	public void exitOpensHomeToCloseTheApp() {
		CartSend order = openOrder();
		Intent home = click(order, R.id.btn_exit);
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("Exit me", false));
		// Exactly FLAG_ACTIVITY_CLEAR_TOP and no other flag, which clears the screens above Home;
		// the Home it reaches sees "Exit me" and finishes.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		assertTrue(order.isFinishing());
	}
}
