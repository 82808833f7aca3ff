/*
 * Finds the launcher activity from the manifest's intent filters instead of naming it, then starts
 * it. It checks the version line, then lets time pass until the activity starts ActivityLogin.
 */
package com.calrania.cardemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the MAIN/LAUNCHER activity of the package. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsVersionThenOpensLogin() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.calrania.cardemo");
		// resolveActivity matches the MAIN and LAUNCHER filter, and the class it names is loaded
		// by reflection.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Activity splash = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

		assertEquals("VERSION: 1.0", ((TextView) splash.findViewById(R.id.txt_appversion)).getText().toString());
		// The main looper runs paused, so the test moves it 4 seconds ahead to run what the splash
		// posted; a longer delay would start nothing here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(ActivityLogin.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
