/*
 * Holds the current order as static parallel lists, where index i of each list describes one item.
 * getData turns the name, price and quantity lists into a JSON array string. sendPrintData builds
 * the same array and posts it as JSON from a background thread without returning any result.
 */
package com.calrania.cardemo;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Utility {
	/**
	 * The three lists read below must stay the same length; a shorter price or quantity list makes
	 * get(i) throw, and the catch rethrows it wrapped in RuntimeException.
	 */
	public static List<String> order_item_list = new ArrayList<String>();
	public static List<Integer> order_price_list = new ArrayList<Integer>();
	public static List<Integer> order_quantity_list = new ArrayList<Integer>();
	public static List<String> order_category = new ArrayList<String>();

	/**
	 * One item "Tea" with price 20 and quantity 2 yields a one-element array holding those three
	 * values; empty lists yield "[]".
	 */
	public static String getData() {
		JSONArray jsonsend = new JSONArray();
		for (int i = 0; i < order_item_list.size(); i++) {
			JSONObject json = new JSONObject();
			try {
				json.put("itemName", order_item_list.get(i));
				json.put("itemPrice", order_price_list.get(i));
				json.put("quantity", order_quantity_list.get(i));
				jsonsend.put(i, json);
				// Logs the growing array on every pass, not only the final one.
				Log.d("jsonsend", jsonsend.toString());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return jsonsend.toString();
	}

	public static void sendPrintData() {
		// Built on the caller's thread before the worker starts, so the lists are read at call
		// time; final lets the anonymous thread use it.
		final JSONArray jsonsend = new JSONArray();
		for (int i = 0; i < order_item_list.size(); i++) {
			JSONObject json = new JSONObject();
			try {
				json.put("itemName", order_item_list.get(i));
				json.put("itemPrice", order_price_list.get(i));
				json.put("quantity", order_quantity_list.get(i));
				jsonsend.put(i, json);
				Log.d("jsonsend", jsonsend.toString());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		// The request runs off the caller's thread because Android forbids network calls on the
		// main thread.
		final Thread t = new Thread() {

			public void run() {
				Looper.prepare(); // For Preparing Message Pool for the child
									// Thread
				HttpClient client = new DefaultHttpClient();
				// Connection attempts give up after 10000 ms.
				HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
				// Timeout Limit
				try {

					// The print server's address; a run points the setting at its own server.
					HttpPost post = new HttpPost(System.getProperty("cardemo.print.url",
							"http://00.00.00.00:8080/atinooh/SendPrintNotification"));
					StringEntity se = new StringEntity(jsonsend.toString());
					se.setContentType(new BasicHeader("Content-Type", "application/json"));
					post.setEntity(se);
					HttpResponse response = client.execute(post);

					if (response != null) {

						Log.d("entity data", EntityUtils.toString(response.getEntity()));

					}
				} catch (Exception e) {
					// A failed request is only logged, with no retry and no report back to the
					// caller.
					e.printStackTrace();
					Log.e("Error", "Cannot Estabilish Connection");
				}
				// Runs after both success and failure, releasing the client's connections.
				client.getConnectionManager().shutdown();
				// Nothing is posted to this thread, so quitting first lets loop() return and the
				// thread end.
				Looper.myLooper().quit();
				Looper.loop(); // Loop in the message queue
			}
		};

		t.start();

	}
}
