// Stand-in for the app's server: a small JDK-only HTTP server that answers from store.txt beside it.
// From the project's root: java stubs/server/AppServer.java [port]
package server;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class AppServer {
	public static final Path STORE = Path.of("stubs/server/store.txt");
	// Each list's kind of store line and the JSON names of its fields.
	static final Map<String, String[]> LISTS = Map.of("Channel_List", new String[] { "channel", "cid", "id", "title",
			"logo" }, "Setting_About", new String[] { "about", "cid", "id", "title" },
			"News_List", new String[] { "news", "chid", "title", "des", "logo" });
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
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, STORE);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> q = new HashMap<>();
		for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&"))
			q.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
		String[] names = LISTS.get(path);
		StringJoiner list = new StringJoiner(",", "[", "]");
		String answer = "0";
		for (String[] row : store) {
			if (names != null && row[0].equals(names[0]) && row[1].equals(q.get("id"))) {
				StringJoiner item = new StringJoiner(",", "{", "}");
				for (int i = 1; i < names.length; i++)
					item.add("\"" + names[i] + "\":\"" + (row[i].endsWith(".png") ? "http://"
							+ exchange.getRequestHeaders().getFirst("Host") + "/" : "") + row[i] + "\"");
				list.add(item.toString());
			} else if (row[0].equals("user") && path.equals("Login") && row[2].equals(q.get("name"))
					&& row[3].equals(q.get("pwd"))) {
				exchange.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID());
				answer = row[1];
			} else if (row[0].equals("user") && path.equals("Edit_Password") && row[1].equals(q.get("id"))
					&& row[3].equals(q.get("old"))) {
				row[3] = q.get("new");
				answer = "1";
			}
		}
		byte[] body = (names != null ? list.toString() : answer).getBytes(StandardCharsets.UTF_8);
		if (path.endsWith(".png"))
			body = Files.readAllBytes(Path.of("stubs/server", path));
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
