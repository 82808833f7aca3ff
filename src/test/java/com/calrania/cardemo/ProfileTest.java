/*
 * Checks that the profile screen refuses each field in a fixed order. Once all fields pass, it
 * saves and shows the values again on the next open; tap and saveProfile are reused by
 * CartSendTest.
 */
package com.calrania.cardemo;

import static com.calrania.cardemo.BookTaxiTest.text;
import static com.calrania.cardemo.NavigationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/** Types the value, taps the button and returns the message it gave. */
	static String tap(Activity a, int field, String value, int button) {
		((EditText) a.findViewById(field)).setText(value);
		a.findViewById(button).performClick();
		// Gives the latest message shown, which is an earlier one if this tap showed none.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Saves a profile through the profile screen, as a person does. */
	static Profile saveProfile() {
		Profile profile = open(Profile.class, null);
		// Each tap fixes the field the previous message named, which proves the order: name,
		// number, email, address.
		assertEquals("Please Enter your name !", tap(profile, R.id.etxt_name, "Al", R.id.btn_save));
		assertEquals("Enter a valid Number !", tap(profile, R.id.etxt_name, "Asha Rao", R.id.btn_save));
		assertEquals("Enter a valid Email Address !", tap(profile, R.id.etxt_mobno, "9876543210", R.id.btn_save));
		assertEquals("Enter your Address !", tap(profile, R.id.etxt_email, "asha@example.com", R.id.btn_save));
		// The screen stays open while any check fails, and it finishes after the save.
		assertFalse(profile.isFinishing());
		assertEquals("save successfully", tap(profile, R.id.etxt_address, "12 Park Street, Delhi", R.id.btn_save));
		return profile;
	}

	@Test
	public void checksRunInOrderThenTheProfileIsSavedAndShownAgain() {
		assertTrue(saveProfile().isFinishing());
		// A fresh instance reads the saved values back.
		Profile again = open(Profile.class, null);
		assertEquals("Asha Rao", text(again, R.id.etxt_name));
		assertEquals("9876543210", text(again, R.id.etxt_mobno));
		assertEquals("asha@example.com", text(again, R.id.etxt_email));
		assertEquals("12 Park Street, Delhi", text(again, R.id.etxt_address));
	}
}
