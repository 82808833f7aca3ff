/*
 * Tests Utility's static order lists, which are read by index as parallel lists. getData turns
 * them into a JSON array, and sendPrintData posts that array to the URL in the cardemo.print.url
 * property, here a local HttpServer. The lists are static, so @After empties them after each test.
 */
package com.calrania.cardemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	/**
	 * Items and quantities are fixed at two each; the prices are passed in so a test can make the
	 * price list shorter.
	 */
	void order(Integer... prices) {
		Utility.order_item_list.addAll(Arrays.asList("Tea", "Samosa"));
		Utility.order_price_list.addAll(Arrays.asList(prices));
		Utility.order_quantity_list.addAll(Arrays.asList(2, 1));
	}

	@After
	public void clearOrder() {
		Utility.order_item_list.clear();
		Utility.order_price_list.clear();
		Utility.order_quantity_list.clear();
		System.clearProperty("cardemo.print.url");
	}

	@Test
	public void getDataGivesOneObjectPerItem() throws Exception {
		assertEquals("[]", Utility.getData());
		order(5, 12);
		JSONArray items = new JSONArray(Utility.getData());
		assertEquals(2, items.length());
		// Index 1 pairs the second entry of each list: Samosa, 12, 1.
		JSONObject samosa = items.getJSONObject(1);
		assertEquals("Samosa", samosa.getString("itemName"));
		assertEquals(12, samosa.getInt("itemPrice"));
		assertEquals(1, samosa.getInt("quantity"));
	}

	@Test
	public void aShortPriceListThrows() {
		order(5);
		// With one price for two items, getData throws instead of returning part of the array.
		assertThrows(RuntimeException.class, Utility::getData);
	}

	@Test
	public void sendPrintDataPostsTheOrderAsJson() throws Exception {
		final CompletableFuture<String[]> received = new CompletableFuture<String[]>();
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/atinooh/SendPrintNotification", exchange -> {
			String[] post = { exchange.getRequestHeaders().getFirst("Content-Type"),
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) };
			// Answers 200 with no body, which is what -1 means here, before completing the future.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			received.complete(post);
		});
		server.start();
		try {
			System.setProperty("cardemo.print.url",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/atinooh/SendPrintNotification");
			order(5, 12);
			Utility.sendPrintData();
			// sendPrintData returns before the post arrives, so the test waits up to 20 seconds
			// for it.
			String[] post = received.get(20, TimeUnit.SECONDS);
			assertEquals("application/json", post[0]);
			assertEquals(Utility.getData(), post[1]);
			// Threads whose class is declared inside Utility carry the post, and each must end
			// within 20 seconds.
			for (Thread sender : Thread.getAllStackTraces().keySet())
				if (sender.getClass().getEnclosingClass() == Utility.class) {
					sender.join(20000);
					assertFalse("the sending thread ends", sender.isAlive());
				}
		} finally {
			server.stop(0);
		}
	}
}
