// Stand-in for the remote fax API (a REST service the app cannot reach here): a small HTTP server on
// a loopback port. POST /uploads stores an upload and describes it; POST /fax/send queues a fax of an
// upload to each recipient and prices it by pages. Answers are computed from the requests.
package faxapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class FaxApiServer {

	public static final double PRICE_PER_PAGE = 0.35;
	private static final int USER_ID = 1;
	private static final Pattern FAX_NUMBER = Pattern.compile("\\+?[0-9]{6,15}");

	private final HttpServer server;
	private final AtomicInteger uploadIds = new AtomicInteger();
	private final Map<String, Integer> pagesByUrl = new ConcurrentHashMap<>();

	public FaxApiServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/uploads", exchange -> answer(exchange, upload(read(exchange))));
		server.createContext("/fax/send", exchange -> answer(exchange, send(read(exchange))));
	}

	public FaxApiServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The base URL that the app's setting takes, ending in '/'. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private JsonObject upload(JsonObject request) {
		JsonElement content = request == null ? null : request.get("content");
		if (content == null || !content.isJsonPrimitive()) {
			return envelope(400, "BAD_REQUEST", "No file content.", JsonNull.INSTANCE);
		}
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(content.getAsString());
		} catch (IllegalArgumentException e) {
			return envelope(400, "BAD_REQUEST", "File content is not base64.", JsonNull.INSTANCE);
		}
		if (bytes.length == 0) {
			return envelope(400, "BAD_REQUEST", "The file is empty.", JsonNull.INSTANCE);
		}
		int id = uploadIds.incrementAndGet();
		long now = System.currentTimeMillis() / 1000;
		String fileName = "upload_" + id + ".pdf";
		// No context here serves this files/ URL, so fetching it gets a 404 and only pagesByUrl
		// uses it, while the remote service hosts the uploaded file at its URL.
		String url = baseUrl() + "files/" + fileName;
		// One image makes one fax page.
		pagesByUrl.put(url, 1);
		JsonObject data = new JsonObject();
		data.addProperty("upload_id", id);
		data.addProperty("file_name", fileName);
		data.addProperty("date_added", now);
		data.addProperty("date_delete", now + 86400);
		data.addProperty("user_id", USER_ID);
		data.addProperty("_url", url);
		data.addProperty("pages", 1);
		return envelope(200, "SUCCESS", "Upload successful (" + bytes.length + " bytes).", data);
	}

	private JsonObject send(JsonObject request) {
		JsonElement fileUrl = request == null ? null : request.get("file_url");
		Integer pages = fileUrl == null || !fileUrl.isJsonPrimitive() ? null : pagesByUrl.get(fileUrl.getAsString());
		if (pages == null) {
			return envelope(400, "FILE_NOT_FOUND", "No upload at that file_url.", JsonNull.INSTANCE);
		}
		JsonElement recipients = request.get("messages");
		if (recipients == null || !recipients.isJsonArray() || recipients.getAsJsonArray().isEmpty()) {
			return envelope(400, "BAD_REQUEST", "No messages.", JsonNull.INSTANCE);
		}
		long now = System.currentTimeMillis() / 1000;
		double price = pages * PRICE_PER_PAGE;
		JsonArray messages = new JsonArray();
		for (JsonElement recipient : recipients.getAsJsonArray()) {
			JsonElement to = recipient.isJsonObject() ? recipient.getAsJsonObject().get("to") : null;
			if (to == null || !to.isJsonPrimitive() || !FAX_NUMBER.matcher(to.getAsString()).matches()) {
				return envelope(400, "BAD_RECIPIENT", "Not a fax number: " + to, JsonNull.INSTANCE);
			}
			JsonObject message = new JsonObject();
			message.addProperty("user_id", USER_ID);
			message.addProperty("subaccount_id", USER_ID);
			message.add("list_id", JsonNull.INSTANCE);
			message.addProperty("message_id", UUID.randomUUID().toString());
			message.addProperty("to", to.getAsString());
			message.addProperty("from", "");
			message.addProperty("carrier", "");
			message.addProperty("country", "");
			JsonElement source = recipient.getAsJsonObject().get("source");
			message.addProperty("custom_string", source == null ? "" : source.getAsString());
			message.addProperty("schedule", "0");
			message.addProperty("message_pages", pages);
			message.addProperty("message_price", String.format(Locale.US, "%.4f", price));
			message.add("status_code", JsonNull.INSTANCE);
			message.add("status_text", JsonNull.INSTANCE);
			message.addProperty("date_added", now);
			message.addProperty("from_email", "");
			message.addProperty("_file_url", fileUrl.getAsString());
			// Each message is marked SUCCESS at once and nothing is sent, whereas the remote
			// service queues a real fax to that number.
			message.addProperty("status", "SUCCESS");
			messages.add(message);
		}
		JsonObject currency = new JsonObject();
		currency.addProperty("currency_name_short", "USD");
		currency.addProperty("currency_prefix_d", "$");
		currency.addProperty("currency_prefix_c", "¢");
		currency.addProperty("currency_name_long", "US Dollars");
		JsonObject data = new JsonObject();
		data.addProperty("total_price", price * messages.size());
		data.addProperty("total_count", messages.size());
		data.addProperty("queued_count", messages.size());
		data.add("messages", messages);
		data.add("_currency", currency);
		return envelope(200, "SUCCESS", "Fax queued for delivery.", data);
	}

	private static JsonObject envelope(int httpCode, String responseCode, String message, JsonElement data) {
		JsonObject envelope = new JsonObject();
		envelope.addProperty("http_code", httpCode);
		envelope.addProperty("response_code", responseCode);
		envelope.addProperty("response_msg", message);
		envelope.add("data", data);
		return envelope;
	}

	private static JsonObject read(HttpExchange exchange) {
		try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
			JsonElement body = JsonParser.parseReader(reader);
			return body.isJsonObject() ? body.getAsJsonObject() : null;
		} catch (RuntimeException | IOException e) {
			return null;
		}
	}

	private static void answer(HttpExchange exchange, JsonObject envelope) throws IOException {
		byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(envelope.get("http_code").getAsInt(), body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
