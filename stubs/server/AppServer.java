// Stand-in for the app's server: a small JDK-only HTTP server that answers from store.txt beside it.
// From the project's root: java stubs/server/AppServer.java [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

public class AppServer {
	static final Path DIR = Path.of("stubs/server");
	// The JSON names of each list's columns; the store's lines are: kind, owner id, then these fields.
	static final Map<String, String[]> LISTS = Map.of("Channel_List", new String[] { "channel", "id", "title", "logo" },
			"Setting_About", new String[] { "about", "id", "title" },
			"News_List", new String[] { "news", "title", "des", "logo" });
	private final List<String[]> store = new ArrayList<>();

	public static HttpServer start(int port, Path storeFile) throws IOException {
		AppServer app = new AppServer();
		for (String line : Files.readAllLines(storeFile))
			app.store.add(line.split("\t"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", app::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, DIR.resolve("store.txt"));
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> q = new HashMap<>();
		for (String pair : (query == null ? "" : query).split("&"))
			q.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
		String[] names = LISTS.get(path);
		String answer = "0";
		if (names != null) {
			StringJoiner list = new StringJoiner(",", "[", "]");
			for (String[] row : rows(names[0], q.get("id"))) {
				StringJoiner item = new StringJoiner(",", "{", "}").add("\"chid\":\"" + row[1] + "\"");
				for (int i = 1; i < names.length; i++) {
					String value = row[i + 1].endsWith(".png")
							? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + row[i + 1] : row[i + 1];
					item.add("\"" + names[i] + "\":\"" + value.replace("\"", "\\\"") + "\"");
				}
				list.add(item.toString());
			}
			answer = list.toString();
		} else if (path.equals("Login")) {
			for (String[] user : rows("user", null))
				if (user[2].equals(q.get("name")) && user[3].equals(q.get("pwd"))) {
					exchange.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID());
					answer = user[1];
				}
		} else if (path.equals("Edit_Password")) {
			for (String[] user : rows("user", q.get("id")))
				if (user[3].equals(q.get("old"))) {
					user[3] = q.get("new");
					answer = "1";
				}
		} else if (path.endsWith(".png") && Files.exists(DIR.resolve(path))) {
			send(exchange, 200, Files.readAllBytes(DIR.resolve(path)));
			return;
		} else {
			send(exchange, 404, new byte[0]);
			return;
		}
		send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
	}

	private List<String[]> rows(String kind, String owner) {
		List<String[]> rows = new ArrayList<>();
		for (String[] row : store)
			if (row[0].equals(kind) && (owner == null || row[1].equals(owner)))
				rows.add(row);
		return rows;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
