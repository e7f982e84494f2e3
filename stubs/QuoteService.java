/*
 * Stand-in for the app's web service at http://boardgames.example (the quote and feedback
 * service the app posts to from NetworkTask). It answers the two calls the app makes:
 *
 *   POST /app/quotes       form fields limit, count (plus UDID, type, ver, build, os, res):
 *                          up to `limit` quotes whose id is above `count`, read from a quotes
 *                          file, as <quotes><quote><id/><text/><by/></quote>...</quotes>
 *   POST /feedbackservlet  form fields name, description, email (plus the same defaults):
 *                          keeps what it receives (in memory, and appended to a file when one
 *                          is given) and answers <feedback><text>...</text></feedback>
 *
 * Run from the project directory:  java stubs/QuoteService.java [port] [quotes file] [feedback file]
 * (port 80, stubs/quotes.txt and no feedback file by default). stubs/hosts, given to the JVM as
 * -Djdk.net.hosts.file, points boardgames.example at 127.0.0.1. Each request is printed on stdout.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuoteService {

	private static final List<String> feedbacks = new ArrayList<String>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		final Path quotesFile = Paths.get(args.length > 1 ? args[1] : "stubs/quotes.txt");
		final Path feedbackFile = args.length > 2 ? Paths.get(args[2]) : null;

		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/app/quotes", exchange -> {
			Map<String, String> form = readForm(exchange);
			int limit = parse(form.get("limit"), 10);
			int count = parse(form.get("count"), 0);
			StringBuilder xml = new StringBuilder("<quotes>");
			int sent = 0;
			for (String line : Files.readAllLines(quotesFile, StandardCharsets.UTF_8)) {
				String[] f = line.split("\\|", 3);
				if (line.startsWith("#") || f.length < 3 || sent >= limit || parse(f[0], 0) <= count)
					continue;
				xml.append("<quote><id>").append(f[0].trim()).append("</id><text>").append(escape(f[2].trim()))
						.append("</text><by>").append(escape(f[1].trim())).append("</by></quote>");
				sent++;
			}
			answer(exchange, xml.append("</quotes>").toString());
		});
		server.createContext("/feedbackservlet", exchange -> {
			Map<String, String> form = readForm(exchange);
			String name = form.getOrDefault("name", "");
			String kept = "name=" + name + "\temail=" + form.getOrDefault("email", "") + "\tUDID="
					+ form.get("UDID") + "\tdescription=" + form.getOrDefault("description", "");
			int received;
			synchronized (feedbacks) {
				feedbacks.add(kept);
				received = feedbacks.size();
			}
			if (feedbackFile != null)
				Files.write(feedbackFile, (kept + "\n").getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			String text = "Thank you" + (name.isEmpty() ? "" : " " + name) + ", your feedback has been received ("
					+ received + " so far).";
			answer(exchange, "<feedback><text>" + escape(text) + "</text></feedback>");
		});
		server.start();
		System.out.println("QuoteService listening on port " + port);
	}

	/** Reads the url-encoded form of a POST and prints the request on stdout. */
	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		Charset charset = type.contains("charset=")
				? Charset.forName(type.substring(type.indexOf("charset=") + 8).trim()) : StandardCharsets.ISO_8859_1;
		String body = new String(exchange.getRequestBody().readAllBytes(), charset);
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset),
					eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), charset));
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + form);
		return form;
	}

	private static void answer(HttpExchange exchange, String xml) throws IOException {
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static int parse(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
