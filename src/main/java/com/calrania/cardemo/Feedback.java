/*
 * Only runs the base onCreate; no layout is set, so the screen stays empty.
 */
package com.calrania.cardemo;

import android.app.Activity;
import android.os.Bundle;

public class Feedback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
