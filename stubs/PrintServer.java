/*
 * Stand-in for the print server that Utility.sendPrintData posts the order to, which can't be had
 * here. It accepts POST /atinooh/SendPrintNotification, prints each item of the JSON order
 * (name, price, quantity) and answers 200. Run: java stubs/PrintServer.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintServer {

	static final String STRING = "\"(?:[^\"\\\\]|\\\\.)*\"";
	static final Pattern ITEM = Pattern.compile("\\{(?:[^{}\"]|" + STRING + ")*\\}");

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/atinooh/SendPrintNotification", PrintServer::print);
		server.start();
		System.out.println("Print server on http://127.0.0.1:" + args[0] + "/atinooh/SendPrintNotification");
	}

	static void print(HttpExchange exchange) throws IOException {
		int status = 405;
		if ("POST".equals(exchange.getRequestMethod())) {
			String order = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Matcher item = ITEM.matcher(order);
			while (item.find())
				System.out.println("item: " + field(item.group(), "itemName") + ", price: "
						+ field(item.group(), "itemPrice") + ", quantity: " + field(item.group(), "quantity"));
			status = 200;
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

	/** The value of a key in one flat JSON object, strings unquoted. */
	static String field(String object, String key) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(" + STRING + "|[^,}\\s]+)").matcher(object);
		if (!m.find())
			return null;
		String value = m.group(1);
		return value.startsWith("\"") ? value.substring(1, value.length() - 1).replaceAll("\\\\(.)", "$1") : value;
	}
}
