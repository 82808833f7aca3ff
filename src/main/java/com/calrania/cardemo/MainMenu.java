package com.calrania.cardemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Car menu: lists the car types with their prices. A tap returns the chosen car to a caller that
 * asked for a result (ActivityBookTaxi), or else opens ActivityBookTaxi with it.
 */
public class MainMenu extends Activity {

	ListView list_cars;
	String[] cartypes, carprices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu);
		cartypes = getResources().getStringArray(R.array.car_types);
		carprices = getResources().getStringArray(R.array.car_prices);
		String[] rows = new String[cartypes.length];
		// Types and prices are paired by index, so car_prices needs at least as many entries as
		// car_types, or this throws.
		for (int i = 0; i < rows.length; i++)
			rows[i] = cartypes[i] + " - " + carprices[i];

		list_cars = (ListView) findViewById(R.id.list_cars);
		list_cars.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		list_cars.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list rows follow the cartypes order, so position indexes both arrays
				// directly.
				Intent intent = new Intent(MainMenu.this, ActivityBookTaxi.class);
				intent.putExtra("KEY_cartype", cartypes[position]);
				intent.putExtra("KEY_carprice", carprices[position]);
				// getCallingActivity is non-null only when the menu was started for a result. Then
				// the car goes back and the menu closes, rather than stacking a second booking
				// screen.
				if (getCallingActivity() != null) {
					setResult(RESULT_OK, intent);
					finish();
				} else {
					startActivity(intent);
				}
			}
		});
	}
}
