/*
 * Two helpers carry the screen tests here and in the other test classes. open builds an activity
 * through its whole start-up with a given intent, and click taps a view and returns what that tap
 * started. Each test then checks which screen an action starts and which screen finishes behind
 * it.
 */
package com.calrania.cardemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, Home, the car menu, About and the screens that only open. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * setup runs create, start and resume, so listeners are in place before a test taps anything;
	 * a null intent gets a default one for the class.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Removes a started intent from the activity's record, or gives null when none is there.
		// Reading right after each tap keeps one click's start apart from the next.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void loginOpensHomeAndFinishes() {
		ActivityLogin login = open(ActivityLogin.class, null);
		assertEquals(Home.class.getName(), click(login, R.id.btn_login).getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void homeButtonsOpenTheirScreensAndExitMeFinishes() {
		Home home = open(Home.class, null);
		assertEquals(MainMenu.class.getName(), click(home, R.id.btn_booktaxi).getComponent().getClassName());
		assertEquals(Profile.class.getName(), click(home, R.id.btn_profile).getComponent().getClassName());
		assertEquals(About.class.getName(), click(home, R.id.btn_about).getComponent().getClassName());
		assertEquals(Feedback.class.getName(), click(home, R.id.btn_feedback).getComponent().getClassName());

		// With "Exit me" set, Home is already finishing as soon as start-up ends.
		Intent exit = new Intent().putExtra("Exit me", true);
		assertTrue(open(Home.class, exit).isFinishing());
	}

	@Test
	public void carMenuStartedPlainlyOpensBooking() {
		// A caller that asks for a result gets the car back: BookTaxiTest goes that way.
		MainMenu menu = open(MainMenu.class, null);
		((ListView) menu.findViewById(R.id.list_cars)).performItemClick(null, 1, 1);
		// Row 1 is the second car, Sedan at 500. With no calling activity, the menu opens the
		// booking screen instead of returning a result.
		Intent booking = shadowOf(menu).getNextStartedActivity();
		assertEquals(ActivityBookTaxi.class.getName(), booking.getComponent().getClassName());
		assertEquals("Sedan", booking.getStringExtra("KEY_cartype"));
		assertEquals("500", booking.getStringExtra("KEY_carprice"));
	}

	@Test
	public void aboutLinksAndHome() {
		About about = open(About.class, null);
		// No app answers the page's own scheme here, so the button opens the web address.
		assertEquals(Uri.parse("https://www.facebook.com/examplecompany"), click(about, R.id.btn_facebook).getData());

		Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = "com.facebook.katana";
		app.activityInfo.name = "Page";
		// Once an app resolves the page URI, the same button starts that URI instead.
		shadowOf(about.getPackageManager()).addResolveInfoForIntent(fb, app);
		assertEquals(fb.getData(), click(about, R.id.btn_facebook).getData());

		Intent youtube = click(about, R.id.btn_youtube);
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals(Uri.parse("vnd.youtube://exampleVideo"), youtube.getData());
		Intent linkedin = click(about, R.id.btn_linkedin);
		assertEquals(Intent.ACTION_VIEW, linkedin.getAction());
		assertEquals(Uri.parse("http://www.linkedin.com/company/1000001"), linkedin.getData());

		// With no app for the video scheme, the user is told instead of the app crashing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checking on, the start throws because no app matches, so nothing is
		// recorded as started and the button shows a message.
		assertNull(click(about, R.id.btn_youtube));
		assertEquals("No app can play the video !", ShadowToast.getTextOfLatestToast());

		assertEquals(Home.class.getName(), click(about, R.id.btn_home).getComponent().getClassName());
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackAndSecondProfileOpen() {
		// Feedback and ActivityProfile are only checked to open with their fields found.
		assertNotNull(open(Feedback.class, null));
		ActivityProfile profile = open(ActivityProfile.class, null);
		assertNotNull(profile.etxt_name);
		assertNotNull(profile.etxt_mobno);
		assertNotNull(profile.etxt_email);
	}
}
